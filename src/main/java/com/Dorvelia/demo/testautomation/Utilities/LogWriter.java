package com.Dorvelia.demo.testautomation.Utilities;

import com.Dorvelia.customized.xRemoteWebDriver;
import com.Dorvelia.demo.testautomation.Common.ExceptionWriter;
import com.Dorvelia.demo.testautomation.DTO.TestCase;
import com.Dorvelia.demo.testautomation.DTO.TestStep;
import com.thoughtworks.selenium.Selenium;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.openqa.selenium.Capabilities;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.remote.Augmenter;

/**
 * This class allows us to write our own test cases and add steps to them and
 * close test cases
 */
public class LogWriter {
	private TestCase m_TestCase;

	public TestCase gettestCase() {
		return m_TestCase;
	}

	public void settestCase(TestCase value) {
		m_TestCase = value;
	}

	private String m_imagename;
	private String m_imagepath;

	public String getImagename() {
		// A single space instead of null, so image steps added before any screenshot still get a
		// non-null name and path.
		return m_imagename == null ? " " : m_imagename;
	}

	public void setImagename(String value) {
		m_imagename = value;
	}

	private String getImagepath() {
		return m_imagepath == null ? " " : m_imagepath;
	}

	public String getImageDirectorypath() {
		return LogHelper.m_ImagePath;
	}

	public void setImagepath(String value) {
		m_imagepath = value;
	}

	/**
	 * Utility method used to create our own test cases
	 * 
	 * @param TestCaseID
	 * @param TestCaseName
	 * @param TestCaseDescription
	 * @param ParentUrl
	 */
	public void createTestCase(String TestCaseID, String TestCaseName,
			String TestCaseDescription, String ParentUrl) {
		try {
			TestCase testcase = new TestCase();
			testcase.setTestCaseId(TestCaseID);
			testcase.setTestCaseName(TestCaseName);
			testcase.setTestCaseDescription(TestCaseDescription);
			// Starts as passed; AddStep ANDs in each step result, so a single failed step leaves
			// the case failed.
			testcase.setTestCaseStatus(true);
			testcase.setParentURL(ParentUrl);
			// Replaces any current test case; later steps go to this one.
			settestCase(testcase);
		} catch (Exception ex) {
			ExceptionWriter.LogException(ex);
		}
	}

	/**
	 * This method has been overloaded to pass video URL and browser values to
	 * test case dto
	 * 
	 * @param TestCaseID
	 * @param TestCaseName
	 * @param TestCaseDescription
	 * @param ParentUrl
	 * @param videoURL
	 * @param browser
	 */
	public void createTestCase(String TestCaseID, String TestCaseName,
			String TestCaseDescription, String ParentUrl, String videoURL,
			String browser) {
		try {
			TestCase testcase = new TestCase();
			testcase.setTestCaseId(TestCaseID);
			testcase.setTestCaseName(TestCaseName);
			testcase.setTestCaseDescription(TestCaseDescription);
			testcase.setTestCaseStatus(true);
			testcase.setParentURL(ParentUrl);
			testcase.setVideoURL(videoURL);
			testcase.setBrowser(browser);
			settestCase(testcase);
		} catch (Exception ex) {
			ExceptionWriter.LogException(ex);
		}
	}

	/**
	 * Add our own steps to the test case
	 * 
	 * @param StepDescription
	 * @param ExpectedData
	 * @param ActualData
	 * @param result
	 */
	public void createTestStep(String StepDescription, String ExpectedData,
			String ActualData, boolean result) {
		try {
			TestStep ts = new TestStep();
			ts.setDescription(StepDescription);
			ts.setActualData(ActualData);
			ts.setExceptedData(ExpectedData);
			AddStep(ts, result);
		} catch (Exception ex) {
			ExceptionWriter.LogException(ex);
		}
	}

	/**
	 * This method is to add image to the report
	 * 
	 * @param StepDescription
	 * @param ExpectedData
	 * @param ActualData
	 * @param result
	 */
	public void createTestStepWithImage(String StepDescription,
			String ExpectedData, String ActualData, boolean result) {
		try {
			TestStep ts = new TestStep();
			ts.setDescription(StepDescription);
			ts.setActualData(ActualData);
			ts.setExceptedData(ExpectedData);
			ts.setImageName(getImagename());
			ts.setImagePath(getImagepath());
			AddStep(ts, result);
		} catch (Exception ex) {
			ExceptionWriter.LogException(ex);
		}
	}

	/**
	 * Logs a failed step for an aborted test, using the last captured
	 * screenshot
	 * 
	 */
	public void addTearDownStep(){
		TestStep ts = new TestStep();
		// Uses the image of the last captured screenshot, if any.
		ts.setDescription("*test aborted due to technical error. Verify log for the details*");
		ts.setActualData("");
		ts.setExceptedData("");
		ts.setImageName(getImagename());
		ts.setImagePath(getImagepath());
		AddStep(ts, false);
	}
	
	/**
	 * Generic Method used for adding step
	 * 
	 * @param _teststep
	 * @param result
	 */
	private void AddStep(TestStep _teststep, boolean result) {
		try {
			_teststep.setResult(result);
			// Non-short-circuit AND: once false the status stays false. With no current test case
			// this throws, is logged, and the step is dropped.
			gettestCase()
					.setTestCaseStatus(gettestCase().getTestCaseStatus() & result);
			if (gettestCase().getTestSteps() == null) {
				gettestCase().setTestSteps(new ArrayList<TestStep>());
			}
			// One-based step number taken from the list size before adding, e.g. two existing
			// steps make this "3".
			_teststep.setStepNumber(Integer.toString(gettestCase().getTestSteps()
					.size() + 1));
			gettestCase().getTestSteps().add(_teststep);

		} catch (Exception ex) {
			ExceptionWriter.LogException(ex);
		}
	}

