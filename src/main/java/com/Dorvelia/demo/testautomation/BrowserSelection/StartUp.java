/*
 * Opens remote browser sessions, either WebDriver or the older Selenium client, from a
 * StartUpParameters object and records each session as a job in an XML file. A setup method first
 * turns the browser, version and OS strings into DesiredCapabilities through getCapabilities,
 * which also stores the GUID and the extra capability table. One of the two commonFunctionality
 * overloads then builds the address and connects. Later, writeXML or dummySauceLabsFile adds a job
 * to a static list that all instances share, and rewrites the whole file. updateXML hands that
 * list to JobStatusUpdater, so the setup call must come before every job method on the same
 * instance.
 */
package com.Dorvelia.demo.testautomation.BrowserSelection;

import com.Dorvelia.customized.xDefaultSelenium;
import com.Dorvelia.customized.xRemoteWebDriver;
import com.Dorvelia.demo.testautomation.Common.ExceptionWriter;
import com.Dorvelia.demo.testautomation.Common.JsonValueReader;
import com.Dorvelia.demo.testautomation.Common.JobStatusUpdater;
import com.Dorvelia.demo.testautomation.Common.SauceLabsClient;
import com.Dorvelia.demo.testautomation.DTO.SauceLabJob;
import com.Dorvelia.demo.testautomation.DTO.SauceLabJobs;
import com.Dorvelia.demo.testautomation.DTO.StartUpParameters;
import com.Dorvelia.demo.testautomation.DTO.SauceLabCredentials;
import com.Dorvelia.demo.testautomation.Utilities.JustLogger;
import com.Dorvelia.demo.testautomation.Utilities.LogHelper;
import com.thoughtworks.selenium.Selenium;
import com.thoughtworks.xstream.XStream;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.DesiredCapabilities;

public class StartUp {
	/**
	 * Static, so jobs added through any StartUp instance build up in one list, and each write
	 * saves all of them.
	 */
	private static SauceLabJobs sauceLabjoblist;
	/**
	 * Host part of the grid address; with port 0 it is taken as the complete address.
	 */
	private String url;
	private int port;
	private String dir;
	private DesiredCapabilities capabillities;
	private String GUID;
	private String TestCaseID;
	/**
	 * Extra capabilities from the parameters, copied into the capabilities and, in the Selenium
	 * path, into the browser JSON.
	 */
	private Hashtable<String, Object> H_Capabilities;

	public StartUp() {
		this(SauceLabCredentials.getUserName() + ":"
				+ SauceLabCredentials.getApiKey()
				+ "@ondemand.saucelabs.com", 80, "/wd/hub");
	}

	public StartUp(String url, int port, String dir) {
		this.url = url;
		this.port = port;
		this.dir = dir;
	}

	public StartUp(String url) {
		// Port 0 tells both commonFunctionality overloads to use the url unchanged.
		this(url, 0, "");
	}

	/***
	 * Use this method to return web driver. Make sure you pass the start up
	 * parameters available in the com.Dorvelia.demo.testautomation.DTO
	 * package
	 * 
	 * @param sup
	 * @return
	 * @throws Exception
	 */
	public WebDriver WebDriver_SetUp(StartUpParameters sup) throws Exception {
		String TestCaseID = sup.getTestCaseID();
		// The driver taken from sup is not used to connect; commonFunctionality creates a new
		// xRemoteWebDriver, and only the returned one is live.
		WebDriver driver = sup.getDriver();
		setTestCaseID(TestCaseID);
		return commonFunctionality(driver, getCapabilities(sup));
	}

