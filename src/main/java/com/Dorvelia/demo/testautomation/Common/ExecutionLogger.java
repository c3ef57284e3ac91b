package com.Dorvelia.demo.testautomation.Common;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

public final class ExecutionLogger
{

	private static FileOutputStream logStream;

	/**
	 * Copied once at class load. It is concatenated directly, so it needs a trailing separator.
	 */
	public static String logPath = ExceptionWriter.m_LogPath;

	/**
	 * Appends a timestamped "Executing" entry, opening and closing the file on each call.
	 */
	public static void writeLog(String s)
	{
		String logfileName = logPath + "TestExecutionLog.txt";
		try
		{
			// Open an output stream
			logStream = new FileOutputStream(logfileName, true);
		
		} catch (FileNotFoundException e1)
		{
			// The entry is lost; the stream of an earlier call is not written to
			e1.printStackTrace();
			return;
		}

		// Append a timestamped entry
		PrintStream ps = new PrintStream(logStream);
		ps.println(new Date());
		ps.println();
		ps.println("Executing : " + s);
		ps.println();

		ps.close();
	}
}
