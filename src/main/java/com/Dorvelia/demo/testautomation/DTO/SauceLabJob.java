/*
 * Holds the details of one remote test job, linking a test case's id, name and start time to the
 * job id, page and video URLs and status, all as strings. Every setter returns this, so a record
 * can be filled in one chain, for example new SauceLabJob().setJobId(id).setJobStatus(status).
 */
package com.Dorvelia.demo.testautomation.DTO;

public class SauceLabJob {
	private String TestCaseId;
	private String TestCaseName;
	private String StartedTime;
	private String InternalIdentifier;
	private String JobId;
	private String JobUrl;
	private String JobVideoUrl;
	private String JobStatus;

	public String getTestCaseId() {
		return TestCaseId;
	}

	public SauceLabJob setTestCaseId(String testCaseId) {
		TestCaseId = testCaseId;
		return this;
	}

	public String getTestCaseName() {
		return TestCaseName;
	}

	public SauceLabJob setTestCaseName(String testCaseName) {
		TestCaseName = testCaseName;
		return this;
	}

	public String getStartedTime() {
		return StartedTime;
	}

	/**
	 * Takes the time as given text; nothing here parses or checks its format.
	 */
	public SauceLabJob setStartedTime(String dateTime) {
		StartedTime = dateTime;
		return this;
	}

	public String getInternalIdentifier() {
		return InternalIdentifier;
	}

	public SauceLabJob setInternalIdentifier(String internalIdentifier) {
		InternalIdentifier = internalIdentifier;
		return this;
	}

	public String getJobId() {
		return JobId;
	}

	public SauceLabJob setJobId(String jobId) {
		JobId = jobId;
		return this;
	}

	public String getJobUrl() {
		return JobUrl;
	}

	public SauceLabJob setJobUrl(String jobUrl) {
		JobUrl = jobUrl;
		return this;
	}

	public String getJobVideoUrl() {
		return JobVideoUrl;
	}

	public SauceLabJob setJobVideoUrl(String jobVideoUrl) {
		JobVideoUrl = jobVideoUrl;
		return this;
	}

	public String getJobStatus() {
		return JobStatus;
	}

	public SauceLabJob setJobStatus(String jobStatus) {
		JobStatus = jobStatus;
		return this;
	}

}
