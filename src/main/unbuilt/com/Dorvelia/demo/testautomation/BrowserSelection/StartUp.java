/*
 * Opens remote browser sessions on Sauce Labs, through either WebDriver or the older Selenium RC
 * interface, and keeps an XML record of the jobs those sessions create. A setup call builds
 * desired capabilities from the startup parameters, stores the GUID, test case ID and capabilities
 * on the instance, and then connects. writeXML and dummySauceLabsFile read that stored state, so
 * they must run after a setup call. Job records go into one static list shared by every instance,
 * and each new record rewrites the whole XML file.
 */
package com.Dorvelia.demo.testautomation.BrowserSelection;

import com.Dorvelia.customized.xDefaultSelenium;
import com.Dorvelia.customized.xRemoteWebDriver;
import com.Dorvelia.demo.testautomation.Common.ExceptionWriter;
import com.Dorvelia.demo.testautomation.Common.JSONParser;
import com.Dorvelia.demo.testautomation.Common.RESTAPI;
import com.Dorvelia.demo.testautomation.Common.StatusUpdater;
import com.Dorvelia.demo.testautomation.DTO.SauceLabJob;
import com.Dorvelia.demo.testautomation.DTO.SauceLabJobs;
import com.Dorvelia.demo.testautomation.DTO.StartUpParameters;
import com.Dorvelia.demo.testautomation.DTO.saucelab;
import com.Dorvelia.demo.testautomation.Utilities.JustLogger;
import com.Dorvelia.demo.testautomation.Utilities.LogHelper;
import com.thoughtworks.selenium.Selenium;
import com.thoughtworks.xstream.XStream;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.DesiredCapabilities;

public class StartUp 
{
	/**
	 * Static, so jobs from every instance in the JVM land in the same list and the same file.
	 */
	private static SauceLabJobs sauceLabjoblist;
	private String url;
	/**
	 * Holds the capabilities only after a connection has been made; it stays null before that.
	 */
	private DesiredCapabilities capabillities;
	private String TestCaseID;
	/**
	 * Zero means url is already the full address and is used as is.
	 */
	private int port;
	private String dir;
	/**
	 * Set by getCapabilities from the startup parameters; it is the key that ties a local record
	 * to a remote job.
	 */
	private String GUID;
	
	private static SauceLabJobs getSauceLabJobs() {
		return sauceLabjoblist;
	}

	private static void setSauceLabJobs(SauceLabJobs sauceLabjoblist) {
		StartUp.sauceLabjoblist = sauceLabjoblist;
	}

	/**
	 * Creates the list on first use. A record is appended only when its GUID is new, and then the
	 * file is rewritten. A duplicate changes neither the list nor the file.
	 */
	private void addSauceLabJob(SauceLabJob _job)
	{
		if(StartUp.getSauceLabJobs() == null)
			StartUp.setSauceLabJobs(new SauceLabJobs());
		
		if(StartUp.getSauceLabJobs().getSaucelabjoblist() == null)
			StartUp.getSauceLabJobs().setSaucelabjoblist(new ArrayList<SauceLabJob>());
		
		// A job with the same internal identifier is recorded only once
		for(SauceLabJob sj: StartUp.getSauceLabJobs().getSaucelabjoblist())
		{
			if(sj.getInternalIdentifier().equals(_job.getInternalIdentifier()))
				return;
		}
		
		StartUp.getSauceLabJobs().getSaucelabjoblist().add(_job);
		writeSauceLabXML();
	}

	/**
	 * Records a placeholder job whose job ID is the GUID itself. Because the GUID is then taken, a
	 * later writeXML for the same GUID adds nothing.
	 */
	public void dummySauceLabsFile(String progress)
	{
		addSauceLabJob(new SauceLabJob()
			.setInternalIdentifier(this.GUID)
			.setJobId(this.GUID)
			.setJobUrl(" ")
			.setJobVideoUrl(" ")
			.setStartedTime(new Date().toLocaleString())
			.setTestCaseId(getTestCaseID())
			.setTestCaseName(getCapabillities().getCapability("name").toString())
			.setJobStatus(progress));
		// Rewrites the file even when the record was a duplicate and addSauceLabJob returned
		// early.
		writeSauceLabXML();
	}
	
