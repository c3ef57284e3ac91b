/*
 * Writes the given files into one zip archive, each under the configured zipArchivePath prefix,
 * copying them through a fixed-size buffer; errors are logged, not thrown.
 */
package com.Dorvelia.demo.testautomation.Common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipCompressor
{

	final static String zipArchivePath = ConfigReader
			.getValue("zipArchivePath");

	public static void zipFiles(String zipFileToCreate, String[] filenames)
	{

		// The archive is closed, and so holds the files before a failure, whatever happens
		try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(zipFileToCreate))))
		{

			FileInputStream fi;
			BufferedInputStream origin = null;
			byte data[] = new byte[zipUtility.BUFFER];

			for (String filename : filenames)
			{

				fi = new FileInputStream(filename);
				origin = new BufferedInputStream(fi, zipUtility.BUFFER);
				File file = new File(filename);
				// The entry name is the prefix, "//", and the file's name without its folders,
				// e.g. "logs//report.html". Two files with the same name raise a duplicate-entry
				// ZipException, which ends the loop.
				ZipEntry entry = new ZipEntry(zipArchivePath + "//"
						+ file.getName());
				out.putNextEntry(entry);
				int count;
				while ((count = origin.read(data, 0, zipUtility.BUFFER)) != -1)
				{
					// Only count bytes are written, as the last read may fill just part of the
					// buffer.
					out.write(data, 0, count);
				}
				origin.close();
			}
		} catch (RuntimeException ex)
		{
			ExceptionWriter.LogException(ex);
		} catch (Exception e)
		{
			ExceptionWriter.LogException(e);
		}

	}
}
