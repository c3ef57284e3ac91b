/*
 * Stand-in for the web-analytics automation library, which no registry serves: only the members
 * that this framework calls. The README names it.
 */
package com.thoughtworks.webanalyticsautomation.plugins;

public enum WebAnalyticTool {
	HTTP_SNIFFER, OMNITURE_DEBUGGER
}