	/**
	 * Serialises the whole shared list and truncates the file each time. NO_REFERENCES writes
	 * repeated objects in full rather than as path references, and the aliases set the element
	 * names.
	 */
	private void writeSauceLabXML() {
		try
		{
			FileOutputStream os = new FileOutputStream(LogHelper.getXMLFileName());
			XStream xstream = new XStream();
			xstream.setMode(xstream.NO_REFERENCES);
			xstream.alias("SauceLabJobs", SauceLabJobs.class);
			xstream.alias("SauceLabJob", SauceLabJob.class);
			xstream.toXML(getSauceLabJobs(), os);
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
	
	public StartUp()
	{
		this(saucelab.getUserName() + ":" + saucelab.getApiKey() + "@ondemand.saucelabs.com", 80, "/wd/hub");
	}
	
	public StartUp(String url, int port, String dir)
	{
		this.url = url;
		this.port = port;
		this.dir = dir;
	}
	
	public StartUp(String url)
	{
		this(url, 0, "");
	}
	
	private WebDriver commonFunctionality(WebDriver driver, DesiredCapabilities capabillities) throws Exception
	{
		capabillities.setCapability("selenium-version", "2.21.0");
		capabillities.setCapability("avoid-proxy", true);
		capabillities.setCapability("idle-timeout", 300);
		
		String fullURL = "";
		// An address that carries "user:key@" goes over https, on port 443, so that the key is
		// not sent in clear text.
		if(this.port != 0)
			fullURL = this.url.contains("@") ? "https://" + this.url + this.dir : "http://" + this.url + ":" + this.port + this.dir;
		else
			fullURL = this.url;
			
		System.out.println("Connecting " + fullURL.replaceFirst("://.*@", "://****@"));
		
		// The driver passed in is replaced by this new remote session. The capabilities are stored
		// only after the connection succeeds.
		driver = new xRemoteWebDriver(new URL(fullURL), capabillities);
		driver.manage().timeouts().implicitlyWait(30, TimeUnit.SECONDS);
		setCapabillities(capabillities);
		
		return driver;
	}
	
	private Selenium commonFunctionality(Selenium selenium, DesiredCapabilities capabillities, String BaseURL) throws Exception
	{
		capabillities.setCapability("avoid-proxy", true);
		capabillities.setCapability("idle-timeout", 90);
		// These two values must be set here, because toJSONString reads them and would fail on a
		// null capability.
		capabillities.setCapability("username", saucelab.getUserName());
		capabillities.setCapability("access-key", saucelab.getApiKey());
		
		String fullURL = "";
		if(this.port != 0)
			fullURL = "http://" + this.url + ":" + this.port + this.dir;
		else
			fullURL = this.url;
			
		System.out.println("Connecting " + fullURL.replaceFirst("://.*@", "://****@"));
		
		// The capabilities travel to the server as a JSON string in place of the browser name.
		selenium = new xDefaultSelenium(this.url, this.port,toJSONString(capabillities), BaseURL);
		selenium.start();
		setCapabillities(capabillities);
		
		return selenium;
	}
	
	/**
	 * Every capability read here must be present, because calling toString on a missing (null) one
	 * throws a NullPointerException. Values are quoted but not escaped, except tags.
	 */
	private String toJSONString(DesiredCapabilities cap)
	{
		String JSONString = "";
		
		JSONString += getJSONString("username", cap.getCapability("username").toString()) + ",";
		JSONString += getJSONString("access-key", cap.getCapability("access-key").toString()) + ",";
		JSONString += getJSONString("avoid-proxy", cap.getCapability("avoid-proxy").toString()) + ",";
		JSONString += getJSONString("record-video", cap.getCapability("record-video").toString()) + ",";
		JSONString += getJSONString("os", (cap.getCapability("platform").toString() == "WINDOWS" ? "Windows 2003" : cap.getCapability("platform").toString())) + ",";
		
		int version = 0;
		
		try
		{
			// A version that is not a number, such as an empty one, leaves version at 0. For
			// example, safari "5" becomes "safariproxy", while safari "4" or "" stays "safari".
			version = Integer.parseInt(cap.getCapability("version").toString());
		}
		catch(Exception Ex){
			// No need to Exception just continue
		}
		if(version > 4 && cap.getCapability("browserName").toString().equalsIgnoreCase("safari") )
			JSONString += getJSONString("browser", "safariproxy") + ",";
		else
			JSONString += getJSONString("browser", cap.getCapability("browserName").toString()) + ",";
		JSONString += getJSONString("browser-version", cap.getCapability("version").toString()) + ",";
		JSONString += getJSONString("name", cap.getCapability("name").toString()) + ",";
		JSONString += getJSONString("public", cap.getCapability("public").toString()) + ",";
		// Escapes the inner quotes so the tag object nests as a string: {"GUID":"g"} becomes
		// {\"GUID\":\"g\"}.
		JSONString += getJSONString("tags", cap.getCapability("tags").toString().replace("\"", "\\\""));
		
		// The access key is masked in the log; an empty key is left, as replacing "" would put the
		// mask between every character.
		String accessKey = cap.getCapability("access-key").toString();
		JustLogger.logInfo("Returned JSON String: " + (accessKey.isEmpty() ? JSONString : JSONString.replace(accessKey, "****")));
		return "{" + JSONString + "}";
	}
	
	private String getJSONString(String key, String value)
	{
		return "\"" + key + "\"" + ":" + "\"" + value + "\"";
	}
		
	public void writeXML(StartUpParameters sup) throws Exception
	{
		RESTAPI api = new RESTAPI();
		String JOBID = null;
		JSONParser parser = new JSONParser();
		
		// Poll until the job tagged with this GUID shows up
		long deadline = System.currentTimeMillis() + 30000;
		while(true)
		{
			// Waits 100 ms between attempts and keeps going until a job carries this GUID, for
			// 30 seconds at most.
			JOBID = parser.getJSONValue(api.getAllJobsInfo(), "id", this.GUID);
			Thread.sleep(100);
			if(JOBID != null)
			{
				// Builds the embed script URL from the job ID. A missing GUID ends the loop with
				// an exception, and then no record is added.
				sup.setVideoURL("http://saucelabs.com/video-embed/" + JOBID + ".js");
				break;
			}
			if(System.currentTimeMillis() >= deadline)
				throw new Exception("No SauceLabs job carries the GUID " + this.GUID);
		}
		addSauceLabJob(new SauceLabJob()
			.setInternalIdentifier(GUID)
			.setJobId(JOBID)
			.setJobUrl("http://saucelabs.com/jobs/" + JOBID)
			.setJobVideoUrl(sup.getVideoURL())
			.setStartedTime(new Date().toLocaleString())
			.setTestCaseId(getTestCaseID())
			.setTestCaseName(getCapabillities().getCapability("name").toString())
			.setJobStatus(parser.getJSONValue(api.getJobInfo(JOBID), "status", 0)));
	}
	
	public void updateXML(String GUID) throws Exception
	{
			StatusUpdater statusUpdater = new StatusUpdater(getSauceLabJobs(), GUID);
			Thread myThread = new Thread(statusUpdater,"statusUpdater");
			// Hands the shared job list and the given GUID to the updater.
			myThread.run();
	}
	
	private DesiredCapabilities getCapabilities(StartUpParameters sup)
	{
		String browser = sup.getBrowser();
		String version = sup.getBrowserVersion();
		String name = sup.getTestName();
		String GUID = sup.getGUID();
		String os = sup.getOS();
		
		this.GUID = GUID;
		
		DesiredCapabilities capabillities;
		
		
		// Codes are matched without regard to case. Any unknown code falls through to Chrome, and
		// its version is cleared so that no version capability is set.
		if (browser.equalsIgnoreCase("ff"))
		{
			 capabillities = DesiredCapabilities.firefox();
		}
		else if (browser.equalsIgnoreCase("ie"))
		{
			capabillities = DesiredCapabilities.internetExplorer();
		}
		else if (browser.equalsIgnoreCase("opera"))
		{
			capabillities = DesiredCapabilities.opera();
		}
		else if (browser.equalsIgnoreCase("safari"))
		{
			capabillities = DesiredCapabilities.safari();
		}
		else
		{
			capabillities = DesiredCapabilities.chrome();
			version = "";
		}
		
		// For IE this parse throws NumberFormatException unless the version is numeric. IE above 8
		// gets Vista whatever os says. The os checks are case-sensitive and run in order, so
		// "winxp" gets XP, and an unmatched os keeps the platform of the factory default.
		if(browser.equalsIgnoreCase("ie") && Integer.parseInt(version) > 8)
		{
			capabillities.setCapability("platform", Platform.VISTA);
		}
		else if (os.contains("xp"))
		{
			capabillities.setCapability("platform", Platform.XP);
		}
		else if (os.contains("vista"))
		{
			capabillities.setCapability("platform", Platform.VISTA);
		}
		else if (os.contains("lin"))
		{
			capabillities.setCapability("platform", Platform.LINUX);
		}
		else if (os.contains("win"))
		{
			capabillities.setCapability("platform", Platform.WINDOWS);
		}
		else if (os.contains("mac"))
		{
			capabillities.setCapability("platform", Platform.MAC);
		}
		
		JustLogger.logInfo(String.format("Preparing %s version %s to execute on %s", browser, version, os));
			
		if (version.length() > 0)
			capabillities.setCapability("version", version);
		// The name follows the pattern "test- on ff on xp at d/m/yyyy at h:m", where the timestamp
		// comes from today.
		capabillities.setCapability("name", name + "- on " + browser + " on " + os.toString() + " at " + today);
		capabillities.setCapability("public", true);
		capabillities.setCapability("tags", "{\"GUID\":\"" + GUID + "\"}");
		capabillities.setCapability("record-video", sup.isRecordVideo());
		
		return capabillities;
	}
	
	/**
	 * The test case ID must be stored before connecting, since the job record reads it later.
	 */
	public WebDriver WebDriver_SetUp(StartUpParameters sup) throws Exception
	{
		String TestCaseID = sup.getTestCaseID();
		WebDriver driver = sup.getDriver();
		
		setTestCaseID(TestCaseID);
		return commonFunctionality(driver, getCapabilities(sup));
	}
	
	public Selenium Selenium_SetUp(StartUpParameters sup , String BaseURL) throws Exception
	{
		String TestCaseID = sup.getTestCaseID();
		Selenium selenium = sup.getSelenium();
		
		setTestCaseID(TestCaseID);
		return commonFunctionality(selenium, getCapabilities(sup), BaseURL);
	}
	
	private String getTestCaseID() {
		return TestCaseID;
	}

	private void setTestCaseID(String value) {
		TestCaseID = value;
	}
	
	private DesiredCapabilities getCapabillities() {
		return capabillities;
	}

	private void setCapabillities(DesiredCapabilities value) {
		capabillities = value;
	}
	
	/**
	 * Computed once per instance, when the object is built. getMonth counts from zero and getYear
	 * counts from 1900, which is why 1 and 1900 are added.
	 */
	private String today = new Date().getDate() + "/" + (new Date().getMonth()+1) + "/" + (new Date().getYear() + 1900) + " at " + new Date().getHours() + ":" + new Date().getMinutes();
}
