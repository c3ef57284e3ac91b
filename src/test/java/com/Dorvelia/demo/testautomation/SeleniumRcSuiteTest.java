/*
 * Runs RcCases once as a TestNG suite against a page server started in the same setup, then checks
 * what the run left on disk. The execution log under the request folder must record the RC start
 * and open commands, with open before getTitle. The HTML report must reference a screenshot whose
 * file is a real PNG.
 */
package com.Dorvelia.demo.testautomation;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.Dorvelia.demo.testautomation.cases.RcCases;
import com.Dorvelia.support.Suites;
import com.Dorvelia.support.LocalSite;

import java.io.File;
import java.nio.file.Files;

import org.testng.TestListenerAdapter;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * A Selenium RC session on the local hub, every command logged, with a screenshot.
 */
public class SeleniumRcSuiteTest {

	private TestListenerAdapter results;

	@BeforeClass
	public void runSuite() throws Exception {
		// Set on the static field before the run because TestNG builds its own RcCases instance,
		// and that instance reads the page URL from here.
		RcCases.site = new LocalSite();
		results = Suites.run(RcCases.class, "internal");
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		// Runs even when the setup or a test fails, so the server's port is released.
		RcCases.site.stop();
	}

	@Test
	public void rcCommandsAreLogged() throws Exception {
		// Exactly one pass is expected because RcCases has a single case. The failed list is the
		// message, so a failure shows why.
		assertEquals(results.getPassedTests().size(), 1, String.valueOf(results.getFailedTests()));
		String log = WebDriverSuiteTest.read(new File(Suites.requestFolder(RcCases.class), "Logs/TestExecutionLog.txt"));
		assertTrue(log.contains("Executing : Executing: start"), log);
		assertTrue(log.contains("Executing : Executing: open [/shop/search?q=shoes]"), log);
		// The first open must come before the first getTitle, which shows that log lines follow
		// the order of the calls.
		assertTrue(log.indexOf("open [") < log.indexOf("getTitle"), log);
	}

	@Test
	public void rcScreenshotIsInTheReport() throws Exception {
		File folder = Suites.reportFolder(RcCases.class);
		String html = WebDriverSuiteTest.read(new File(folder, "Web Application Testing_report.html"));
		assertTrue(html.contains("src=\"images/search_step1.png\""), html);
		byte[] png = Files.readAllBytes(new File(folder, "images/search_step1.png").toPath());
		// In a PNG signature, bytes 1 to 3 spell "PNG" after the leading byte, so this proves the
		// file holds an image and is not just present.
		assertEquals(new String(png, 1, 3, "US-ASCII"), "PNG");
	}
}
