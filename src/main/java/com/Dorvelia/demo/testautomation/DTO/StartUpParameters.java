package com.Dorvelia.demo.testautomation.DTO;

import com.thoughtworks.selenium.Selenium;

import java.util.Hashtable;

import org.openqa.selenium.WebDriver;

/**
 * Settings for one test run, together with its live driver and Selenium handles. Setters store
 * values as passed, with no checks.
 */
public class StartUpParameters {

	private String TestCaseID;
	private String Browser;
	private String BrowserVersion;
	private String OS;
	private String TestName;
	private String URL;
	private String dataSource;
	private String GUID;
	/**
	 * Holds the WebDriver reference; this class never creates or quits the driver.
	 */
	private WebDriver Driver;
	private String videoURL;
	/**
	 * Held next to Driver, so either API can be handed to the test.
	 */
	private Selenium Selenium;
	/**
	 * Starts as false, so video recording stays off unless setRecordVideo(true) is called.
	 */
	private boolean RecordVideo = false;
	/**
	 * Custom capabilities that a test adds; StartUp applies them last.
	 */
	private Hashtable<String, Object> H_Capabilities;
	private String ApplicationToTest;

	/**
	 * @return the testCaseID
	 */
	public String getTestCaseID() {
		return TestCaseID;
	}

	/**
	 * @param testCaseID
	 *            the testCaseID to set
	 */
	public void setTestCaseID(String testCaseID) {
		TestCaseID = testCaseID;
	}

	/**
	 * @return the browser
	 */
	public String getBrowser() {
		return Browser;
	}

	/**
	 * @param browser
	 *            the browser to set
	 */
	public void setBrowser(String browser) {
		Browser = browser;
	}

	/**
	 * @return the browserVersion
	 */
	public String getBrowserVersion() {
		return BrowserVersion;
	}

	/**
	 * @param browserVersion
	 *            the browserVersion to set
	 */
	public void setBrowserVersion(String browserVersion) {
		BrowserVersion = browserVersion;
	}

	/**
	 * @return the oS
	 */
	public String getOS() {
		return OS;
	}

	/**
	 * @param oS
	 *            the oS to set
	 */
	public void setOS(String oS) {
		OS = oS;
	}

	/**
	 * @return the testName
	 */
	public String getTestName() {
		return TestName;
	}

	/**
	 * @param testName
	 *            the testName to set
	 */
	public void setTestName(String testName) {
		TestName = testName;
	}

	/**
	 * @return the uRL
	 */
	public String getURL() {
		return URL;
	}

	/**
	 * @param uRL
	 *            the uRL to set
	 */
	public void setURL(String uRL) {
		URL = uRL;
	}

	/**
	 * @return the dataSource
	 */
	public String getDataSource() {
		return dataSource;
	}

	/**
	 * @param dataSource
	 *            the dataSource to set
	 */
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * @return the gUID
	 */
	public String getGUID() {
		return GUID;
	}

	/**
	 * @param gUID
	 *            the gUID to set
	 */
	public void setGUID(String gUID) {
		GUID = gUID;
	}

	/**
	 * @return the driver
	 */
	public WebDriver getDriver() {
		return Driver;
	}

	/**
	 * @param driver
	 *            the driver to set
	 */
	public void setDriver(WebDriver driver) {
		Driver = driver;
	}

	/**
	 * @return the videoURL
	 */
	public String getVideoURL() {
		// Never returns null: an unset URL comes back as a single space. A caller testing for an
		// empty string will not see the unset case.
		return videoURL == null ? " " : videoURL;
	}

	/**
	 * @param videoURL
	 *            the videoURL to set
	 */
	public void setVideoURL(String videoURL) {
		this.videoURL = videoURL;
	}

	/**
	 * @return the selenium
	 */
	public Selenium getSelenium() {
		return Selenium;
	}

	/**
	 * @param selenium
	 *            the selenium to set
	 */
	public void setSelenium(Selenium selenium) {
		Selenium = selenium;
	}

	/**
	 * @return the recordVideo
	 */
	public boolean isRecordVideo() {
		return RecordVideo;
	}

	/**
	 * @param recordVideo
	 *            the recordVideo to set
	 */
	public void setRecordVideo(boolean recordVideo) {
		RecordVideo = recordVideo;
	}

	/**
	 * @return the custom capabilities
	 */
	public Hashtable<String, Object> getH_Capabilities() {
		return H_Capabilities;
	}

	/**
	 * @param h_Capabilities
	 *            the custom capabilities to set
	 */
	public void setH_Capabilities(Hashtable<String, Object> h_Capabilities) {
		H_Capabilities = h_Capabilities;
	}

	/**
	 * @param applicationToTest
	 *            the applicationToTest to set
	 */
	public void setApplicationToTest(String applicationToTest) {
		ApplicationToTest = applicationToTest;
	}

}
