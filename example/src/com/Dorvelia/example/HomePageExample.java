/*
 * Serves a fixed HTML page from an in-process HTTP server on a local port, then has the inherited
 * driver open it and checks the page title. The server starts before the class's tests and is
 * stopped afterwards even when a test fails. The test logs its case, screenshot and step before
 * asserting.
 */
package com.Dorvelia.example;

import com.Dorvelia.demo.testautomation.Base.BaseTest;
import com.Dorvelia.demo.testautomation.Utilities.LogWriter;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Example test: opens a page served on this machine through the hub, logs a test case with a step
 * and a screenshot, and leaves the report under the suite's reportPath.
 */
public class HomePageExample extends BaseTest {

	private HttpServer site;
	private String pageUrl;

	@BeforeClass
	public void serveSite() throws Exception {
		// Port 0 lets the system pick a free port, which is read back after start.
		site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", exchange -> {
			byte[] page = "<html><head><title>Dorvelia Shop</title></head><body><h1>Welcome</h1></body></html>"
					.getBytes(StandardCharsets.UTF_8);
			// The content length is the UTF-8 byte count, not the character count.
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(page);
			}
		});
		site.start();
		// The "/" context also answers "/home?lang=en", since a context covers every path below
		// it.
		pageUrl = "http://localhost:" + site.getAddress().getPort() + "/home?lang=en";
	}

	@AfterClass(alwaysRun = true)
	public void stopSite() {
		site.stop(0);
	}

	@Test
	public void homePageShowsItsTitle() {
		LogWriter logger = new LogWriter();
		sup.setTestName("Home page");
		startUp("TC01");
		logger.createTestCase("TC01", "Home page", "The home page opens with its title", pageUrl);
		driver.get(pageUrl);
		String title = driver.getTitle();
		logger.captureScreenShot(driver);
		// Comparing on the literal keeps a null title a failed step instead of an exception.
		logger.createTestStepWithImage("Open the home page", "Dorvelia Shop", title,
				"Dorvelia Shop".equals(title));
		// Closing before the assert writes the report even when the title differs.
		logger.close(logger.gettestCase(), "Home page");
		Assert.assertEquals(title, "Dorvelia Shop");
	}
}
