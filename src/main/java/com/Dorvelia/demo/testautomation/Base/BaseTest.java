/*
 * A TestNG base class that opens a browser session for each test, can verify web-analytics data,
 * and builds a report for the whole suite. Suite setup stores the environment and application in
 * static fields, prepares the report folder, and sets the static internal flag from the
 * environment text. Class setup then fills a StartUpParameters object from TestNG parameters. A
 * subclass calls startUp to open a WebDriver or Selenium session, and tearDown closes it after
 * each test method. For analytics checks, a subclass calls setUpHTTPSniffer or
 * setupOmnitureDebugger, stores the engine returned by enableWebAnalyticsTesting in the engine
 * field, and then calls startTest.
 */
package com.Dorvelia.demo.testautomation.Base;

import com.Dorvelia.customized.WebDriverScriptRunner;
import com.Dorvelia.customized.xController;
import com.Dorvelia.customized.xEngine;
import com.Dorvelia.demo.testautomation.BrowserSelection.StartUp;
import com.Dorvelia.demo.testautomation.Common.ExceptionWriter;
import com.Dorvelia.demo.testautomation.Common.XLSReader;
import com.Dorvelia.demo.testautomation.Common.ConfigReader;
import com.Dorvelia.demo.testautomation.Common.ValueHolder;
import com.Dorvelia.demo.testautomation.Common.XmlPairReader;
import com.Dorvelia.demo.testautomation.DTO.RandomGUID;
import com.Dorvelia.demo.testautomation.DTO.StartUpParameters;
import com.Dorvelia.demo.testautomation.DTO.SauceLabCredentials;
import com.Dorvelia.demo.testautomation.Utilities.JustLogger;
import com.Dorvelia.demo.testautomation.Utilities.LogHelper;
import com.Dorvelia.demo.testautomation.Utilities.LogWriter;
import com.Dorvelia.demo.testautomation.Utilities.Utility;
import com.thoughtworks.selenium.Selenium;
import com.thoughtworks.webanalyticsautomation.Result;
import com.thoughtworks.webanalyticsautomation.Status;
import com.thoughtworks.webanalyticsautomation.inputdata.InputFileType;
import com.thoughtworks.webanalyticsautomation.plugins.WebAnalyticTool;

import java.util.ArrayList;
import java.util.Hashtable;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.testng.Assert;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Parameters;

public class BaseTest {

	/**
	 * Records which kind of session the three-argument startUp was asked for; that method is the
	 * only place it is read.
	 */
	private boolean isSelenium;
	/**
	 * Static, so every test instance in the suite sees the value set once by
	 * ClearExistingAndSetupFolder.
	 */
	private static String Environment;

	protected static String getEnvironment() {
		return BaseTest.Environment;
	}

	protected static void setEnvironment(String environment) {
		BaseTest.Environment = environment;
	}

