package com.Dorvelia.demo.testautomation.cases;

import com.Dorvelia.demo.testautomation.Base.BaseTest;
import com.Dorvelia.demo.testautomation.Utilities.LogWriter;
import com.Dorvelia.support.LocalSite;

import java.util.Hashtable;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * A WebDriver and a Selenium RC session in the SauceLabs cloud (its stand-in here), each opening
 * a page served on this machine, and a session whose tags do not carry its GUID.
 */
public class SauceLabsCases extends BaseTest {

	public static LocalSite site;

	@Test
	public void webDriverSessionRunsAsAJob() {
		sup.setTestName("Cloud home");
		startUp("TC30");
		LogWriter logger = new LogWriter();
		logger.createTestCase("TC30", "Cloud home", "The home page opens in the cloud", site.url("/shop/home"),
				sup.getVideoURL(), sup.getBrowser());
		driver.get(site.url("/shop/home"));
		logger.createTestStep("Open the home page", "home", driver.getTitle(), "home".equals(driver.getTitle()));
		logger.close(logger.gettestCase(), "Cloud");
		Assert.assertEquals(driver.getTitle(), "home");
	}

	@Test(timeOut = 90000)
	public void sessionWhoseTagsLackItsGuidGoesOnWithoutAJob() {
		sup.setTestName("Cloud untagged");
		Hashtable<String, Object> custom = new Hashtable<String, Object>();
		custom.put("tags", "{}");
		sup.setH_Capabilities(custom);
		startUp("TC32");
		sup.setH_Capabilities(null);
		driver.get(site.url("/shop/home"));
		Assert.assertEquals(driver.getTitle(), "home");
	}

	@Test
	public void seleniumRcSessionRunsAsAJob() {
		sup.setTestName("Cloud search");
		startUp("TC31", true, site.url("/"));
		selenium.open("/shop/search");
		Assert.assertEquals(selenium.getTitle(), "search");
	}
}
