/*
 * Collects test results into an in-memory tree (SeleniumTest holding TestSuites, TestGroups,
 * TestCases and TestSteps), writes that tree as XML with XStream and turns it into an HTML report
 * with an XSL stylesheet. All state is static: create methods set "current" suite, group, case and
 * step pointers, and each later call appends under whatever the pointer above it holds. A run is
 * expected to call setReportFolder first, which builds the timestamped output folder and the
 * XML/HTML file names. It then builds suite, group and case, captures any screenshot before the
 * step that should show it, and calls writeReport to serialize and transform. sendReport builds an
 * HTML summary table, zips the report files and optionally emails them.
 */
package com.Dorvelia.demo.testautomation.Utilities;

import com.Dorvelia.demo.testautomation.Common.ConfigReader;
import com.Dorvelia.demo.testautomation.Common.EmailUtility;
import com.Dorvelia.demo.testautomation.Common.ExceptionWriter;
import com.Dorvelia.demo.testautomation.Common.Logging;
import com.Dorvelia.demo.testautomation.Common.zipUtility;
import com.Dorvelia.demo.testautomation.DTO.SeleniumTest;
import com.Dorvelia.demo.testautomation.DTO.TestCase;
import com.Dorvelia.demo.testautomation.DTO.TestGroup;
import com.Dorvelia.demo.testautomation.DTO.TestStep;
import com.Dorvelia.demo.testautomation.DTO.TestSuite;
import com.thoughtworks.xstream.XStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;

/**
 * Every member is static; the private constructor keeps callers from making instances, though
 * TransformtoHtmlReport builds one itself to reach the instance method getXSLSource.
 */
public final class LogHelper {

	/**
	 * Starts as the configured base folder and is then extended by setReportFolder; output paths
	 * are joined by plain string concatenation, so the configured value needs a trailing separator
	 * for files to land inside it.
	 */
	public static String m_DirectoryPath=ConfigReader.getValue("DirectoryPath");
	/**
	 * Report folder name relative to the base, extended with "images/" once that subfolder is
	 * created.
	 */
	public static String m_Projectfolder="";
	
	/**
	 * Folder that captureScreenShot writes into; while it stays empty, screenshots go to the
	 * working directory.
	 */
	public static String m_ImagePath="";
	
	/**
	 * These three switches are enabled only when their configured value equals "on", ignoring
	 * case.
	 */
	private final static String m_writeLogAndReport=ConfigReader.getValue("WriteLogAndReport");
	private final static String m_ClearExisitingFiles=ConfigReader.getValue("ClearExisitingFiles");
	private final static String m_SendEmail=ConfigReader.getValue("sendEmail");
	/**
	 * Set by setReportFolder: writeXMLSummary writes xmlFileName, and TransformtoHtmlReport reads
	 * it and writes htmlFileName.
	 */
	private static String xmlFileName="";
	private static String htmlFileName="";
	/**
	 * Looked up first as a classpath resource and then as a file path (see getXSLSource);
	 * enableOmnitureTest can replace it.
	 */
	public static String xslFileName = ConfigReader.getValue("Reportsxslpath");
	private static String imgDorveliaLogo = ConfigReader.getValue("softcryliclogo");
	private static String pieChartJsFile = ConfigReader.getValue("pieChartJs");
	/**
	 * Root of the tree; created on demand by writeReport and the object that gets serialized.
	 */
	private static SeleniumTest m_seleniumtest;
	/**
	 * Current suite, group and case: each create method replaces one of these, and later calls add
	 * children to whatever they hold.
	 */
	private static TestSuite m_testsuite;
	private static TestGroup m_testgroup;
	private static TestCase m_TestCase;
	/**
	 * Start time formatted by DateFormat, with slashes and colons turned into dashes so it can be
	 * part of a folder name.
	 */
	private static String m_TestDateTimeStarted;
	private static TestStep m_TestStep;
	/**
	 * Pending screenshot set by captureScreenShot; the next createTestStep copies it into the step
	 * and clears it.
	 */
	private static String m_imagename;
	private static String m_imagepath;
	/**
	 * Per-request folder that holds the report folder, the Logs folder and the file named by
	 * getXMLFileName.
	 */
	private static String sauceLabsDirPath;
	
	private LogHelper()
	{
	       
	}
	
	public static SeleniumTest getseleniumtest() {
		return m_seleniumtest;
	}

	public static void setseleniumtest(SeleniumTest value) {
		m_seleniumtest = value;
	}
	
	public static TestSuite gettestSuite() {
		return m_testsuite;
	}
	
