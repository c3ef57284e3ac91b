/*
 * Two cases share openAndLog, which sets a custom capability, starts a session, records the
 * capability the driver reports and logs one step with a screenshot. TC01 expects the title home
 * and passes. TC02 opens the cart page, whose title is cart, but expects checkout, so it fails
 * after its log is closed.
 */
package com.Dorvelia.demo.testautomation.cases;

import com.Dorvelia.demo.testautomation.Base.BaseTest;
import com.Dorvelia.demo.testautomation.Utilities.LogWriter;
import com.Dorvelia.support.LocalSite;

import java.util.Hashtable;

import org.openqa.selenium.HasCapabilities;
import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Two shop pages opened on the hub, each logged as a test case with a screenshot; the cart page
 * does not have the title it expects.
 */
public class ShopCases extends BaseTest {

	public static LocalSite site;
	/**
	 * Static so WebDriverSuiteTest can read it after TestNG's instance has gone; each case
	 * overwrites it.
	 */
	public static Object alertBehaviour;

	@Test
	public void homePageOpens() {
		openAndLog("TC01", "home", "home");
	}

	@Test
	public void cartPageShowsItsTitle() {
		openAndLog("TC02", "cart", "checkout");
	}

	private void openAndLog(String id, String page, String expectedTitle) {
		LogWriter logger = new LogWriter();
		sup.setTestName("Shop " + page);
		Hashtable<String, Object> custom = new Hashtable<String, Object>();
		custom.put("unexpectedAlertBehaviour", "accept");
		// Set before startUp so the session is created with this capability.
		sup.setH_Capabilities(custom);
		startUp(id);
		alertBehaviour = ((HasCapabilities) driver).getCapabilities().getCapability("unexpectedAlertBehaviour");
		logger.createTestCase(id, "Shop " + page, "The " + page + " page opens", site.url("/shop/" + page + "?lang=en"));
		driver.get(site.url("/shop/" + page + "?lang=en"));
		logger.captureScreenShot(driver);
		logger.createTestStepWithImage("Open the " + page + " page", expectedTitle, driver.getTitle(),
				expectedTitle.equals(driver.getTitle()));
		logger.close(logger.gettestCase(), "Shop");
		// Thrown only after close, so the failing case still leaves its log and report entries.
		Assert.assertEquals(driver.getTitle(), expectedTitle);
	}
}