	/***
	 * Use this method to return Selenium instance. Make sure you pass the start
	 * up parameters available in the com.Dorvelia.demo.testautomation.DTO
	 * package
	 * 
	 * @param sup
	 * @param BaseURL
	 * @param isInternal
	 * @return
	 * @throws Exception
	 */
	public Selenium Selenium_SetUp(StartUpParameters sup, String BaseURL,
			boolean isInternal) throws Exception {
		String TestCaseID = sup.getTestCaseID();
		Selenium selenium = sup.getSelenium();
		setTestCaseID(TestCaseID);
		// isInternal picks what reaches xDefaultSelenium as the browser string: the browser name
		// alone when true, or a JSON object with credentials, OS and tags when false.
		return commonFunctionality(selenium, getCapabilities(sup), BaseURL,
				isInternal);
	}

	/**
	 * Use this method to add a job with a static job status, e.g. 'Skipped'
	 * or 'Pending', to the job file.
	 * 
	 * @param progress
	 */
	public void dummySauceLabsFile(String progress) {
		// Needs an earlier setup call on this instance, because GUID, the test case id and the
		// "name" capability are set there. GUID also serves as the job id, and the URLs are single
		// spaces.
		addSauceLabJob(new SauceLabJob()
				.setInternalIdentifier(GUID)
				.setJobId(GUID)
				.setJobUrl(" ")
				.setJobVideoUrl(" ")
				.setStartedTime(new Date().toLocaleString())
				.setTestCaseId(getTestCaseID())
				.setTestCaseName(
						getCapabillities().getCapability("name").toString())
				.setJobStatus(progress));
		// addSauceLabJob already writes when it adds the job, so this second write rewrites the
		// file even when the job was skipped as a duplicate.
		writeSauceLabXML();
	}

	/**
	 * Use this method to add job details to the job file.
	 * 
	 * @param sup
	 * @throws Exception
	 */
	public void writeXML(StartUpParameters sup) throws Exception {
		SauceLabsClient api = new SauceLabsClient();
		String JOBID = null;
		JsonValueReader parser = new JsonValueReader();
		// Polls every 100 ms until the job list returns a job whose id is found for this GUID, for
		// 30 seconds at most.
		long deadline = System.currentTimeMillis() + 30000;
		do {
			JOBID = parser.findJsonValueByGuid(api.getJobs(), "id", GUID);
			Thread.sleep(100);
		} while (JOBID == null && System.currentTimeMillis() < deadline);
		if (JOBID == null) {
			throw new Exception("No SauceLabs job carries the GUID " + GUID);
		}

		sup.setVideoURL("http://saucelabs.com" + "/video-embed/" + JOBID
				+ ".js");

		// The status is the first "status" value in the job's JSON; addSauceLabJob writes the
		// file, so no separate write is needed here.
		addSauceLabJob(new SauceLabJob()
				.setInternalIdentifier(GUID)
				.setJobId(JOBID)
				.setJobUrl("http://saucelabs.com/jobs/" + JOBID)
				.setJobVideoUrl(sup.getVideoURL())
				.setStartedTime(new Date().toLocaleString())
				.setTestCaseId(getTestCaseID())
				.setTestCaseName(
						getCapabillities().getCapability("name").toString())
				.setJobStatus(
						parser.getJSONValue(api.getJob(JOBID), "status", 0)));
	}

	/***
	 * This method needs to be invoked to update job statuses. It usually needs
	 * to be the last method to be called in your code.
	 * 
	 * @param GUID
	 * @throws Exception
	 */
	public void updateXML(String GUID) throws Exception {
		JobStatusUpdater statusUpdater = new JobStatusUpdater(
				getSauceLabJobs(), GUID);
		Thread myThread = new Thread(statusUpdater, "statusUpdater");
		// run() is called directly rather than start(), so the update runs on the calling thread
		// and this method returns only after it finishes.
		myThread.run();
	}

