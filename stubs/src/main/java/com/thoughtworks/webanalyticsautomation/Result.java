/*
 * Stand-in for the web-analytics automation library, which no registry serves: only the members
 * that this framework calls. The README names it.
 */
package com.thoughtworks.webanalyticsautomation;

import java.util.ArrayList;

/**
 * The outcome of a verification: its status and one text per error.
 */
public class Result {
	private final Status verificationStatus;
	private final ArrayList<String> listOfErrors;

	public Result(Status verificationStatus, ArrayList<String> listOfErrors) {
		this.verificationStatus = verificationStatus;
		this.listOfErrors = listOfErrors;
	}

	public Status getVerificationStatus() {
		return verificationStatus;
	}

	public ArrayList<String> getListOfErrors() {
		return listOfErrors;
	}
}
