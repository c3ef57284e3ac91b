package com.Dorvelia.customized;

import java.net.URL;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * The framework's remote driver: a RemoteWebDriver on a hub address. LogWriter augments it for
 * screenshots.
 */
public class xRemoteWebDriver extends RemoteWebDriver {

	public xRemoteWebDriver(URL remoteAddress, Capabilities desiredCapabilities) {
		super(remoteAddress, desiredCapabilities);
	}
}
