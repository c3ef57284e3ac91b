/*
 * Fetches JSON text from the v1 REST service at saucelabs.com. Each public getter builds a
 * resource URL, wraps it in an HttpGet, passes it through commanFunctionalities to add a JSON
 * content type and Basic credentials, and returns the body from getResponse. Job, tunnel and
 * account calls put the user name in the path, but the info calls do not. URL, get, response and
 * resEntity are instance fields that every call overwrites, so one instance serves one request at
 * a time.
 */
package com.Dorvelia.demo.testautomation.Common;

import com.Dorvelia.demo.testautomation.DTO.SauceLabCredentials;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RESTAPI
{
	// SauceLab Attributes
	private HttpClient client = new DefaultHttpClient();
	/**
	 * Read once per instance at construction, and used both in the URL's user-info part and in the
	 * Authorization header.
	 */
	private String user = SauceLabCredentials.getUserName();
	private String key = SauceLabCredentials.getApiKey();

	// RESTFUL URLs
	private String URL;
	private HttpGet get;
	private HttpResponse response;
	private HttpEntity resEntity;

	// Jobs
	public String getAllJobsInfo()
	{
		URL = "https://" + user + ":" + key + "@saucelabs.com/rest/v1/" + user + "/jobs";
		get = new HttpGet(URL);

		get = commanFunctionalities(get);

		return getResponse(get);
	}

	public String getAccountInfo()
	{
		URL = "https://" + user + ":" + key + "@saucelabs.com/rest/v1/users/" + user;
		get = new HttpGet(URL);

		get = commanFunctionalities(get);

		return getResponse(get);
	}

	public String getUsageInfo()
	{
		URL = "https://" + user + ":" + key + "@saucelabs.com/rest/v1/users/" + user + "/usage";
		get = new HttpGet(URL);

		get = commanFunctionalities(get);

		return getResponse(get);
	}

	public String getJobInfo(String id)
	{
		// The id is concatenated unescaped, so a null id yields a path ending in /jobs/null.
		URL = "https://" + user + ":" + key + "@saucelabs.com/rest/v1/" + user + "/jobs/" + id;
		get = new HttpGet(URL);

		get = commanFunctionalities(get);

		return getResponse(get);
	}

	// Tunnels
	public String getTunnelsList()
	{
		URL = "https://" + user + ":" + key + "@saucelabs.com/rest/v1/" + user + "/tunnels";
		get = new HttpGet(URL);

		get = commanFunctionalities(get);

		return getResponse(get);
	}

	public String getTunnelInfo(String id)
	{
		URL = "https://" + user + ":" + key + "@saucelabs.com/rest/v1/" + user + "/tunnels/" + id;
		get = new HttpGet(URL);

		get = commanFunctionalities(get);

		return getResponse(get);
	}

	// Info
	public String getStatusInfo()
	{
		URL = "https://saucelabs.com/rest/v1/info/status";
		get = new HttpGet(URL);

		get = commanFunctionalities(get);

		return getResponse(get);
	}

	public String getBrowsersInfo()
	{
		URL = "https://saucelabs.com/rest/v1/info/browsers";
		get = new HttpGet(URL);

		get = commanFunctionalities(get);

		return getResponse(get);
	}

	public String getTestCountInfo()
	{
		URL = "https://saucelabs.com/rest/v1/info/counter";
		get = new HttpGet(URL);

		get = commanFunctionalities(get);

		return getResponse(get);
	}

	public HttpGet commanFunctionalities(HttpGet get)
	{
		get.addHeader("Content-Type", "application/json");
		// Mutates and returns the same request object; the header value is "Basic " plus
		// Base64Coder's encoding of user:key.
		get.addHeader("Authorization", "Basic " + Base64Coder.encodeString(user + ":" + key));
		return get;
	}

	private String getResponse(HttpGet get)
	{
		try
		{
			// The HTTP status is not checked, so the body of an error response comes back like any
			// other.
			response = client.execute(get);
			resEntity = response.getEntity();
			if (resEntity != null)
			{
				return EntityUtils.toString(resEntity);
			} else
			{
				return null;
			}
		} catch (Exception e)
		{
			// A failure comes back as text beginning "Error : " rather than as an exception, and
			// JSONParser then fails to read it as JSON and yields null.
			return "Error : " + e.getMessage();

		}
	}

}
