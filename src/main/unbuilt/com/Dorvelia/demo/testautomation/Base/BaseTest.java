/*
 * Provides a TestNG base class for browser tests and for checking web analytics data. Suite setup
 * stores the environment and report folder and decides whether runs are internal, which is shared
 * through static fields. Class setup builds the StartUpParameters that every later startUp call
 * reads. Each test opens a WebDriver or Selenium session with a local Firefox fallback, and
 * tearDown closes it after the method. The analytics helpers must run in order: a setup method
 * fills the fields, enableWebAnalyticsTesting supplies the engine, and startTest verifies and
 * asserts.
 */
package com.Dorvelia.demo.testautomation.Base;

import com.Dorvelia.customized.WebDriverScriptRunner;
import com.Dorvelia.customized.xController;
import com.Dorvelia.customized.xEngine;
import com.Dorvelia.demo.testautomation.BrowserSelection.StartUp;
import com.Dorvelia.demo.testautomation.Common.ConfigReader;
import com.Dorvelia.demo.testautomation.Common.ExceptionWriter;
import com.Dorvelia.demo.testautomation.Common.Result;
import com.Dorvelia.demo.testautomation.Common.XLSReader;
import com.Dorvelia.demo.testautomation.Common.XML2Hashtable;
import com.Dorvelia.demo.testautomation.DTO.RandomGUID;
import com.Dorvelia.demo.testautomation.DTO.StartUpParameters;
import com.Dorvelia.demo.testautomation.Utilities.LogHelper;
import com.Dorvelia.demo.testautomation.Utilities.LogWriter;
import com.Dorvelia.demo.testautomation.Utilities.Utility;
import com.thoughtworks.selenium.Selenium;
import com.thoughtworks.webanalyticsautomation.Status;
import com.thoughtworks.webanalyticsautomation.common.Utils;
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
	
	private boolean isSelenium;
	private static String Environment;
	/**
	 * True unless the suite Environment contains "external" or "saucelabs", ignoring case. It
	 * picks the hub address and chooses between writeXML and the placeholder file.
	 */
	private static boolean internal ;
	
	private String TestSuiteName ;
	public String getTestSuiteName(){
		return this.TestSuiteName;
	}
	public void setTestSuiteName(String testSuite){
		this.TestSuiteName = testSuite;
	}
	
	protected static String getEnvironment() {
		return Environment;
	}
	protected static void setEnvironment(String environment) {
		Environment = environment;
	}
	
	protected WebDriver driver ;
	protected StringBuffer sb;
	protected StartUp startUp;
	protected StartUpParameters sup;
	protected Selenium selenium;
	
	/**
	 * Fills the test case id and GUID into sup, then opens a WebDriver session. If sup is null,
	 * the outer catch only prints the error and the driver is left as it was.
	 */
	public void startUp(String TestCaseID){
		
		this.startUp = new StartUp();
		this.sb = new StringBuffer();
		
		try {
			
			this.sup.setTestCaseID(getTestCaseId(TestCaseID, this.sup.getTestName(), this.sup.getBrowser().toLowerCase(), this.sup.getBrowserVersion()));
			this.sup.setGUID(getGUID());
			this.sup.setDriver(this.driver);
			
			// An environment that contains "internal" (case-sensitive) maps to the local hub on
			// localhost:4444. Any other internal environment string is passed as the hub address
			// itself.
			if(internal)
				this.startUp = new StartUp((getEnvironment().contains("internal")) ? "http://localhost:4444/wd/hub":getEnvironment());
			
			
			try{
				// If remote setup fails, the error is logged and a local FirefoxDriver is used, so
				// the test still gets a driver.
				driver = startUp.WebDriver_SetUp(this.sup);
			}
			catch(Exception ex){
				System.err.print("Could not connect to "+getEnvironment());
				ex.printStackTrace();
				ExceptionWriter.LogException(ex);
				System.out.print("Initializing local firefox.");
				driver = new FirefoxDriver();
			}
			
			// Non-internal runs write the parameters to XML, and internal runs write a placeholder
			// file instead.
			if(!internal)
				this.startUp.writeXML(this.sup);
			else
				this.startUp.dummySauceLabsFile("in progress");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * When isSelenium is false, this delegates to the WebDriver overload. Otherwise it repeats the
	 * same steps with Selenium RC, and on failure it leaves selenium null and a local
	 * FirefoxDriver in driver.
	 */
	public void startUp(String TestCaseID, boolean isSelenium, String BaseURL){
		
		this.isSelenium = isSelenium;
		if(!this.isSelenium)
			startUp(TestCaseID);
		else{
			this.startUp = new StartUp();
			this.sb = new StringBuffer();
			
			try {
				
				this.sup.setTestCaseID(getTestCaseId(TestCaseID, this.sup.getTestName(), this.sup.getBrowser().toLowerCase(), this.sup.getBrowserVersion()));
				this.sup.setGUID(getGUID());
				this.sup.setSelenium(selenium);
				if(internal)
					this.startUp = new StartUp((getEnvironment().contains("internal")) ? "http://localhost:4444/wd/hub":getEnvironment());
				
				try{
					selenium = startUp.Selenium_SetUp(this.sup, BaseURL);
				}
				catch(Exception ex){
					System.err.print("Could not connect to "+getEnvironment());
					ex.printStackTrace();
					ExceptionWriter.LogException(ex);
					System.out.print("Initializing local firefox.");
					driver = new FirefoxDriver();
					selenium = null;
				}
				
				if(!internal)
					this.startUp.writeXML(this.sup);
				else
					this.startUp.dummySauceLabsFile("in progress");
				
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}
	
	/**
	 * Joins the four parts with hyphens after trimming each one, so (" TC1 ", "Login", "firefox",
	 * "10") gives "TC1-Login-firefox-10". A null part makes trim throw, and the untrimmed join
	 * then writes it as "null".
	 */
	public String getTestCaseId(String TestCaseId, String TestCaseName, String browser, String Version){
		try{
			return TestCaseId.trim()+"-"+TestCaseName.trim()+"-"+browser.trim()+"-"+Version.trim();
		}
		catch(NullPointerException e){
			return TestCaseId+"-"+TestCaseName+"-"+browser+"-"+Version;
		}			
	}
	
	public String getGUID(){
		RandomGUID guid = new RandomGUID();
		return guid.toString();
	}
	
	/**
	 * Runs once before the suite, even when other configuration fails. Existing files are cleared
	 * before the report folder and suite are set up, and a backslash is appended to the report
	 * path.
	 */
	@BeforeSuite(alwaysRun = true)
	@Parameters({"requestId", "reportPath","Environment","ExecutionType"}) 
	public void ClearExistingAndSetupFolder(String requestId, String reportPath, String Environment, String ExecutionType){

		setTestSuiteName("Web Application Testing");
		setEnvironment(Environment);
		LogHelper.m_DirectoryPath = reportPath+"\\";
		
		LogHelper.clearExisitingFiles();
		LogHelper.setReportFolder(getTestSuiteName(), requestId, reportPath);
		LogHelper.createTestSuite(getTestSuiteName(), Environment, ExecutionType);
		// For example, "SauceLabs-prod" gives internal = false, while "qa-internal" gives true.
		internal = (getEnvironment().toLowerCase().contains("external") || getEnvironment().toLowerCase().contains("saucelabs")) ? false : true;
		
	}

	/** Sets common parameters for startUp */
	@Parameters({"browser","browserVersion","os","dataSource"}) @BeforeClass
	public void BeforeTest(String browser, String browserVersion, String os, String dataSource){
		
		this.sup = new StartUpParameters();
		
		this.sup.setBrowser(browser);
		// For Chrome, any given version is replaced with "*".
		if(browser.equalsIgnoreCase("chrome"))
			browserVersion = "*"; 	// any chrome version
		this.sup.setBrowserVersion(browserVersion);
		this.sup.setOS(os);
		this.sup.setDataSource(dataSource);
		
	}
	
	/**
	 * Writing and sending the report each have their own try, so a failed write still lets the
	 * send run. The input XML is deleted only when commonSetup has set xmlGenerated on this
	 * instance.
	 */
	@AfterSuite(alwaysRun=true)
	public void SendReport(){
		
		try {
			LogHelper.writeReport();
		} catch (Exception e1) {
			ExceptionWriter.LogException(e1);
		}
		try {
			LogHelper.sendReport(LogHelper.getseleniumtest());
		} catch (Exception e1) {
			ExceptionWriter.LogException(e1);
		}
		
		if(xmlGenerated){
			Result result = new Result();
			try{Thread.sleep(2000);} catch (Exception e) {}
			result = XLSReader.deleteXMLFile(inputDataFileName);
			if (!result.getResult()) {
				System.err.print("Error while deleting file! : "+inputDataFileName+"\nError: "+(String) result.getObject());
			}else{
				System.out.println("File deleted sucessfully!");
			}
		}
		
	}
	
	/**
	 * Runs after each test method, with each step in its own try so one failure does not skip the
	 * rest. Nulling driver and selenium means a fallback cannot reuse a closed session.
	 */
	@AfterMethod
	public void tearDown(){
		try{if(driver!=null){driver.quit();driver=null;}}catch(Exception ex){}
		try{if(selenium!=null){selenium.stop();selenium=null;}}catch(Exception ex){}
		try{System.err.print(this.sb.toString());}catch(Exception ex){}
		// Updates the XML entry keyed by the GUID that startUp stored in sup.
		try{startUp.updateXML(this.sup.getGUID());}catch(Exception ex){ex.printStackTrace();}
	}
	
	private boolean xmlGenerated = false;

	protected xEngine engine;
	protected WebAnalyticTool webAnalyticTool;
	protected String[] urlPatterns;
	protected int minimumNumberOfPackets;
	protected InputFileType inputFileType;
	protected boolean keepLoadedFileInMemory;
	protected String log4jPropertiesAbsoluteFilePath;
	protected String inputDataFileName;
	private String actionName;
	
	protected String getActionName(){
		try{
			// A null or empty action name falls back to "OmnitureData".
			return ((actionName == null) || actionName.equals("")) ? "OmnitureData" : actionName;
		}catch(Exception ex){
			return "OmnitureData";
		}
	}
	
	protected void setActionName(String actionName){
		this.actionName = actionName;
	}
	
	/**
	 * Renames keys in data according to the TagName to Property mapping file, whose name comes
	 * from config or defaults to Omniture_Mapping.xml. For example, a mapping A to B with data
	 * {A=1} leaves {B=1}. The same table is changed in place and returned, and an existing B value
	 * is overwritten.
	 */
	protected Hashtable<String,String> replaceTagNameWithProp(Hashtable<String,String> data){
		
		String xmlFileName = ConfigReader.getValue("OmnitureMappingFile"); 
		if(xmlFileName == null || xmlFileName.equals("")) 
			xmlFileName = "Omniture_Mapping.xml";
		
		Hashtable<String, String> map = XML2Hashtable.getHashMap(xmlFileName, "TagName", "Property");
		Object[] map_keys = map.keySet().toArray();
		
		for(int i=0; i<map_keys.length; i++){
			if(data.containsKey(map_keys[i])){
				String data_value = data.get(map_keys[i]);
				String map_value = map.get(map_keys[i]);
				data.remove(map_keys[i]);
				data.put(map_value, data_value);
			}
		}
		
		return data;
	}
	
	/**
	 * The argument is replaced at once, so callers must keep the returned engine, for example in
	 * this.engine, which startTest uses.
	 */
	protected xEngine enableWebAnalyticsTesting(xEngine engine){
		engine = xController.getInstance(this.webAnalyticTool, inputFileType, keepLoadedFileInMemory, log4jPropertiesAbsoluteFilePath);
		engine.enableWebAnalyticsTesting();
		return engine;
	}
	
	/**
	 * Needs engine, webAnalyticTool and inputDataFileName set beforehand. The HTTP sniffer checks
	 * captured packets against urlPatterns and minimumNumberOfPackets, while the Omniture debugger
	 * runs through the current driver. A null result ends the method without asserting.
	 */
	protected void startTest(LogWriter logger) throws AssertionError, Exception{
		
		Utility.clearVerifyErrors();
		com.thoughtworks.webanalyticsautomation.Result verificationResult = null;
		
		if(this.webAnalyticTool.equals(WebAnalyticTool.HTTP_SNIFFER))
			verificationResult = this.engine.verifyWebAnalyticsData(this.inputDataFileName, getActionName(), this.urlPatterns, this.minimumNumberOfPackets, logger);
		else
			verificationResult = this.engine.verifyWebAnalyticsData(this.inputDataFileName, getActionName(), new WebDriverScriptRunner(this.driver), logger);
		
		if(verificationResult == null) return;
		
		Assert.assertNotNull(verificationResult.getVerificationStatus(), "Verification status should NOT be NULL");
		Assert.assertNotNull(verificationResult.getListOfErrors(), "Failure details should NOT be NULL");

		// Both checks run so every error is printed before failing. If both fail, the error from
		// the list-size check is the one thrown.
		boolean AssertionErrorFound = false;
		AssertionError e = null;

		try {Assert.assertEquals(verificationResult.getVerificationStatus(), Status.PASS, "Verification status should be PASS"); }
		catch(AssertionError ex){AssertionErrorFound = true; e = ex; e.printStackTrace();}
		
		ArrayList<String>errors = verificationResult.getListOfErrors(); for(String error : errors){System.err.println(error);}
		
		try {Assert.assertEquals(verificationResult.getListOfErrors().size(), 0, "Failure details should be empty");}
		catch(AssertionError ex){AssertionErrorFound = true; e = ex; e.printStackTrace();}

		if(AssertionErrorFound)throw e;

	}
	
	/**
	 * Setting xmlGenerated makes SendReport delete this input file. The log4j path is
	 * resources/log4j.properties under the current directory.
	 */
	private void commonSetup(String inputDataFileName, String actionName){
		xmlGenerated = true;
		inputFileType = InputFileType.XML;
		keepLoadedFileInMemory = true;
		log4jPropertiesAbsoluteFilePath = Utils.currentDirectory()+Utils.fileSeparator()+"resources"+Utils.fileSeparator()+"log4j.properties";
		this.inputDataFileName = inputDataFileName;
		setActionName(actionName);		
	}
	
	protected void setUpHTTPSniffer(String[] urlPatterns, String inputDataFileName, String actionName){
		commonSetup(inputDataFileName, actionName);
		this.webAnalyticTool = WebAnalyticTool.HTTP_SNIFFER;
		this.urlPatterns = urlPatterns;
		// At least one packet that matches the URL patterns is required.
		this.minimumNumberOfPackets = 1;
	}
	
	protected void setupOmnitureDebugger(String inputDataFileName, String actionName){
		commonSetup(inputDataFileName, actionName);
		this.webAnalyticTool = WebAnalyticTool.OMNITURE_DEBUGGER;
	}

}
