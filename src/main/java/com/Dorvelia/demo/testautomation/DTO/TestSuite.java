/*
 * Describes one suite run by name, environment, execution type and date-time text, and holds its
 * list of TestGroup objects, which in turn hold test cases; SeleniumTest keeps a list of these
 * suites.
 */
package com.Dorvelia.demo.testautomation.DTO;

import java.util.List;

public class TestSuite {

	private String TestSuiteName;
	private String Environment;
	private String ExecutionType;
	/**
	 * Plain text, so whatever format the caller supplies is stored unparsed.
	 */
	private String TestDateTime;
	private List<TestGroup> TestGroups;

	public final String getTestSuiteName() {
		return this.TestSuiteName;
	}

	public final void setTestSuiteName(String value) {
		this.TestSuiteName = value;
	}

	public final String getEnvironment() {
		return this.Environment;
	}

	public final void setEnvironment(String value) {
		this.Environment = value;
	}

	public final String getTestDateTime() {
		return this.TestDateTime;
	}

	public final void setTestDateTime(String value) {
		this.TestDateTime = value;
	}

	public final List<TestGroup> getTestGroups() {
		return this.TestGroups;
	}

	public final void setTestGroups(List<TestGroup> value) {
		this.TestGroups = value;
	}

	public final String getExecutionType() {
		return this.ExecutionType;
	}

	public final void setExecutionType(String executionType) {
		this.ExecutionType = executionType;
	}
}
