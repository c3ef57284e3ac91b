package com.Dorvelia.demo.testautomation.Common;

import java.io.File;

/**
 * Works on the input-data file that a test generates.
 */
public final class XLSReader {

	/**
	 * Deletes the generated input-data file. The flag is true once the file is gone; otherwise it
	 * is false and the value holds the reason.
	 */
	public static ValueHolder deleteXMLFile(String fileName) {
		ValueHolder result = new ValueHolder();
		try {
			File file = new File(fileName);
			if (!file.isFile()) {
				result.setValue("No such file: " + file.getAbsolutePath());
			} else if (!file.delete()) {
				result.setValue("Could not delete: " + file.getAbsolutePath());
			} else {
				result.setFlag(true);
			}
		} catch (Exception ex) {
			ExceptionWriter.LogException(ex);
			result.setValue(ex.toString());
		}
		return result;
	}
}
