/*
 * Writes error and info messages alike to standard output, printing only while one static flag is
 * set.
 */
package com.Dorvelia.demo.testautomation.Utilities;

public class JustLogger {

	public static void logError(String error) {
		if(log) {
            System.out.println(error);
		}
	}

	public static void logInfo(String info) { 
		if(log) {
            System.out.println(info);		
		}
	}

	private static boolean log = true;

}
