/*
 * Keeps a registered email and screen name in static fields, so one test can store them for later
 * tests in the same JVM.
 */
package com.Dorvelia.demo.testautomation.Utilities;

public final class dependentData {
	
	/**
	 * Both start null, and each getter returns null until its matching setter runs.
	 */
	private static String registeredEmail;
	private static String registeredScreenName;

	public static String getRegisterEmail() {
		return registeredEmail;
	}

	public static void setRegisterEmail(String registerEmail) {
		dependentData.registeredEmail = registerEmail;
	}

	public static String getRegisteredScreenName() {
		return registeredScreenName;
	}

	public static void setRegisteredScreenName(String registeredScreenName) {
		dependentData.registeredScreenName = registeredScreenName;
	}
	
	
	
}
