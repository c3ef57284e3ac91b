/*
 * Names one group of TestCase objects and holds their list; TestSuite keeps a list of these
 * groups, so a group sits between suite and case.
 */
package com.Dorvelia.demo.testautomation.DTO;

import java.util.List;

public class TestGroup {
	private String TestGroupName;
	private List<TestCase> TestCases;

	public final String getTestGroupName() {
		return this.TestGroupName;
	}

	public final void setTestGroupName(String value) {
		this.TestGroupName = value;
	}

	public final List<TestCase> getTestCases() {
		return this.TestCases;
	}

	public final void setTestCases(List<TestCase> value) {
		this.TestCases = value;
	}
}
