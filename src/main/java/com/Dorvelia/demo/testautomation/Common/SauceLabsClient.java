/*
 * Fetches Sauce Labs job data over the REST API as raw response strings. getJobs and getJob build
 * a URL carrying the credentials as user info, add a JSON content type and a Basic Authorization
 * header, and share executeRequest. url, request, response and entity are fields that each call
 * overwrites.
 */
package com.Dorvelia.demo.testautomation.Common;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.Dorvelia.demo.testautomation.DTO.SauceLabCredentials;

public class SauceLabsClient
{
	private HttpClient httpClient = new DefaultHttpClient();
	private String username = SauceLabCredentials.getUserName();
	private String accessKey = SauceLabCredentials.getApiKey();
	private String url;
	private HttpGet request;
	private HttpResponse response;
	private HttpEntity entity;
	
	public SauceLabsClient()
	{
		
	}
	
	public String getJobs()
	{
		url = "https://" + username + ":" + accessKey
				+ "@saucelabs.com/rest/v1/"+ username +"/jobs";
		request = new HttpGet(url);
		request = addAuthHeaders(request);
		return executeRequest(request);
	}
	
	public String getJob(String id)
	{
		
		url = "https://" + username + ":" + accessKey 
				+ "@saucelabs.com/rest/v1/"+ username + "/jobs/"+ id; 
		
		request = new HttpGet(url);
		request = addAuthHeaders(request);
		return executeRequest(request);
	}

	public HttpGet addAuthHeaders(HttpGet request)
	{
		request.addHeader("Content-Type", "application/json");
		request.addHeader(
				"Authorization",
				"Basic "
						+ Base64Coder.encodeString(username + ":" + accessKey));

		return request;
	}
	
	/**
	 * The body comes back whatever the HTTP status. No entity gives null, and any exception gives
	 * a string starting "Error : " instead of a throw, so callers must tell that apart from JSON.
	 */
	private String executeRequest(HttpGet request)
	{
		try
		{
			response = httpClient.execute(request);
			entity = response.getEntity();	
			if (entity == null)
			{
				return null;
			}
			return EntityUtils.toString(entity);
		} catch (Exception e)
		{
			return ("Error : " + e.getMessage());
		}

	}
}
