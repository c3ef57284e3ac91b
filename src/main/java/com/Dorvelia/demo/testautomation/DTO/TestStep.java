package com.Dorvelia.demo.testautomation.DTO;

/**
 * One step of a test case: what was done, the expected and actual data, its screenshot and result.
 */
public class TestStep {
	private String StepNumber;
	private String Description;
	private String ExceptedData;
	private String ActualData;
	private String ImageName;
	private String ImagePath;
	private boolean Result;

	public final String getStepNumber() {
		return this.StepNumber;
	}

	public final void setStepNumber(String value) {
		this.StepNumber = value;
	}

	public final String getDescription() {
		return this.Description;
	}

	public final void setDescription(String value) {
		this.Description = value;
	}

	public final void setExceptedData(String value) {
		this.ExceptedData = value;
	}

	public final void setActualData(String value) {
		this.ActualData = value;
	}

	public final void setImageName(String value) {
		this.ImageName = value;
	}

	public final void setImagePath(String value) {
		this.ImagePath = value;
	}

	public final boolean getResult() {
		return this.Result;
	}

	public final void setResult(boolean value) {
		this.Result = value;
	}
}
