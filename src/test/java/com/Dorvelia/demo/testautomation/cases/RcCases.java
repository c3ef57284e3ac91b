/*
 * One case starts a Selenium RC session on the page server's root, opens the search page by a
 * relative path, logs the step with a screenshot and checks the title.
 */
package com.Dorvelia.demo.testautomation.cases;

import com.Dorvelia.demo.testautomation.Base.BaseTest;
import com.Dorvelia.demo.testautomation.Utilities.LogWriter;
import com.Dorvelia.support.LocalSite;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * A page opened through a Selenium RC session, logged with a screenshot.
 */
public class RcCases extends BaseTest {

	public static LocalSite site;

	@Test
	public void searchPageOpens() {
		LogWriter logger = new LogWriter();
		sup.setTestName("RC search");
		// With true and a base URL, startUp creates the selenium session used below. open then
		// takes a path relative to that URL, which is the path the log records.
		startUp("TC10", true, site.url("/"));
		selenium.open("/shop/search?q=shoes");
		logger.createTestCase("TC10", "RC search", "The search page opens through Selenium RC", site.url("/shop/search"));
		// Taken before the step so createTestStepWithImage can attach it; the suite test finds it
		// as search_step1.png.
		logger.captureScreenShot(selenium);
		logger.createTestStepWithImage("Open the search page", "search", selenium.getTitle(),
				"search".equals(selenium.getTitle()));
		logger.close(logger.gettestCase(), "RC");
		// Asserted only after close, so the log is written even when the title differs.
		Assert.assertEquals(selenium.getTitle(), "search");
	}
}
