/*
 * Holds a boolean outcome, false by default, and an optional payload object, null by default, each
 * set and read separately.
 */
package com.Dorvelia.demo.testautomation.Common;

public class Result {
	
	private boolean result = false;
	private Object object = null;

	public void setResult(boolean value) {
		result = value;
	}

	public boolean getResult() {
		return result;
	}
	
	public void setObject(Object value) {
		object = value;
	}
	
    public Object getObject() {
		return object;
	}   
}