	/**
	 * Close our own test cases
	 * 
	 * @param ts
	 */
	public void close(TestCase ts, String TestGroupName) {
		// Hands the test case to LogHelper under the group name.
		LogHelper.addTestCase(ts, TestGroupName);

	}

	/**
	 * Capture screenshot of the test page and update the report with the
	 * captured image
	 * 
	 * @param driver
	 */
	public void captureScreenShot(WebDriver driver) {

		try {
			// Internet Explorer gets no screenshot; image name and path keep their previous
			// values.
			if (driver instanceof xRemoteWebDriver) {
				// Disabling the screenshot for internet explorer
				Capabilities cap = ((xRemoteWebDriver) driver)
						.getCapabilities();
				JustLogger.logInfo(cap.getBrowserName());
				if (cap.getBrowserName().equals("internet explorer")) {
					return;
				}
			}

			// Only remote drivers are augmented, which adds TakesScreenshot to them.
			if (!(driver instanceof FirefoxDriver)) {
				if (driver instanceof xRemoteWebDriver) {
					// If Driver is remote driver, need to cast using an
					// augmented
					// driver
					driver = new Augmenter().augment(driver);
				}
			}

			File scrFile = ((TakesScreenshot) driver)
					.getScreenshotAs(OutputType.FILE);
			int iStepNumber = 1;

			String imagename = getPageName(driver.getCurrentUrl());

			JustLogger.logInfo("Image file name: " + imagename);
			// The name carries the number the next step will get, matching AddStep, e.g.
			// "cart_step3.png" when two steps exist.
			if (gettestCase() != null) {
				if (gettestCase().getTestSteps() != null) {
					imagename += "_step"
							+ Integer.toString(gettestCase().getTestSteps()
									.size() + 1) + ".png";
					iStepNumber = gettestCase().getTestSteps().size() + 1;
				} else {
					imagename += "_step1.png";
				}
			} else {
				imagename += "_step1.png";
			}

			int iSubCount = 1;
			// The directory path is joined without a separator, so it must end with one. Suffixes
			// pile up on repeat collisions: "cart_step3.png" becomes "cart_step3_1.png", then
			// "cart_step3_2_1.png".
			while (new File(getImageDirectorypath() + imagename).isFile()) {
				// Replace just in case the file already exists

				imagename = imagename.replace("_step"
						+ Integer.toString(iStepNumber), "_step"
						+ Integer.toString(iStepNumber) + "_"
						+ Integer.toString(iSubCount));
				iSubCount++;
			}

			FileUtils.copyFile(scrFile, new File(getImageDirectorypath()
					+ imagename));
			this.setImagename(imagename);
			// The report refers to the image relative to its own folder, not the absolute
			// directory.
			this.setImagepath("images/" + imagename);
		} catch (Exception e) {
			ExceptionWriter.LogException(e);
		}
	}
	
	public void captureScreenShot(Selenium selenium) {

		try {
			int iStepNumber = 1;

			String base64Screenshot = selenium.captureScreenshotToString();
			// Selenium RC returns the image as base64 text; decode it before writing.
			byte[] decodedScreenshot = Base64.decodeBase64(base64Screenshot.getBytes());

			String imagename = getPageName(selenium.getLocation());

			JustLogger.logInfo("Image file name: " + imagename);
			if (gettestCase() != null) {
				if (gettestCase().getTestSteps() != null) {
					imagename += "_step"
							+ Integer.toString(gettestCase().getTestSteps()
									.size() + 1) + ".png";
					iStepNumber = gettestCase().getTestSteps().size() + 1;
				} else {
					imagename += "_step1.png";
				}
			} else {
				imagename += "_step1.png";
			}

			int iSubCount = 1;
			while (new File(getImageDirectorypath() + imagename).isFile()) {
				// Replace just in case the file already exists

				imagename = imagename.replace("_step"
						+ Integer.toString(iStepNumber), "_step"
						+ Integer.toString(iStepNumber) + "_"
						+ Integer.toString(iSubCount));
				iSubCount++;
			}

			FileOutputStream fos = new FileOutputStream(new File(getImageDirectorypath()
				+ imagename));
			fos.write(decodedScreenshot);
			fos.close();
			this.setImagename(imagename);
			this.setImagepath("images/" + imagename);
		} catch (Exception e) {
			ExceptionWriter.LogException(e);
		}
	}
	
	/**
	 * Each screenshot will be saved against a page name. Retrieve page name
	 * from URl
	 * 
	 * @param url
	 * @return
	 */
	private String getPageName(String url) {
		try {
			// A URL ending in /shop/cart?id=5 or /shop/cart gives "cart". With a '?' before the
			// last '/', substring throws and "test" is returned.
			String pagename = url.substring(url.lastIndexOf("/") + 1,
					url.indexOf('?') < 0 ? url.length() : url.indexOf('?'));
			if (pagename == null || pagename.isEmpty()) {
				return "test";
			}
			return pagename;
		} catch (Exception e) {
			ExceptionWriter.LogException(e);
		}
		return "test";
	}
	
	/**
	 * Set this as true if Omniture test has to be performed
	 *
	 * @param value
	 */
	public void enableOmnitureTest(boolean value){
		LogHelper.enableOmnitureTest(value);
	}
}
