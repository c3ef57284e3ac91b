package com.Dorvelia.demo.testautomation.DTO;

public class SauceLabCredentials {

	/**
	 * Both getters read the same flag, so the username and key always come from one credential
	 * set.
	 */
	public static String getUserName() {

		if (userName != null) {
			return userName;
		} else if (free) {
			return "YOUR_FREE_SAUCELABS_USERNAME";
		} else {
			return "YOUR_SAUCELABS_USERNAME";
		}
	}

	public static String getApiKey() {

		if (apiKey != null) {
			return apiKey;
		} else if (free) {
			return "YOUR_FREE_SAUCELABS_API_KEY";
		} else {
			return "YOUR_SAUCELABS_API_KEY";
		}
	}

	/**
	 * Takes the user name and access key from the "user:key@" part of an address such as
	 * http://user:key@ondemand.saucelabs.com:80/wd/hub; an address without one changes nothing.
	 */
	public static void loadFromUrl(String url) {
		int start = url.indexOf("://") < 0 ? 0 : url.indexOf("://") + 3;
		int at = url.indexOf('@', start);
		int colon = url.indexOf(':', start);
		if (at > 0 && colon > 0 && colon < at) {
			userName = url.substring(start, colon);
			apiKey = url.substring(colon + 1, at);
		}
	}

	// Credentials taken from the environment URL by loadFromUrl
	private static String userName;
	private static String apiKey;

	// Selects the free account credentials instead of the regular ones
	private static boolean free = false;

}