	private void addSauceLabJob(SauceLabJob _job) {
		// The list and its inner ArrayList are created lazily, on the first job added.
		if (getSauceLabJobs() == null) {
			setSauceLabJobs(new SauceLabJobs());
		}

		if (getSauceLabJobs().getSaucelabjoblist() == null) {
			getSauceLabJobs().setSaucelabjoblist(new ArrayList<SauceLabJob>());
		}

		// A job with the same internal identifier is not added twice
		for (SauceLabJob sj : getSauceLabJobs().getSaucelabjoblist()) {
			if (sj.getInternalIdentifier().equals(_job.getInternalIdentifier())) {
				return;
			}
		}

		getSauceLabJobs().getSaucelabjoblist().add(_job);
		// Saves the whole shared list each time a new job is added.
		writeSauceLabXML();
	}

	private void writeSauceLabXML() {
		try {
			FileOutputStream os = new FileOutputStream(
					LogHelper.getXMLFileName());

			XStream xstream = new XStream();
			// NO_REFERENCES makes XStream write every object in full instead of back-references,
			// and the aliases below give short element names.
			xstream.setMode(XStream.NO_REFERENCES);

			xstream.alias("SauceLabJobs", SauceLabJobs.class);
			xstream.alias("SauceLabJob", SauceLabJob.class);

			xstream.toXML(getSauceLabJobs(), os);
			os.close();

		} catch (FileNotFoundException e) {
			// Write failures are only logged, so a test run goes on even when the job file cannot
			// be saved.
			ExceptionWriter.LogException(e);
		} catch (Exception ex) {
			ExceptionWriter.LogException(ex);
		}
	}

	private WebDriver commonFunctionality(WebDriver driver,
			DesiredCapabilities capabillities) throws Exception {
		String fullURL = "";
		if (port != 0) {
			// An address that carries "user:key@" goes over https, on port 443, so that the key
			// is not sent in clear text.
			fullURL = url.contains("@") ? "https://" + url + dir : "http://" + url + ":" + port
					+ dir;
		} else {
			fullURL = url;
		}

		System.out.println("Connecting " + hideCredentials(fullURL));

		driver = new xRemoteWebDriver(new URL(fullURL), capabillities);

		// Element lookups on this driver keep retrying for up to 30 seconds before they fail.
		driver.manage().timeouts().implicitlyWait(30, TimeUnit.SECONDS);

		// Stored so that dummySauceLabsFile and writeXML can read the "name" capability later.
		setCapabillities(capabillities);
		return driver;
	}

	private Selenium commonFunctionality(Selenium selenium,
			DesiredCapabilities capabillities, String BaseURL,
			boolean isInternal) throws Exception {

		// These entries must be set before toJSONString runs, because it reads username,
		// access-key and avoid-proxy back from the capabilities.
		capabillities.setCapability("avoid-proxy", true);
		capabillities.setCapability("idle-timeout", Integer.valueOf(90));
		capabillities.setCapability("username",
				SauceLabCredentials.getUserName());
		capabillities.setCapability("access-key",
				SauceLabCredentials.getApiKey());

		String fullURL = "";
		if (port != 0) {
			// fullURL is only printed; the connection uses getHost and getPort, which parse url on
			// their own.
			fullURL = "http://" + url + ":" + port + dir;
		} else {
			fullURL = url;
		}
		System.out.println("Connecting " + hideCredentials(fullURL));
		JustLogger.logInfo("Domain Name: " + hideCredentials(getHost(url)));
		JustLogger.logInfo("Port: " + getPort(url));

		selenium = new xDefaultSelenium(getHost(url), getPort(url),
				toJSONString(capabillities, isInternal), BaseURL);
		// Opens the session right away, so connection errors surface from this setup call.
		selenium.start();

		setCapabillities(capabillities);
		return selenium;
	}

	// Replaces the "user:key@" part of an address before it is logged
	private String hideCredentials(String text) {
		if (text == null) {
			return text;
		}
		int at = text.lastIndexOf('@');
		if (at < 0) {
			return text;
		}
		int start = text.indexOf("://");
		start = start < 0 ? 0 : start + 3;
		if (start > at) {
			return text;
		}
		return text.substring(0, start) + "****" + text.substring(at);
	}

