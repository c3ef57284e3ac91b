/*
 * Appends a formatted report of an exception to a per-day text file in the log directory, opening
 * the file on each call and closing it at the end. The report holds the time, message, string
 * form, stack trace, exception class and, when present, the direct cause, between start and end
 * marker lines. If the file cannot be opened, both traces go to standard error instead.
 */
package com.Dorvelia.demo.testautomation.Common;

import com.Dorvelia.demo.testautomation.Utilities.LogHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ExceptionWriter {
 
    private static FileOutputStream log;
    /**
     * Copied from LogHelper once, at class initialization, and joined to the file name with no
     * separator. It must therefore end in one, so 'logs/' gives 'logs/ReportsLog_dd-MM-yy.txt'
     * with the day filled in.
     */
    public static String m_LogPath = LogHelper.m_DirectoryPath;
 
    /**
     * Appends the details of the given exception to the day's log file.
     * 
     * @param ex
     */
    public static void LogException(Exception ex) {
        final String pattern = "dd-MM-yy";
        final Locale locale = new Locale("en_US");
 
        final SimpleDateFormat formatter = new SimpleDateFormat(pattern,
                locale);
        final String DatePart = formatter.format(new Date());
        final String logfileName = m_LogPath + "ReportsLog_" + DatePart
                + ".txt";
 
        try {
            // Opened in append mode, so every call on the same day adds to one file and each new
            // day starts a new one.
            log = new FileOutputStream(logfileName, true);
        } catch (final FileNotFoundException e) {
            // The entry goes to the error stream instead; the stream of an earlier call is not
            // written to
            e.printStackTrace();
            ex.printStackTrace();
            return;
        }
        final PrintStream ps = new PrintStream(log);
 
        ps.println("Error Start----------");
        ps.println("Time :  \t" + new Date());
 
        ps.println("Message--------------");
 
        ps.println(ex.getMessage());
        ps.println(ex.toString());
        ps.println("StackTrace-----------");
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            ps.println(sw.toString());
        } finally {
            try {
                if (pw != null)
                    pw.close();
                if (sw != null)
                    sw.close();
            } catch (final IOException ignore) {
            }
        }
        ps.println("Source---------------");
        ps.println(ex.getClass());
        if (ex.getCause() != null) {
            ps.println("InnerException---------------");
            // Only the immediate cause is printed, as its toString, without its stack trace.
            ps.println(ex.getCause());
        }
        ps.println("Error  End-----------");
        ps.println();
        ps.println();
        ps.close();
 
    }
}
