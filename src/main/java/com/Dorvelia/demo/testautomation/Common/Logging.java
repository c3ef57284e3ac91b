package com.Dorvelia.demo.testautomation.Common;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

public final class Logging
{
	private static FileOutputStream log;
	public static String m_LogPath = ExceptionWriter.m_LogPath;

	/**
	 * Appends a timestamped entry to TestExecutionLog.txt, reopening the file on each call;
	 * m_LogPath is joined directly, so it must end with a separator.
	 */
	public static void write(String logStr)
	{
		String logfileName = m_LogPath + "TestExecutionLog.txt";

		try
		{
			log = new FileOutputStream(logfileName, true);
		} catch (FileNotFoundException e)
		{
			// The entry is lost; the stream of an earlier call is not written to
			e.printStackTrace();
			return;
		}

		PrintStream ps = new PrintStream(log);
		ps.println(new Date());
		ps.println();
		ps.println("Executing : " + logStr);
		ps.println();
		ps.close();
	}

}