	public static void settestSuite(TestSuite value) {
		m_testsuite = value;
	}
	
	public static TestGroup gettestGroup() {
		return m_testgroup;
	}
	
	public static void settestGroup(TestGroup value) {
		m_testgroup = value;
	}
	
	public static TestCase gettestCase() {
		return m_TestCase;
	}
	
	public static void settestCase(TestCase value) {
		m_TestCase = value;
	}
	
	
	public static String getTestDateTimeStarted() {
		return m_TestDateTimeStarted;
	}
	
	public static void setTestDateTimeStarted(String value) {
		m_TestDateTimeStarted = value;
	}
	
	public static TestStep gettestStep() {
		return m_TestStep;
	}
	
	public static void settestStep(TestStep value) {
		m_TestStep = value;
	}
	
	public static String getImagename() {
		// Returns "" instead of null so steps without a screenshot store an empty name.
		return m_imagename != null ? m_imagename : "";
	}
	
	public static void setImagename(String value) {
		m_imagename = value;
	}
	
	public static String getImagepath() {
		return m_imagepath != null ? m_imagepath : "";
	}
	
	public static void setImagepath(String value) {
		m_imagepath = value;
	}
	
	/**
	 * With a request ID, base "C:/reports/", project "Web" and ID "R1" give the request folder
	 * "C:/reports/R1" and the report folder "C:/reports/R1/Web-Report-<timestamp>/". Each call
	 * appends to the current m_DirectoryPath rather than to the configured base.
	 */
	public static void setReportFolder(String ProjectName, String requestId, String reportPath)
	{
		// When the switch is off, no timestamp, folder or file name is set.
		if(m_writeLogAndReport.toLowerCase().equals("on"))
		{
			setTestDateTimeStarted(DateFormat.getInstance().format(new Date()).replace("/", "-").replace(":", "-"));
			String folderName= ProjectName + "-Report-"  + getTestDateTimeStarted();
			m_Projectfolder = folderName + "/";
			String requestIdFolder = "";
			if(requestId !=null && !requestId.isEmpty())
			{
				requestIdFolder = m_DirectoryPath + requestId;
				// setSauceLabDirPath already tries to create requestIdFolder, so the branch below
				// runs only when that attempt failed; if the retry also fails, the report folder
				// goes straight under the base.
				setSauceLabDirPath(requestIdFolder);
				if(!new File(requestIdFolder).isDirectory()){
					boolean success = new File(requestIdFolder).mkdir();
					if(success)
					{
						m_DirectoryPath= requestIdFolder +"/" + folderName +"/";
						//Reset Log Path to Current folder 
						if(new File(requestIdFolder).isDirectory())
						{
							//create a Log Folder
							String logFolder = requestIdFolder + "/Logs";
							// mkdir returns false when Logs already exists, so log paths are
							// redirected only on the first run for a request ID.
							boolean bsuccess = new File(logFolder).mkdir();
							if(bsuccess)
							{
								Logging.m_LogPath = logFolder+"/";
								ExceptionWriter.m_LogPath = logFolder+"/";
							}
						}
					}
					
					else{
						m_DirectoryPath= m_DirectoryPath + folderName +"/";
					}
					
				}else{
					if(new File(requestIdFolder).isDirectory())
					{
						//create a Log Folder
						String logFolder = requestIdFolder + "/Logs";
						boolean bsuccess = new File(logFolder).mkdir();
						if(bsuccess)
						{
							Logging.m_LogPath = logFolder+"/";
							ExceptionWriter.m_LogPath = logFolder+"/";
						}
					}

					// The request folder exists here, so the report folder is nested inside it.
					m_DirectoryPath= requestIdFolder +"/" + folderName +"/";
				}	
	
			}
			else
				m_DirectoryPath= m_DirectoryPath + folderName +"/";
			
				
			
			// Both files live directly in the report folder and are named after the project.
			xmlFileName= m_DirectoryPath + ProjectName + "_Summary.xml";
			htmlFileName= m_DirectoryPath + ProjectName + "_report.html";
			
			// mkdir creates only the last path level, so the parent must exist; if the folder
			// already exists or cannot be made, the images and video subfolders are skipped and
			// m_ImagePath keeps its old value.
			boolean success = new File(m_DirectoryPath).mkdir();
			if(success)
			{
				if(new File(m_DirectoryPath).isDirectory())
				{
					new File(m_DirectoryPath+"images").mkdir();
					new File(m_DirectoryPath+"video").mkdir();
					// m_Projectfolder now points at the images subfolder.
					m_Projectfolder=m_Projectfolder + "images/";
					m_ImagePath=m_DirectoryPath + "images/";
				}
			}
			try
			{
				// Copies the logo and the chart script into the report folder. On an exception,
				// both paths fall back to the configured base, while xmlFileName and htmlFileName
				// keep pointing into the report folder.
				if(new File(imgDorveliaLogo).isFile())
					copy(imgDorveliaLogo, m_DirectoryPath + "logo.png");
				if(!new File(m_DirectoryPath).isDirectory())
					new File(m_DirectoryPath).mkdir();
				if(new File(pieChartJsFile).isFile())
					copy(pieChartJsFile, m_DirectoryPath + new File(pieChartJsFile).getName());
			}
			catch(Exception ex)
			{
				ExceptionWriter.LogException(ex);
				m_DirectoryPath = ConfigReader.getValue("DirectoryPath");
				m_ImagePath=ConfigReader.getValue("DirectoryPath");
			}
		}
	}
	
