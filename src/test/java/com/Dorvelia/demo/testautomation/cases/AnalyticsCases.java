/*
 * Four TestNG cases share the expected-tags file and page server that WebAnalyticsSuiteTest sets.
 * Each case first chooses a capture tool and a section of that file, then calls verifyTaggedPage
 * to open the tagged page and run the framework's comparison. The sniffer cases filter requests by
 * URL pattern: /b/ss/ matches the page's beacon and /no/such/beacon matches nothing.
 */
package com.Dorvelia.demo.testautomation.cases;

import com.Dorvelia.demo.testautomation.Base.BaseTest;
import com.Dorvelia.demo.testautomation.Utilities.LogWriter;
import com.Dorvelia.support.LocalSite;

import org.testng.annotations.Test;

/**
 * The tagged page's beacon checked with each web-analytics tool; the last two cases expect a value
 * that differs and a URL pattern that matches nothing.
 */
public class AnalyticsCases extends BaseTest {

	public static LocalSite site;
	public static String inputDataFile;

	@Test
	public void snifferFindsTheTags() throws Exception {
		setUpHTTPSniffer(new String[] { "/b/ss/" }, inputDataFile, "HomePage");
		verifyTaggedPage("TC20");
	}

	@Test
	public void debuggerFindsTheTags() throws Exception {
		setupOmnitureDebugger(inputDataFile, "HomePage");
		verifyTaggedPage("TC21");
	}

	@Test
	public void debuggerFindsADifferentValue() throws Exception {
		setupOmnitureDebugger(inputDataFile, "WrongPage");
		verifyTaggedPage("TC22");
	}

	@Test
	public void snifferFindsNoMatchingRequest() throws Exception {
		setUpHTTPSniffer(new String[] { "/no/such/beacon" }, inputDataFile, "HomePage");
		verifyTaggedPage("TC23");
	}

	/**
	 * Must follow the tool setup call in each case. startTest does the comparison and can throw,
	 * and the finally still closes the test case, which is why failing cases keep their rows in
	 * the summary.
	 */
	private void verifyTaggedPage(String id) throws Exception {
		engine = enableWebAnalyticsTesting(engine);
		LogWriter logger = new LogWriter();
		startUp(id);
		logger.createTestCase(id, "Analytics " + id, "Tags of the tagged page", site.url("/tagged"));
		driver.get(site.url("/tagged"));
		try {
			startTest(logger);
		} finally {
			logger.close(logger.gettestCase(), "Analytics");
		}
	}
}