	private String getHost(String _url) {
		// An address without a protocol and the "wd/hub" ending is treated as a bare host name.
		if (!isCompleteURL(_url)) {
			return _url;
		} else {
			String URLWithoutProtocol = getDomainAndPort(_url);
			JustLogger.logInfo("DomainWithoutProtocol: "
					+ hideCredentials(URLWithoutProtocol));

			return URLWithoutProtocol.substring(0,
					URLWithoutProtocol.indexOf(':'));
		}
	}

	private int getPort(String _url) {
		if (!isCompleteURL(_url)) {
			// For a bare host, the port comes from the constructor field.
			return port;
		} else {
			String URLWithoutProtocol = getDomainAndPort(_url);

			// The port is read from the address without the protocol
			// (http:// or https://).

			return Integer.parseInt(URLWithoutProtocol.substring(
					URLWithoutProtocol.indexOf(':') + 1,
					URLWithoutProtocol.indexOf('/')));
		}
	}

	private String getDomainAndPort(String _url) {
		JustLogger.logInfo("Getting Domain Without Protocol!\nUrl passed is "
				+ hideCredentials(_url));

		// Called only after isCompleteURL, so the address starts with one of the two prefixes, and
		// its length is skipped from index 0.
		String DomainAndPort = _url.substring(
				_url.indexOf(_url.startsWith("http://") ? "http://" : "https://")
						+ (_url.startsWith("http://") ? "http://".length()
								: "https://".length()));

		// An address holding only the protocol is returned whole.
		if (DomainAndPort.length() > 0) {
			return DomainAndPort;
		} else {
			return _url;
		}
	}

	private boolean isCompleteURL(String _url) {
		if ((_url.startsWith("http://") || _url.startsWith("https://"))
				&& _url.endsWith("wd/hub")) {
			return true;
		} else {
			return false;
		}
	}

	private String toJSONString(DesiredCapabilities cap, boolean isInternal) {
		String JSONString = "";
		if (!isInternal) {

			// Each pair is followed by a comma; the last pair, "tags", has none, so the braces
			// added at the end close a valid list of pairs.
			JSONString += getJSONString("username", cap.getCapability(
					"username").toString())
					+ ",";
			JSONString += getJSONString("access-key", cap.getCapability(
					"access-key").toString())
					+ ",";
			JSONString += getJSONString("avoid-proxy", cap.getCapability(
					"avoid-proxy").toString())
					+ ",";
			JSONString += getJSONString("record-video", cap.getCapability(
					"record-video").toString())
					+ ",";
			// A "WINDOWS" platform is sent as "Windows 2003"; any other platform is sent under its
			// own name.
			JSONString += getJSONString(
					"os",
					cap.getCapability("platform").toString()
							.equalsIgnoreCase("WINDOWS")
							&& !isInternal ? "Windows 2003" : cap
							.getCapability("platform").toString()) + ",";

			// A version that is not a whole number stays 0, so it never counts as above 4 in the
			// Safari check.
			int version = 0;
			try {
				version = Integer.parseInt(cap.getCapability("version")
						.toString());
			} catch (Exception e) {
			}

			if (!cap.getCapability("browserName").toString().toLowerCase()
					.contains("internet explorer")) {
				// Safari above version 4 is requested as "safariproxy"

				if (version > 4
						&& cap.getCapability("browserName").toString()
								.equalsIgnoreCase("safari")) {
					JSONString += getJSONString("browser", "safariproxy") + ",";
				} else {
					JSONString += getJSONString("browser", cap.getCapability(
							"browserName").toString())
							+ ",";
				}
			} else {
				// Any browser name containing "internet explorer" is sent as "iexplore", whatever
				// the version.
				JSONString += getJSONString("browser", "iexplore") + ",";
			}

			JSONString += getJSONString("browser-version", cap.getCapability(
					"version").toString())
					+ ",";
			JSONString += getJSONString("name", cap.getCapability("name")
					.toString())
					+ ",";

			try {
				if (H_Capabilities != null && H_Capabilities.size() > 0) {
					Set<String> keys = H_Capabilities.keySet();
					for (String key : keys) {
						// Extra capabilities are added as string pairs; a key that is already
						// present above is written again.
						JSONString += getJSONString(key, H_Capabilities.get(
								key).toString())
								+ ",";
					}
				}
			} catch (Exception ex) {
			}

			JSONString += getJSONString("public", cap.getCapability("public")
					.toString())
					+ ",";
			// The tags value is itself JSON, so its quotes are escaped: {"GUID":"g"} becomes
			// {\"GUID\":\"g\"} inside the outer string.
			JSONString += getJSONString("tags",
					cap.getCapability("tags").toString().replace("\"", "\\\""));

			String accessKey = cap.getCapability("access-key").toString();
			// The access key is masked in the log line only; the returned string still carries it.
			JustLogger.logInfo("Returned JSON String: "
					+ (accessKey.isEmpty() ? JSONString : JSONString.replace(
							accessKey, "****")));

			return "{" + JSONString + "}";
		}

		// In internal mode, only the browser name is returned, using the same mapping as above.
		int version = 0;
		try {
			version = Integer.parseInt(cap.getCapability("version").toString());
		} catch (Exception e) {
		}

		if (!cap.getCapability("browserName").toString().toLowerCase()
				.contains("internet explorer")) {
			// Safari above version 4 is requested as "safariproxy"

			if (version > 4
					&& cap.getCapability("browserName").toString()
							.equalsIgnoreCase("safari")) {
				JSONString = "safariproxy";
			} else {
				JSONString = cap.getCapability("browserName").toString();
			}
		} else {
			JSONString = "iexplore";
		}
		return JSONString;
	}

