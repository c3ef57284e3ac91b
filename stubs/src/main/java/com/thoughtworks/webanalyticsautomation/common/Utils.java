/*
 * Stand-in for the web-analytics automation library, which no registry serves: only the members
 * that this framework calls. The README names it.
 */
package com.thoughtworks.webanalyticsautomation.common;

import java.io.File;

public class Utils {

	public static String currentDirectory() {
		return System.getProperty("user.dir");
	}

	public static String fileSeparator() {
		return File.separator;
	}
}