	/**
	 * Stores and creates the folder only for a non-null value; like the other folder steps, it
	 * creates just one level.
	 */
	public static void setSauceLabDirPath(String value)
	{
		JustLogger.logInfo("SauceLabs DirPath provided: "+ value);
		if(value !=null) {
		sauceLabsDirPath = value;
		JustLogger.logInfo("Set SauceLabsDirPath: "+ sauceLabsDirPath);
		try {
			if(!new File(sauceLabsDirPath).isDirectory())
				new File(sauceLabsDirPath).mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		}
}
	
	/**
	 * Returns null until setSauceLabDirPath has stored a value.
	 */
	public static String getSauceLabDirPath()
	{
		JustLogger.logInfo("Requested SaucelabsDirPath: "+sauceLabsDirPath);
		return sauceLabsDirPath;
	}
	/**
	 * Deletes the contents of m_DirectoryPath but not the folder itself. Called before
	 * setReportFolder, it empties the whole configured base; called after, it empties only the
	 * report folder.
	 */
	public static void clearExisitingFiles()
	{
		try
		{
			if(m_ClearExisitingFiles.toLowerCase().equals("on"))
			{
				if(new File(m_DirectoryPath).isDirectory())
				{
					File file = new File(m_DirectoryPath);
					String[] children = file.list();
					for (int i=0; i<children.length; i++) {
						deleteDir(new File(file, children[i]));
					}	
				}
			}
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}
	}
	
	/**
	 * Depth-first removal: children are deleted before their folder because File.delete fails on a
	 * non-empty directory. Failed deletes are ignored.
	 */
	public static void deleteDir(File dir) {
		
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i=0; i<children.length; i++) {
				deleteDir(new File(dir, children[i]));
			}
		}
		// The directory is now empty so delete it
		dir.delete();
	}
	
	/**
	 * Builds a path inside the request folder rather than returning xmlFileName; if no request
	 * folder was set, string concatenation yields "null/SauceLab.xml".
	 */
	public static String getXMLFileName()
	{
		String SaucelabsXmlFileName = 
				getSauceLabDirPath()+"/SauceLab.xml";
		JustLogger.logInfo("Saving Saucelabs.xml file at: "+SaucelabsXmlFileName);
		return SaucelabsXmlFileName;
	}
	
	
	
	/**
	 * NO_REFERENCES writes every object in full instead of as XPath back-references, and the
	 * aliases replace fully qualified class names with short element names for the stylesheet to
	 * match.
	 */
	private static void writeXMLSummary(SeleniumTest seleniumtest)
	{
		try
		{
		    FileOutputStream os = new  FileOutputStream(xmlFileName);
		    XStream xstream = new XStream();
		    xstream.setMode(XStream.NO_REFERENCES);
		    xstream.alias("SeleniumTest", SeleniumTest.class);
		    xstream.alias("TestSuite", TestSuite.class);
		    xstream.alias("TestGroup", TestGroup.class);
		    xstream.alias("TestCase", TestCase.class);
		    xstream.alias("TestStep", TestStep.class);
		    xstream.toXML(seleniumtest, os);	
		    os.close();		    
		}
		catch(FileNotFoundException e)
		{
			ExceptionWriter.LogException(e);
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}
	}
	
	private static void copy(String sourcepath, String targetpath) 
	{
		// Copies one byte at a time, with 4096-byte buffers on both streams, which are closed
		// whatever happens.
		try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(sourcepath)),4096);
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(targetpath)),4096))
		{
			int theChar;
			while ((theChar = bis.read()) != -1)
			{
				bos.write(theChar);
			}
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}
	}
	
	/**
	 * Fallback suite that createTestGroup uses when none exists. Its date is null unless
	 * setReportFolder ran with reporting on.
	 */
	public static void createTestSuiteByDefault()
	{
		try
		{
			TestSuite testsuite= new TestSuite();
			testsuite.setTestSuiteName("Default");
			testsuite.setEnvironment(ConfigReader.getValue("Environment"));
			testsuite.setTestDateTime(getTestDateTimeStarted());
			settestSuite(testsuite);
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}
	}
	
	/**
	 * These overloads differ only in where Environment comes from and whether ExecutionType is
	 * set. Each one replaces the current suite, so an earlier suite is kept only if writeReport
	 * has already stored it.
	 */
	public static void createTestSuite(String TestSuiteName)
	{
		try
		{
			TestSuite testsuite= new TestSuite();
			testsuite.setTestSuiteName(TestSuiteName);
			testsuite.setEnvironment(ConfigReader.getValue("Environment"));
			testsuite.setTestDateTime(getTestDateTimeStarted());
			settestSuite(testsuite);
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}
	}
	
	public static void createTestSuite(String TestSuiteName,String Enviornment)
	{
		try
		{
			TestSuite testsuite= new TestSuite();
			testsuite.setTestSuiteName(TestSuiteName);
			testsuite.setEnvironment(Enviornment);
			testsuite.setTestDateTime(getTestDateTimeStarted());
			settestSuite(testsuite);
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}

	}
	
	public static void createTestSuite(String TestSuiteName,String Enviornment,String ExecutionType)
	{
		try
		{
			TestSuite testsuite= new TestSuite();
			testsuite.setTestSuiteName(TestSuiteName);
			testsuite.setEnvironment(Enviornment);
			testsuite.setExecutionType(ExecutionType);
			testsuite.setTestDateTime(getTestDateTimeStarted());
			settestSuite(testsuite);
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}

	}
	
	/**
	 * String.replace is a literal replacement, so only the exact text "/s" becomes "_". An
	 * existing group is reused when names match after trimming and ignoring case, so "Login " and
	 * "login" share one group. A null name is caught and logged, and the current group stays
	 * unchanged.
	 */
	public static void createTestGroup(String TestGroupName)
	{
		try
		{
			TestGroupName=TestGroupName.replace("/s", "_").trim();
			
			if(gettestSuite()==null)
				createTestSuiteByDefault();
			
			if(gettestSuite().getTestGroups()==null)
				gettestSuite().setTestGroups(new ArrayList<TestGroup>());
			
			for(TestGroup tg:gettestSuite().getTestGroups())
			{
				if(TestGroupName.toLowerCase().trim().equals(tg.getTestGroupName().trim().toLowerCase()))
				{
					settestGroup(tg);
					return;
				}
			}
			
			TestGroup testgrp = new TestGroup();
			testgrp.setTestGroupName(TestGroupName);		
			gettestSuite().getTestGroups().add(testgrp);
			settestGroup(testgrp);
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}

	}
	
	/**
	 * Adds the given case to the named group but does not make it the current case, so later steps
	 * still go to the previous current case. A null case only makes sure the list exists.
	 */
	public static void addTestCase(TestCase _testcase,String _testgroupname)
	{
		createTestGroup(_testgroupname);
		if(gettestGroup()==null)
			createTestGroup("default");		
		if(gettestGroup().getTestCases()==null)
			gettestGroup().setTestCases(new ArrayList<TestCase>());
		if(_testcase!=null)
			gettestGroup().getTestCases().add(_testcase);
	}
	
	/**
	 * An existing case is reused when ID, name and description all match after trimming and
	 * ignoring case; ParentUrl plays no part in the match. A new case starts as passed, and
	 * AddStep can only turn that to failed. A null argument throws inside the loop and is logged.
	 */
	public static void createTestCase(String TestCaseID, String TestCaseName, String TestCaseDescription,String  ParentUrl)
	{
		try
		{
			if(gettestGroup()==null)
				createTestGroup("default");
			
			if(gettestGroup().getTestCases()==null)
				gettestGroup().setTestCases(new ArrayList<TestCase>());
			
			for(TestCase tc:gettestGroup().getTestCases())
			{
				if(tc.getTestCaseId().toLowerCase().trim().equals(TestCaseID.toLowerCase().trim())
						&& tc.getTestCaseName().toLowerCase().trim().equals(TestCaseName.toLowerCase().trim())
						&& tc.getTestCaseDescription().toLowerCase().trim().equals(TestCaseDescription.toLowerCase().trim()))
				{
					settestCase(tc);
					return;
				}
			}
			
			TestCase testcase = new TestCase();
			testcase.setTestCaseId(TestCaseID);
			testcase.setTestCaseName(TestCaseName);
			testcase.setTestCaseDescription(TestCaseDescription);
			testcase.setTestCaseStatus(true);
			testcase.setParentURL(ParentUrl);
			
			if(gettestGroup().getTestCases()==null)
				gettestGroup().setTestCases(new ArrayList<TestCase>());
			
			gettestGroup().getTestCases().add(testcase);
			settestCase(testcase);
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}

	}
	
	/**
	 * Same matching as the four-argument overload; a reused case keeps its earlier browser and
	 * video URL.
	 */
	public static void createTestCase(String TestCaseID, String TestCaseName, String TestCaseDescription,String Browser, String  ParentUrl, String videoURL)
	{
		try
		{
			if(gettestGroup()==null)
				createTestGroup("default");
			
			if(gettestGroup().getTestCases()==null)
				gettestGroup().setTestCases(new ArrayList<TestCase>());
			
			for(TestCase tc:gettestGroup().getTestCases())
			{
				if(tc.getTestCaseId().toLowerCase().trim().equals(TestCaseID.toLowerCase().trim())
						&& tc.getTestCaseName().toLowerCase().trim().equals(TestCaseName.toLowerCase().trim())
						&& tc.getTestCaseDescription().toLowerCase().trim().equals(TestCaseDescription.toLowerCase().trim()))
				{
					settestCase(tc);
					return;
				}
			}
			
			TestCase testcase = new TestCase();
			testcase.setTestCaseId(TestCaseID);
			testcase.setTestCaseName(TestCaseName);
			testcase.setTestCaseDescription(TestCaseDescription);
			testcase.setTestCaseStatus(true);
			testcase.setBrowser(Browser);
			testcase.setParentURL(ParentUrl);
			testcase.setVideoURL(videoURL);
			
			if(gettestGroup().getTestCases()==null)
				gettestGroup().setTestCases(new ArrayList<TestCase>());
			
			gettestGroup().getTestCases().add(testcase);
			settestCase(testcase);
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}
	
	}
	
	/**
	 * Attaches the pending screenshot, if any, to the new step, appends it through AddStep and
	 * clears the pending image so the next step does not reuse it.
	 */
	public static void createTestStep(String StepDescription,String ExpectedData, String ActualData,boolean result)
	{
		try
		{
			TestStep ts = new TestStep();
			ts.setDescription(StepDescription);
			ts.setActualData(ActualData);
			ts.setExceptedData(ExpectedData);
			ts.setImageName(getImagename());
			ts.setImagePath(getImagepath());
			settestStep(ts);
			AddStep(result);
			setImagename("");
			setImagepath("");
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}

	}
	
	/**
	 * Same body as createTestStep; a step gets an image only if captureScreenShot ran before it.
	 */
	public static void createTestStepWithImage(String StepDescription,String ExpectedData, String ActualData,boolean result)
	{
		try
		{
			TestStep ts = new TestStep();
			ts.setDescription(StepDescription);
			ts.setActualData(ActualData);
			ts.setExceptedData(ExpectedData);
			ts.setImageName(getImagename());
			ts.setImagePath(getImagepath());
			settestStep(ts);
			AddStep(result);
			setImagename("");
			setImagepath("");
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}

	}
	
	/**
	 * Adds a failed step with a fixed message, which marks the current case failed. Unlike
	 * createTestStep, it leaves the pending image set.
	 */
	public static void addTearDownStep()
	{
		TestStep ts = new TestStep();
		ts.setDescription("*test aborted due to technical error. Verify log for the details*");
		ts.setActualData("");
		ts.setExceptedData("");
		ts.setImageName(getImagename());
		ts.setImagePath(getImagepath());
		settestStep(ts);
		AddStep(false);
	}
	
	/**
	 * Needs both a current step and a current case; without a case the exception is logged and the
	 * step is lost. The status is ANDed, so one failed step keeps the case failed. With two steps
	 * already stored, the new step is numbered "3".
	 */
	private static void AddStep(boolean result)
	{
		try
		{
			gettestStep().setResult(result);
			gettestCase().setTestCaseStatus(gettestCase().getTestCaseStatus()&result);
			if(gettestCase().getTestSteps()==null)
				gettestCase().setTestSteps(new ArrayList<TestStep>());
			gettestStep().setStepNumber(Integer.toString(gettestCase().getTestSteps().size()+1));
			gettestCase().getTestSteps().add(gettestStep());
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}

	}
	

	/**
	 * Expects a current suite. A stored suite with the same name (trimmed, case-insensitive) is
	 * replaced rather than duplicated, so repeated calls update the suite and rewrite the whole
	 * XML and HTML.
	 */
	public static void writeReport()
	{
		try
		{
			TestSuite tsremove=null;
			
			if(getseleniumtest()==null)
				setseleniumtest(new SeleniumTest());
			
			if(getseleniumtest().getTestSuites()==null)
				getseleniumtest().setTestSuites(new ArrayList<TestSuite>());
			
			for(TestSuite ts :getseleniumtest().getTestSuites())
			{
				if(ts.getTestSuiteName().trim().toLowerCase().equals(gettestSuite().getTestSuiteName().trim().toLowerCase()))
				{
					tsremove = ts;
					break;
				}
			}
			
			if (tsremove!=null)
				getseleniumtest().getTestSuites().remove(tsremove);
			
			getseleniumtest().getTestSuites().add(gettestSuite());
			// The XML must be written before the transform because TransformtoHtmlReport reads the
			// file from disk.
			writeXMLSummary(getseleniumtest());
			TransformtoHtmlReport();
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}
	}
	
	/**
	 * Counts test cases rather than steps. For example, group A with three cases (one failed) and
	 * group B with two passed cases give PASS 2, 2, 4; FAIL 1, 0, 1; Total 3, 2, 5. NotTested is
	 * always 0. sb collects every suite, but zipFile holds only the last suite's archive.
	 */
	public static void sendReport(SeleniumTest seltest)
	{
		try
		{
			StringBuilder sb= new StringBuilder();
			StringBuilder sbFailed= new StringBuilder();
			StringBuilder sbNotTested= new StringBuilder();
			int iStepFailures=0, iStepPassed=0, iTotalStepFailures=0, iTotalStepPassed=0;
			String zipFile="";
			
			for(TestSuite ts :seltest.getTestSuites())
			{
				// Each suite's table starts from empty rows and zero totals
				sbFailed.setLength(0);
				sbNotTested.setLength(0);
				iTotalStepFailures=0;
				iTotalStepPassed=0;
				
				// Header row: one column per group plus a TOTAL column.
				sb.append("<table border='1' bordercolor='#999999' style='border-collapse:collapse;'><tr><th>Status</th>");
				for(TestGroup tg:ts.getTestGroups())
				{
					sb.append("<th>"+tg.getTestGroupName()+"</th>");
				}
				sb.append("<th>TOTAL</th></tr>");
				sb.append("<tr><td>PASS</TD>");
				sbFailed.append("<tr><td>FAIL</TD>");
				sbNotTested.append("<tr><td>NotTested</TD>");
				
				// Kept in group order, so the Total row lines up with the group columns
				HashMap<String,String> dictTotalColCount = new LinkedHashMap<String,String>();
				
				for(TestGroup tg:ts.getTestGroups())
				{
					iStepFailures=0;
					iStepPassed=0;
					
					for(TestCase tsc:tg.getTestCases())
					{
						if(tsc.getTestCaseStatus()==false)
							iStepFailures=iStepFailures+1;
						else
							iStepPassed=iStepPassed+1;			
					}
					sb.append("<td>"+ Integer.toString(iStepPassed) + "</TD>");
					sbFailed.append("<td>" + Integer.toString(iStepFailures) + "</TD>");	
					sbNotTested.append("<td>0</td>");
			
					// Group total = passed + failed cases, read back in insertion order for the
					// Total row.
					dictTotalColCount.put(tg.getTestGroupName(),Integer.toString(iStepPassed+iStepFailures));
					
					iTotalStepFailures = iTotalStepFailures + iStepFailures;
					iTotalStepPassed = iTotalStepPassed+ iStepPassed;
				}
				sb.append("<td>"+ Integer.toString(iTotalStepPassed) + "</td></tr>");
				sbFailed.append("<td>" + Integer.toString(iTotalStepFailures) + "</td></tr>");
				sbNotTested.append("<td>0</td></tr>");
				
				sb.append(sbFailed.toString());
				sb.append(sbNotTested.toString());
				
				sb.append("<tr><td>Total</td>");
				
				for (Map.Entry<String, String> keyvaluepair : dictTotalColCount.entrySet()) 
				{
					sb.append("<td>"+ keyvaluepair.getValue() +"</td>");
				}
				sb.append("<td>"+ Integer.toString(iTotalStepFailures+ iTotalStepPassed) +"</td></tr></table>");
				sb.append("<br>");
				sb.append("<p><i><u>Failed Scenarios:</u></i></p>");
				// For each failed case, a yellow row with its ID and name, followed by one row per
				// failed step.
				for(TestGroup tg:ts.getTestGroups())
				{
					sb.append("<p><b>" + tg.getTestGroupName() + "</b></p>");
					sb.append("<Table border='1' bordercolor='#333333' style='border-collapse:collapse;'><tr bgcolor='#999999'><th>Test Case ID</th><th>Test Case Name</th><th>Step No</th><th>Description</th><th>Status</th></tr>");		
					
					for(TestCase tsc:tg.getTestCases())
					{
						if(tsc.getTestCaseStatus()==false)
						{
							sb.append("<tr bgcolor='Yellow'><td>" + tsc.getTestCaseId() +"</td>"+
								"<td>" + tsc.getTestCaseName() +"</td>"+
								"<td>&nbsp;</td>" +
								"<td>&nbsp;</td>" + 
								"<td>&nbsp;</td></tr>");
							for(TestStep tsp:tsc.getTestSteps())
							{
								if(tsp.getResult()==false)
								{
									sb.append("<tr><td>&nbsp;</td><td>&nbsp;</td><td>"+ tsp.getStepNumber().toString() +"</td>" +
										"<td>"+ tsp.getDescription() +"</td>" +
										"<td>Failed</td></tr>");
								}
							}
						}	
					}
					sb.append("</table>");
				}
				
				ArrayList<String> lstAttachment= new ArrayList<String>();
				
				// Only plain files directly inside the report folder and the images folder are
				// attached; subfolders such as video are skipped.
				if(new File(m_DirectoryPath).isDirectory())
				{
					File dirinfo = new File(m_DirectoryPath);
					String[] arrFiles = dirinfo.list();
					for(int i=0; i< arrFiles.length;i++)
					{
						if(new File(m_DirectoryPath + arrFiles[i]).isFile())
						{
							lstAttachment.add(m_DirectoryPath + arrFiles[i]);
						}
					}
				}
				
				if(new File(m_ImagePath).isDirectory())
				{
					File dirinfo = new File(m_ImagePath);
					String[] arrFiles = dirinfo.list();
					for(int i=0; i< arrFiles.length;i++)
					{
						if(new File(m_ImagePath + arrFiles[i]).isFile())
						{
							lstAttachment.add(m_ImagePath + arrFiles[i]);
						}
					}
				}

				// One archive per suite, named after the suite and written into the report folder.
				zipFile = m_DirectoryPath + ts.getTestSuiteName() + "_AutomationReport.zip";
				zipUtility.createZip(zipFile,lstAttachment.toArray(new String[0]));	
			}
			
			// Sent once after all suites, with the body for every suite and the last archive
			// attached.
			if(m_SendEmail.toLowerCase().equals("on"))
				EmailUtility.SendEmail("EDH_Selenium_AutomationReport",sb.toString(),zipFile);
		}
		catch(Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}
	}
	
	
	/**
	 * Compiles the stylesheet, then writes the XML summary from writeXMLSummary through it into
	 * the HTML file.
	 */
	public static void TransformtoHtmlReport()
	{
		try {
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Source xslFileSource = new LogHelper()
					.getXSLSource(xslFileName);
			Transformer transformer = tFactory.newTransformer(xslFileSource);
			// The stylesheet is compiled now, so its stream can be closed
			InputStream xsl = ((StreamSource) xslFileSource).getInputStream();
			if (xsl != null)
				xsl.close();
			try (FileOutputStream html = new FileOutputStream(htmlFileName)) {
				transformer.transform(new StreamSource(xmlFileName), new StreamResult(html));
			}
		} catch (TransformerConfigurationException e) {
			ExceptionWriter.LogException(e);
		} catch (FileNotFoundException e) {
			ExceptionWriter.LogException(e);
		} catch (TransformerException e) {
			ExceptionWriter.LogException(e);
		} catch (Exception e) {
			ExceptionWriter.LogException(e);
		}
	}

	/**
	 * Tries the name as a classpath resource first; otherwise StreamSource(String) treats it as a
	 * system ID, meaning a file path or URI.
	 */
	private Source getXSLSource(String xslFileName) {
		Source xslSource = null;
		try {

			InputStream inputStream = this.getClass().getClassLoader()
					.getResourceAsStream(xslFileName);
			if (inputStream == null)
				throw new IOException("Error: Could not read file as an input");
			xslSource = new StreamSource(inputStream);
		} catch (IOException ex) {
			ex.printStackTrace();
			xslSource = new StreamSource(xslFileName);
		}
		return xslSource;
	}
		
	/**
	 * The name comes from the text after the last "/" in the current URL plus the next step
	 * number, which matches the number AddStep will give the next step. A URL ending in "/login",
	 * with two steps stored, gives "login_step3.png".
	 */
	public static void captureScreenShot(WebDriver driver)
	{
		try
		{
			int iStepNumber=1;
			File scrFile = ((TakesScreenshot)driver).getScreenshotAs(OutputType.FILE);
			
			String imagename = getPageName(driver.getCurrentUrl());
			
			if(gettestCase()!=null)
			{
				if(gettestCase().getTestSteps()!=null)
				{
					imagename=imagename+ "_step" + Integer.toString(gettestCase().getTestSteps().size()+1) + ".png";
					iStepNumber=gettestCase().getTestSteps().size()+1;
				}
				else
					imagename=imagename + "_step1.png";
			}
			else
				imagename=imagename + "_step1.png";
			
			
			int iSubCount=1;
			// On a name clash, "_stepN" becomes "_stepN_1", so "login_step3.png" becomes
			// "login_step3_1.png". When the case has no steps list, iStepNumber stays 1 to
			// match "_step1".
			while(new File(m_ImagePath + imagename).isFile())
			{
				// A second clash turns "login_step3_1.png" into "login_step3_2_1.png", because the
				// replace works on the already suffixed name.
				imagename=imagename.replace("_step" + Integer.toString(iStepNumber), "_step" + Integer.toString(iStepNumber)+ "_" + Integer.toString(iSubCount));
				iSubCount=iSubCount+1;
			}
			
			
			// The stored path is relative to the report folder, where images/ was created, so the
			// report can refer to it from there.
			FileUtils.copyFile(scrFile,new File(m_ImagePath + imagename));
			setImagename(imagename);
			setImagepath("images/" + imagename);
			
		}
		catch(Exception e)
		{
			ExceptionWriter.LogException(e);
		}
	}
	
	/**
	 * A URL ending in "/" gives an empty segment and falls back to "test", as does a null URL
	 * through the caught exception.
	 */
	private static String getPageName(String url){try{
		

		
					String	pagename = url.substring(url.lastIndexOf("/")+1,url.length()); 
						
					if(pagename==null||pagename.isEmpty())
						return "test";
					else
						return pagename;
				}
				
				catch(Exception e)
				{
					
					ExceptionWriter.LogException(e);
					return "test";
				}
			}

	/**
	 * Overload without a request ID: it creates no request or Logs folder, no video folder and no
	 * chart script, and copies the logo as logo.gif. Each call appends to m_DirectoryPath, so a
	 * second call nests the new report folder inside the first.
	 */
	public static void setReportFolder(String ProjectName)
	{
		if(m_writeLogAndReport.toLowerCase().equals("on"))
		{
			setTestDateTimeStarted(DateFormat.getInstance().format(new Date()).replace("/", "-").replace(":", "-"));
			String folderName= ProjectName + "-Report-"  + getTestDateTimeStarted();
			m_Projectfolder = folderName + "/";
			m_DirectoryPath= m_DirectoryPath + folderName +"/";
			xmlFileName= m_DirectoryPath + ProjectName + "_Summary.xml";
			htmlFileName= m_DirectoryPath + ProjectName + "_report.html";
			boolean success = new File(m_DirectoryPath).mkdir();
			if(success)
			{
				if(new File(m_DirectoryPath).isDirectory())
				{
					new File(m_DirectoryPath+"images").mkdir();
					m_Projectfolder=m_Projectfolder + "images/";
					m_ImagePath=m_DirectoryPath + "images/";
				}
			}
			try
			{
				if(new File(imgDorveliaLogo).isFile())
					copy(imgDorveliaLogo, m_DirectoryPath + "logo.gif");
				if(!new File(m_DirectoryPath).isDirectory())
					new File(m_DirectoryPath).mkdir();
			}
			catch(Exception ex)
			{
				ExceptionWriter.LogException(ex);
				m_DirectoryPath = ConfigReader.getValue("DirectoryPath");
				m_ImagePath=ConfigReader.getValue("DirectoryPath");
			}
		}
	}
	
	
	
	/**
	 * Picks the stylesheet from one of two config keys; it must run before writeReport for the
	 * HTML to use it.
	 */
	public static void enableOmnitureTest(boolean value)
	{
		if(value)
			xslFileName=ConfigReader.getValue("OmnitureReportsxslpath");
		else
			xslFileName=ConfigReader.getValue("GoogleReportsxslpath");
	}
}
