package com.Dorvelia.customized;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;

/**
 * Runs the engine's scripts in the browser under test.
 */
public class WebDriverScriptRunner {

	private final WebDriver driver;

	public WebDriverScriptRunner(WebDriver driver) {
		this.driver = driver;
	}

	public Object execute(String script) {
		return ((JavascriptExecutor) driver).executeScript(script);
	}
}
