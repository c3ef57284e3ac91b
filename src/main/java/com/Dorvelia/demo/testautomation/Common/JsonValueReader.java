package com.Dorvelia.demo.testautomation.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonValueReader
{
	
	/**
	 * Returns element index as a string, or null when parsing or lookup throws JSONException,
	 * including an out-of-range index.
	 */
	private String parseJsonArray(String _json, int index)
	{
		JSONArray jArray = null;
		String value = null;
		try
		{
			jArray = new JSONArray(_json);
			value = jArray.getString(index);
		}
		catch (JSONException e)
		{
			if(debug) System.out.println("Exception While reading JSON Value:@parseJSONArray(String,int) "+_json+"\nException: " + e.getMessage());
			e.printStackTrace();
			return null;
		}
		return value;
	}
	
	/**
	 * For array input, element i is taken first and then read as an object. Returns null if that
	 * element or the key cannot be read.
	 */
	public String getJSONValue(String _json, String key, int i)
	{
		String value = null;
		if(debug) System.out.println("JSON Value Passed:@getJSONValue(String,String,int) "+_json);
		if (_json.startsWith("["))
		{
			_json = parseJsonArray(_json, i);
		}
		JSONObject jObject = null;
		
		try
		{
			jObject = new JSONObject(_json);
			value = jObject.getString(key);
		}
		catch (Exception e)
		{
			// An element that is itself an array is read again one level down. An index out of
			// range leaves _json null.
			if (_json != null && _json.startsWith("["))
			{
				_json = parseJsonArray(_json, i);
				return getJSONValue(_json, key, i);
			}
			if(debug) System.out.println("Exception While reading JSON Value:@getJSONValue(String,String,int) "+_json+"\nException: " + e.getMessage());
			e.printStackTrace();
			return null;
		}
		return value;
		
	}
	
	/**
	 * Does one HTTP request per element and reads tags[0].GUID from each job. Returns the first
	 * key value whose GUID matches, ignoring case, or null when no job carries the GUID.
	 */
	public String findJsonValueByGuid(String _json, String key,
			String GUID)
	{
		String value = null;
		String tags = null;
		JSONArray jArray = null;

		try
		{
			jArray = new JSONArray(_json);
		}
		catch (JSONException e)
		{
			if(debug) System.out.println("Exception While reading JSON Value:@getJSONValue(String,String,String) "+_json+"\nException: " + e.getMessage());
			e.printStackTrace();
			return null;
		}
		for (int i = 0; i < jArray.length(); i++)
		{
			SauceLabsClient api = new SauceLabsClient();
			value= getJSONValue(_json, key, i);
			String jobJson= api.getJob(value);
			tags= getJSONValue(jobJson, "tags", 0);
			if(tags!= null){
			if (GUID.equalsIgnoreCase(getJSONValue(tags, "GUID", 0)))
				return value;
			}
		}
		return null;
	}
	
	private boolean debug = true;
}
