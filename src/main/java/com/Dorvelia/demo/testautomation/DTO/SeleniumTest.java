/*
 * Top of the results tree: holds the list of TestSuite objects, each holding its own groups.
 */
package com.Dorvelia.demo.testautomation.DTO;

import java.util.List;

public class SeleniumTest {
	private List<TestSuite> TestSuites;

	public final List<TestSuite> getTestSuites() {
		return this.TestSuites;
	}

	public final void setTestSuites(List<TestSuite> value) {
		this.TestSuites = value;
	}
}
