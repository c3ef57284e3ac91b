package com.Dorvelia.demo.testautomation.DTO;

import java.util.List;

/**
 * One test case of the report: its id, name, description, pass status and steps.
 */
public class TestCase {
	private String TestCaseId;
	private String TestCaseName;
	private String TestCaseDescription;
	private boolean TestCaseStatus;
	private String ParentURL;
	private String VideoURL;
	private String Browser;
	private List<TestStep> TestSteps;

	public final String getTestCaseId() {
		return this.TestCaseId;
	}

	public final void setTestCaseId(String value) {
		this.TestCaseId = value;
	}

	public final String getTestCaseName() {
		return this.TestCaseName;
	}

	public final void setTestCaseName(String value) {
		this.TestCaseName = value;
	}

	public final String getTestCaseDescription() {
		return this.TestCaseDescription;
	}

	public final void setTestCaseDescription(String value) {
		this.TestCaseDescription = value;
	}

	public final boolean getTestCaseStatus() {
		return this.TestCaseStatus;
	}

	public final void setTestCaseStatus(boolean value) {
		this.TestCaseStatus = value;
	}

	public final void setParentURL(String value) {
		this.ParentURL = value;
	}

	public final void setVideoURL(String value) {
		this.VideoURL = value;
	}

	public final void setBrowser(String value) {
		this.Browser = value;
	}

	public final List<TestStep> getTestSteps() {
		return this.TestSteps;
	}

	public final void setTestSteps(List<TestStep> value) {
		this.TestSteps = value;
	}
}