	/**
	 * Needs sup to have been filled by BeforeTest; if sup is null, the resulting exception is
	 * caught by the outer catch and only printed, and no driver is created.
	 */
	public void startUp(String TestCaseID) {
		startUp = new StartUp();
		sb = new StringBuffer();

		try {
			sup.setTestCaseID(getTestCaseId(TestCaseID, sup.getTestName(), sup
					.getBrowser().toLowerCase(), sup.getBrowserVersion()));
			sup.setGUID(getGUID());
			sup.setDriver(driver);
			// An environment containing "internal" maps to the local hub, so "QA-Internal" uses
			// localhost:4444. Any other internal environment string is itself used as the hub
			// address.
			if (internal) {

				startUp = new StartUp(getEnvironment().toLowerCase().contains(
						"internal") ? "http://localhost:4444/wd/hub"
						: getEnvironment());
			}
			// If remote setup fails, a local FirefoxDriver is started instead, so the test still
			// gets a browser.
			try {
				driver = startUp.WebDriver_SetUp(sup);

			} catch (Exception e) {
				System.err.print("Could not connect to " + getEnvironment());
				e.printStackTrace();
				ExceptionWriter.LogException(e);
				System.out.print("Initializing local firefox.");
				driver = new FirefoxDriver();
			}
			// Remote runs write session details from sup, and internal runs write a placeholder
			// marked "in progress"; tearDown later updates this by GUID.
			if (!internal)
				startUp.writeXML(sup);
			else
				startUp.dummySauceLabsFile("in progress");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the selenium instance, or the WebDriver instance when
	 * isSelenium is false.
	 */
	public void startUp(String TestCaseID, boolean isSelenium, String BaseURL) {
		this.isSelenium = isSelenium;
		// False delegates to the WebDriver path, so both overloads share the same setup rules.
		if (!this.isSelenium) {
			startUp(TestCaseID);
		} else {
			startUp = new StartUp();
			sb = new StringBuffer();
			try {
				sup.setTestCaseID(getTestCaseId(TestCaseID, sup.getTestName(),
						sup.getBrowser().toLowerCase(), sup.getBrowserVersion()));
				sup.setGUID(getGUID());
				sup.setSelenium(selenium);
				if (internal) {
					startUp = new StartUp(getEnvironment().toLowerCase()
							.contains("internal") ? "http://localhost:4444/wd/hub"
							: getEnvironment());
				}
				// On failure, selenium is left null and a local FirefoxDriver is set instead, so
				// callers must check which of the two is available.
				try {
					selenium = startUp.Selenium_SetUp(sup, BaseURL, internal);
				} catch (Exception e) {
					System.err
							.print("Could not connect to " + getEnvironment());
					e.printStackTrace();
					ExceptionWriter.LogException(e);
					System.out.print("Initializing local firefox.");
					driver = new FirefoxDriver();
					selenium = null;
				}

				if (!internal)
					startUp.writeXML(sup);
				else
					startUp.dummySauceLabsFile("in progress");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Joins the trimmed parts with hyphens, so (" TC1 ", "Login", "firefox", "10 ") gives
	 * "TC1-Login-firefox-10". If any part is null, trim throws and the untrimmed parts are joined
	 * instead, with "null" in that place.
	 */
	public String getTestCaseId(String TestCaseId, String TestCaseName,
			String browser, String Version) {
		try {
			return TestCaseId.trim() + "-" + TestCaseName.trim() + "-"
					+ browser.trim() + "-" + Version.trim();
		} catch (NullPointerException e) {
			return TestCaseId + "-" + TestCaseName + "-" + browser + "-"
					+ Version;

		}
	}

	public String getGUID() {
		return new RandomGUID().toString();
	}

	private String TestSuiteName;

	public String getTestSuiteName() {
		return TestSuiteName;
	}

	public void setTestSuiteName(String testSuite) {
		TestSuiteName = testSuite;

	}

	@BeforeSuite(alwaysRun = true)
	@Parameters({ "requestId", "reportPath", "Environment", "ExecutionType",
			"ApplicationToTest" })
	public void ClearExistingAndSetupFolder(String requestId,
			String reportPath, String Environment, String ExecutionType,
			String ApplicationToTest) {
		setTestSuiteName("Web Application Testing");
		setEnvironment(Environment);

		JustLogger.logInfo("Environment supplied: " + getEnvironment());
		// The match is case-insensitive, so "SauceLabs" also triggers the credential load.
		if (getEnvironment().toLowerCase().contains("saucelabs"))
			SauceLabCredentials.loadFromUrl(getEnvironment());
		// Set up the report folder
		LogHelper.m_DirectoryPath = reportPath + "/";
		LogHelper.clearExisitingFiles();
		LogHelper.setReportFolder(getTestSuiteName(), requestId, reportPath);
		LogHelper.createTestSuite(getTestSuiteName(), Environment,
				ExecutionType);

		setApplicationToTest(ApplicationToTest);

		// "SauceLabs" or "External-QA" makes runs remote (internal false). Any other text, such as
		// "staging", is treated as internal.
		if (getEnvironment().toLowerCase().contains("external")
				|| getEnvironment().toLowerCase().contains("saucelabs")) {
			JustLogger.logInfo("Internal : false");
			internal = false;
		} else {
			JustLogger.logInfo("Internal : true");
			internal = true;

		}
	}

	@Parameters({ "browser", "browserVersion", "os", "dataSource" })
	@BeforeClass
	public void BeforeTest(String browser, String browserVersion, String os,
			String dataSource) {
		// A fresh parameter object is created for each test class, so one class's settings do not
		// leak into the next.
		sup = new StartUpParameters();
		sup.setApplicationToTest(getApplicationToTest());
		sup.setBrowser(browser);
		if (browser.equalsIgnoreCase("chrome"))
			browserVersion = "*";
		sup.setBrowserVersion(browserVersion);
		sup.setOS(os);
		sup.setDataSource(dataSource);
		// Mobile names are only normalised for remote runs. The contains check means "Android
		// Tablet" becomes browser "android", OS "lin" and version "4". iPad and iPhone get OS "mac
		// 10.6" but keep their version.
		if (!internal) {
			if (sup.getBrowser().toLowerCase().contains("android")) {
				sup.setOS("lin");
				sup.setBrowser("android");
				sup.setBrowserVersion("4");
			}
			if (sup.getBrowser().toLowerCase().contains("ipad")) {
				sup.setOS("mac 10.6");
				sup.setBrowser("ipad");
			}

			if (sup.getBrowser().toLowerCase().contains("iphone")) {
				sup.setOS("mac 10.6");
				sup.setBrowser("iphone");
			}
		}

	}

	@AfterSuite(alwaysRun = true)
	public void SendReport() {
		// Generate the Report
		try {
			// Each step has its own try, so a failure while writing the report does not stop the
			// report from being sent.
			LogHelper.writeReport();
		} catch (Exception e) {
			ExceptionWriter.LogException(e);
		}
		try {
			LogHelper.sendReport(LogHelper.getseleniumtest());
		} catch (Exception e) {
			ExceptionWriter.LogException(e);
		}
		// Only true after commonSetup has run; the two-second pause comes before the input data
		// file is deleted.
		if (xmlGenerated) {
			try {
				Thread.sleep(2000);
			} catch (Exception ignore) {
			}
			ValueHolder result = XLSReader.deleteXMLFile(this.inputDataFileName);
			if (!result.getFlag()) {
				System.err
						.print("Error while deleting file! : "
								+ this.inputDataFileName + "\nError: "
								+ result.getValue());
			} else {
				System.out.println("File deleted sucessfully!");
			}
		}
	}

	@AfterMethod
	public void tearDown() {
		try {
			// Each resource is closed in its own try, so one failing close does not skip the rest.
			// Nulling the fields lets a later startUp or tearDown see them as empty.
			if (this.driver != null) {
				this.driver.quit();
				this.driver = null;
			}
		} catch (Exception ignore) {
		}
		try {
			if (this.selenium != null) {
				this.selenium.stop();
				this.selenium = null;
			}
		} catch (Exception ignore) {
		}

		try {
			// sb is null if startUp never ran; the resulting exception is swallowed.
			System.err.print(sb.toString());
		} catch (Exception ignore) {
		}
		try {

			// Pairs with the writeXML or placeholder file created in startUp, using the same GUID.
			startUp.updateXML(sup.getGUID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected WebDriver driver;
	protected StringBuffer sb;
	protected StartUp startUp;
	protected StartUpParameters sup;
	protected Selenium selenium;
	private static String ApplicationToTest;

	/**
	 * @return the actionName if null then returns default actionName as
	 *         "OmnitureData".
	 */
	protected String getActionName() {
		// An empty or null actionName both yield "OmnitureData".
		try {
			return (actionName == null || actionName.equals("")) ? "OmnitureData"
					: actionName;
		} catch (Exception e) {
			// fall back to the default value
			return "OmnitureData";
		}
	}

	/**
	 * @param actionName
	 *            the actionName to set
	 */
	protected void setActionName(String actionName) {
		this.actionName = actionName;
	}

	private String actionName;

	/**
	 * Renames keys of data in place using the mapping file's TagName-to-Property pairs, and
	 * returns the same table. Keys not in the mapping are left unchanged. If a new name equals a
	 * key already present, that entry's value is overwritten.
	 */
	protected Hashtable<String, String> replaceTagNameWithProp(
			Hashtable<String, String> data) {
		/** Get the mapping file name from properties file */
		String xmlFileName = ConfigReader.getValue("OmnitureMappingFile");

		/** If the value of the omniture mapping file is blank or null then it falls back to the default file name. 
		 * @see {@link ConfigReader}
		 */
		if (xmlFileName == null || xmlFileName.equals(""))
			xmlFileName = "Omniture_Mapping.xml";

		/** Create the property/value  pair for the mapping xml file */
		Hashtable<String, String> map = XmlPairReader.readXmlPairs(xmlFileName,"TagName", "Property");

		/** Create keys for iterating through map */
		Object[] map_keys = map.keySet().toArray();
		
		/** Iterate through properties to convert the value of tags of omniture_data  */ 
		for (int i = 0; i < map_keys.length; i++) {
			// The key array is a snapshot, so removing and adding entries here does not disturb
			// the loop.
			if (data.containsKey(map_keys[i])) {
				String data_value = data.get(map_keys[i]);
				String map_value = map.get(map_keys[i]);
				data.remove(map_keys[i]);
				data.put(map_value, data_value);
			}
		}
		return data;
	}

	protected xEngine engine;
	protected WebAnalyticTool webAnalyticTool;
	protected String[] urlPatterns;
	protected int minimumNumberOfPackets;
	protected InputFileType inputFileType;
	protected boolean keepLoadedFileInMemory;
	protected String log4jPropertiesAbsoluteFilePath;
	protected String inputDataFileName;
	/**
	 * Set by commonSetup and read by SendReport to decide whether to delete inputDataFileName.
	 */
	private boolean xmlGenerated = false;

	protected xEngine enableWebAnalyticsTesting(xEngine engine) {
		// This assigns the parameter, not the field, so the caller must store the returned engine
		// in this.engine before calling startTest.
		engine = xController.getInstance(this.webAnalyticTool,
				this.inputFileType, this.keepLoadedFileInMemory,
				this.log4jPropertiesAbsoluteFilePath);
		engine.enableWebAnalyticsTesting();
		return engine;
	}

	protected void startTest(LogWriter logger)
			throws AssertionError, Exception {
		// Clears errors from earlier checks so this run starts from an empty list.
		Utility.clearVerifyErrors();
		Result verificationResult = null;
		if (webAnalyticTool.equals(WebAnalyticTool.HTTP_SNIFFER))
			verificationResult = this.engine.verifyWebAnalyticsData(
					this.inputDataFileName, getActionName(), this.urlPatterns,
					this.minimumNumberOfPackets, logger);
		else// web analytic tool is omniture debugger
			verificationResult = this.engine.verifyWebAnalyticsData(
					this.inputDataFileName, getActionName(),
					new WebDriverScriptRunner(this.driver), logger);
		// A null result ends the method without any assertion, so the test passes.
		if (verificationResult == null)
			return;
		Assert.assertNotNull(verificationResult.getVerificationStatus(),
				"Verification status should NOT be NULL");
		Assert.assertNotNull(verificationResult.getListOfErrors(),
				"Failure details should NOT be NULL");
		boolean AssertionErrorFound = false;
		AssertionError e = null;
		// Both checks are tried and all errors are printed before anything is thrown. If both
		// fail, the error from the second check is the one rethrown.
		try {
			Assert.assertEquals(verificationResult.getVerificationStatus(),
					Status.PASS, "Verification status should be PASS");
		} catch (AssertionError ex) {
			AssertionErrorFound = true;
			e = ex;
			e.printStackTrace();
		}
		ArrayList<String> errors = verificationResult.getListOfErrors();
		for (String error : errors) {
			System.err.println(error);
		}
		try {
			Assert.assertEquals(verificationResult.getListOfErrors().size(), 0,
					"Failure details should be empty");
		} catch (AssertionError ex) {
			AssertionErrorFound = true;
			e = ex;
			e.printStackTrace();
		}
		if (AssertionErrorFound)
			throw e;
	}

	private void commonSetup(String inputDataFileName, String actionName) {
		this.xmlGenerated = true;

		this.inputFileType = InputFileType.XML;
		this.keepLoadedFileInMemory = true;
		// Builds the path currentDirectory/resources/log4j.properties with the platform file
		// separator.
		this.log4jPropertiesAbsoluteFilePath = com.thoughtworks.webanalyticsautomation.common.Utils
				.currentDirectory()
				+ com.thoughtworks.webanalyticsautomation.common.Utils
						.fileSeparator()
				+ "resources"
				+ com.thoughtworks.webanalyticsautomation.common.Utils
						.fileSeparator() + "log4j.properties";
		this.inputDataFileName = inputDataFileName;
		setActionName(actionName);
	}

	protected void setUpHTTPSniffer(String[] urlPatterns,
			String inputDataFileName, String actionName) {
		commonSetup(inputDataFileName, actionName);
		this.webAnalyticTool = WebAnalyticTool.HTTP_SNIFFER;
		this.urlPatterns = urlPatterns;
		// At least one captured packet is required for HTTP sniffer verification.
		this.minimumNumberOfPackets = 1;
	}

	protected void setupOmnitureDebugger(String inputDataFileName,
			String actionName) {
		commonSetup(inputDataFileName, actionName);
		this.webAnalyticTool = WebAnalyticTool.OMNITURE_DEBUGGER;
	}

	/**
	 * Static and set by suite setup; BeforeTest and both startUp methods read it to choose remote
	 * or local behaviour.
	 */
	private static boolean internal;

	private String getApplicationToTest() {
		return BaseTest.ApplicationToTest;
	}

	private void setApplicationToTest(String applicationToTest) {
		BaseTest.ApplicationToTest = applicationToTest;
	}

}
