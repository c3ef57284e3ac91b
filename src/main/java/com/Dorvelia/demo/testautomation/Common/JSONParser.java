package com.Dorvelia.demo.testautomation.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser
{

	/**
	 * Returns the array element at index as text, or null when parsing or the lookup throws
	 * JSONException.
	 */
	private String parseJSONArray(String _json, int index)
	{
		JSONArray jsonArray = null;
		String value = null;
		try
		{
			jsonArray = new JSONArray(_json);
			value = jsonArray.getString(index);
		} catch (JSONException e)
		{
			System.out.println("Exception While reading JSON Value:@parseJSONArray(String,int) " + _json + "\nException: " + e.getMessage());
			e.printStackTrace();
			value = null;
		}
		return value;

	}

	/**
	 * If _json is an array, element i is taken first and key is read from that object; any failure
	 * returns null.
	 */
	public String getJSONValue(String _json, String key, int i)
	{
		System.out.println("JSON Value Passed:@getJSONValue(String,String,int) " + _json);
		String value = null;
		if (_json.startsWith("["))
		{
			_json = parseJSONArray(_json, i);
		}
		JSONObject jObject = null;
		try
		{
			jObject = new JSONObject(_json);
			value = jObject.getString(key);
		} catch (Exception e)
		{
			// An element that is itself an array is read again one level down. An index out of
			// range leaves _json null.
			if (_json != null && _json.startsWith("["))
			{
				_json = parseJSONArray(_json, i);
				return getJSONValue(_json, key, i);
			}
			System.out.println("Exception While reading JSON Value:@getJSONValue(String,String,int) " + _json + "\nException: " + e.getMessage());
			e.printStackTrace();
			value = null;
		}
		return value;
	}

	/**
	 * Fetches each job's info and returns the id of the first whose tags GUID matches, or null
	 * when no job carries the GUID.
	 */
	public String getJSONValue(String _json, String key, String GUID)
	{

		String jobID = null;
		String value = null;
		JSONArray jsonArray = null;
		try
		{
			jsonArray = new JSONArray(_json);
		} catch (JSONException e)
		{
			System.out.println("Exception While reading JSON Value:@getJSONValue(String,String,String) " + _json + "\nException: " + e.getMessage());
			e.printStackTrace();
			return null;
		}

		for (int i = 0; i < jsonArray.length(); i++)
		{
			RESTAPI api = new RESTAPI();
			jobID = getJSONValue(_json, key, i);
			String JsonJobInfo = api.getJobInfo(jobID);
			String tags = this.getJSONValue(JsonJobInfo, "tags", 0);
			if (tags != null)
			{
				// When tags is an array, only its first element is searched for GUID.
				value = this.getJSONValue(tags, "GUID", 0);
				if (GUID.equalsIgnoreCase(value))
				{
					return jobID;
				}
			}
		}
		return null;
	}
}
