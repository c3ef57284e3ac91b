/*
 * Stand-in for the web-analytics automation library, which no registry serves: only the members
 * that this framework calls. The README names it.
 */
package com.thoughtworks.webanalyticsautomation.inputdata;

public enum InputFileType {
	XML
}