	@SuppressWarnings("unused")
	private String RemoveCommaAtTheEnd(String JSONString) {
		// There can be multiple commas at the end, so the method calls
		// itself recursively if there are multiple commas
		if (JSONString.endsWith(",")) {
			JSONString = JSONString.substring(0, JSONString.lastIndexOf(','));
		}
		if (JSONString.endsWith(","))
			RemoveCommaAtTheEnd(JSONString);

		return JSONString;
	}

	private String getJSONString(String key, String value) {
		// ("public", "true") gives "public":"true"; neither the key nor the value is escaped here.
		return "\"" + key + "\":" + "\"" + value + "\"";
	}

	/**
	 * Set once when the instance is created, as day/month/year and hour:minute without zero
	 * padding, and added to every session name from this instance.
	 */
	private String today = new Date().getDate() + "/"
			+ (new Date().getMonth() + 1) + "/" + (new Date().getYear() + 1900)
			+ " at " + new Date().getHours() + ":" + new Date().getMinutes();

	private DesiredCapabilities getCapabilities(StartUpParameters sup) {
		H_Capabilities = sup.getH_Capabilities();
		String browser = sup.getBrowser();
		String version = sup.getBrowserVersion();
		String name = sup.getTestName();
		String GUID = sup.getGUID();
		String os = sup.getOS();

		this.GUID = GUID;

		DesiredCapabilities capabillities;

		// The order of these checks matters because they test substrings: "firefox" is caught
		// before the "ie"/"explorer" test, and "ch" comes after "safari" and "opera".
		if (browser.toLowerCase().contains("ff")
				|| browser.toLowerCase().contains("firefox")) {
			capabillities = DesiredCapabilities.firefox();
		} else if (browser.toLowerCase().contains("ie")
				|| browser.toLowerCase().contains("explorer")) {
			capabillities = DesiredCapabilities.internetExplorer();
		} else if (browser.toLowerCase().contains("opera")) {
			capabillities = DesiredCapabilities.opera();
		} else if (browser.toLowerCase().contains("safari")) {
			capabillities = DesiredCapabilities.safari();
		} else if (browser.toLowerCase().contains("chrome")
				|| browser.toLowerCase().contains("ch")) {
			capabillities = DesiredCapabilities.chrome();
			// Chrome sessions never carry a version, because the version is set below only when it
			// is not empty.
			version = "";
		} else if (browser.toLowerCase().contains("ipad")) {
			capabillities = DesiredCapabilities.ipad();
		} else if (browser.toLowerCase().contains("iphone")) {
			capabillities = DesiredCapabilities.iphone();
		} else if (browser.toLowerCase().contains("android")) {
			capabillities = DesiredCapabilities.android();
		} else {
			capabillities = new DesiredCapabilities();
			capabillities.setCapability("browserName", browser.trim());
		}

		// A version that is not a whole number, such as an empty one, is not above 8.
		if (browser.equalsIgnoreCase("ie") && version.matches("\\d+")
				&& Integer.parseInt(version) > 8) {
			os = "vista";
		}

		// A Mac OS string with a space, such as "Mac 10.6", is passed through as text; a plain
		// "mac" becomes Platform.MAC further down. "xp" is checked before "win", so "Windows XP"
		// maps to XP.
		if (os.toLowerCase().contains("mac") && os.toLowerCase().contains(" ")) {
			capabillities.setCapability("platform", os);
			JustLogger.logInfo("Selected platform" + os);
		} else if (os.toLowerCase().contains("xp")) {
			capabillities.setCapability("platform", Platform.XP);
		} else if (os.toLowerCase().contains("android")) {
			capabillities.setCapability("platform", Platform.ANDROID);
		} else if (os.toLowerCase().contains("unix")
				|| os.toLowerCase().contains("uni")) {
			capabillities.setCapability("platform", Platform.UNIX);
		} else if (os.toLowerCase().contains("vista")) {
			capabillities.setCapability("platform", Platform.VISTA);
		} else if (os.toLowerCase().contains("lin")) {
			capabillities.setCapability("platform", Platform.LINUX);
		} else if (os.toLowerCase().contains("win")) {
			capabillities.setCapability("platform", Platform.WINDOWS);
		} else if (os.toLowerCase().contains("mac")) {
			capabillities.setCapability("platform", Platform.MAC);
		} else if (os.toLowerCase().contains("any") || os.toLowerCase().contains("")
				|| os == null) {
			capabillities.setCapability("platform", Platform.ANY);
		}
		JustLogger.logInfo("Preparing " + browser
				+ " version " + version + " to execute on " + os);

		if (version.length() > 0) {
			capabillities.setCapability("version", version);
		}
		capabillities.setCapability("name", name + "- on " + browser
				+ " on " + os + " at " + today);
		capabillities.setCapability("public", true);
		capabillities
				.setCapability("tags", "{\"GUID\":\"" + GUID + "\"}");
		capabillities.setCapability("record-video", sup.isRecordVideo());

		return getCustomCapabilities(capabillities);
	}

	private DesiredCapabilities getCustomCapabilities(
			DesiredCapabilities capabilities) {
		try {
			// Later entries replace capabilities of the same key set above. When the table is
			// null, the exception is swallowed and the capabilities come back unchanged.
			if (H_Capabilities.size() > 0) {
				Set<String> keys = H_Capabilities.keySet();
				for (String key : keys) {
					capabilities
							.setCapability(key, H_Capabilities.get(key));
				}
				return capabilities;
			}
		} catch (Exception ex) {
		}
		return capabilities;
	}

	private static SauceLabJobs getSauceLabJobs() {
		return sauceLabjoblist;
	}

	private static void setSauceLabJobs(SauceLabJobs sauceLabjoblist) {
		StartUp.sauceLabjoblist = sauceLabjoblist;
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
}
