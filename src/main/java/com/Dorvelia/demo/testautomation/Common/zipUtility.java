/*
 * Packs the given files into one new zip archive. Each file is stored under the configured
 * zipArchivePath prefix plus its base name, and its bytes are copied 2048 at a time.
 */
package com.Dorvelia.demo.testautomation.Common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class zipUtility {
	final static int BUFFER = 2048;
	/**
	 * This is read once when the class loads. With the prefix out, a.txt is stored as out//a.txt.
	 */
	final static String zipArchivePath = ConfigReader.getValue("zipArchivePath");
	public static void createZip(String zipFileToCreate, String[] filenames) {
		// The archive is closed, and so holds the files before a failure, whatever happens
		try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(zipFileToCreate)))) {
			BufferedInputStream origin = null;
			byte data[] = new byte[BUFFER];
			for (String filename : filenames) {
				// A missing file stops the loop at that file; the error is logged and not thrown.
				FileInputStream fi = new FileInputStream(filename);
				origin = new BufferedInputStream(fi, BUFFER);

				File file = new File(filename);
				// Two inputs with the same base name give a duplicate entry name, which
				// ZipOutputStream rejects with a ZipException that is then logged.
				ZipEntry entry = new ZipEntry(zipArchivePath+"//" + file.getName());
				out.putNextEntry(entry);
				int count;
				while ((count = origin.read(data, 0, BUFFER)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			}
		} catch (RuntimeException ex) {
			ExceptionWriter.LogException(ex);
		} catch (Exception e) {
			ExceptionWriter.LogException(e);
		}
	}
}
