package com.Dorvelia.customized;

import com.thoughtworks.webanalyticsautomation.inputdata.InputFileType;
import com.thoughtworks.webanalyticsautomation.plugins.WebAnalyticTool;

/**
 * Hands out the verification engine for a web-analytics tool.
 */
public final class xController {

	/**
	 * The input data is always read as XML and nothing is logged through log4j, so the file type
	 * and the log4j properties path are taken as given and not used.
	 */
	public static xEngine getInstance(WebAnalyticTool webAnalyticTool,
			InputFileType inputFileType, boolean keepLoadedFileInMemory,
			String log4jPropertiesAbsoluteFilePath) {
		return new xEngine(webAnalyticTool, keepLoadedFileInMemory);
	}
}
