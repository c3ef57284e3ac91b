/*
 * Carries one boolean flag and one untyped value through plain accessors; they start as false and
 * null.
 */
package com.Dorvelia.demo.testautomation.Common;

public class ValueHolder
{

	private boolean flag = false;
	private Object value = null;

	public void setFlag(boolean value)
	{
		this.flag = value;
	}

	public boolean getFlag()
	{
		return this.flag;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return this.value;
	}

}
