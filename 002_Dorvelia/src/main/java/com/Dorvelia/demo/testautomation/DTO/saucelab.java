package com.Dorvelia.demo.testautomation.DTO;

public class saucelab {

	/**
	 * Both getters read the same flag, so the username and key always come from one credential
	 * set.
	 */
	public static String getUserName() {

		if (free) {
			return "YOUR_FREE_SAUCELABS_USERNAME";
		} else {
			return "YOUR_SAUCELABS_USERNAME";
		}
	}

	public static String getApiKey() {

		if (free) {
			return "YOUR_FREE_SAUCELABS_API_KEY";
		} else {
			return "YOUR_SAUCELABS_API_KEY";
		}
	}

	// Selects the free account credentials instead of the regular ones
	private static boolean free = false;

}
