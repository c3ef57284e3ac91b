package com.Dorvelia.demo.testautomation.Common;

import com.Dorvelia.demo.testautomation.DTO.SauceLabCredentials;
import com.Dorvelia.demo.testautomation.Utilities.JustLogger;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SauceConnectHelper {
	public SauceConnectHelper() {

	}

	/**
	 * Starts Sauce-Connect Process
	 * 
	 * @return nothing
	 * @exception Throws
	 *                Exception
	 */
	public void startTunnel() throws Exception {

		// Tunnels already running for the account are shut down before a new one is launched.
		stopAllTunnels();
		
		Map<String, String> env = System.getenv();
		String JAVA_HOME = env.get("JAVA_HOME");
		String SAUCE_HOME = env.get("SAUCE_HOME");

		if (JAVA_HOME == null) {
			throw new Exception("Please set variable JAVA_HOME");
		}

		if (SAUCE_HOME == null) {
			throw new Exception("Please set variable SAUCE_HOME");
		}

		// Paths use "\\" and java.exe, so this check only passes on Windows hosts.
		File java_file = new File(JAVA_HOME + "\\bin\\java.exe");

		if (!java_file.exists()) {
			throw new Exception("No java.exe found at: " + JAVA_HOME + "\\bin\\java.exe");
		}

		File sauce_connect_file = new File(SAUCE_HOME + "\\Sauce-Connect.jar");

		if (!sauce_connect_file.exists()) {
			throw new Exception("No Sauce-Connect.jar found at: " + SAUCE_HOME + "\\Sauce-Connect.jar");
		}

		// The handle is kept so stopAllTunnels can destroy it. The command goes as an argument list,
		// and the tunnel's output goes to this process's console, so that it never fills a pipe.
		this.tunnelProcess = new ProcessBuilder(JAVA_HOME + "\\bin\\java.exe", "-jar",
				SAUCE_HOME + "\\Sauce-Connect.jar", UserName, APIKey).inheritIO().start();
	}

	/**
	 * Wait untill all tunnels up.
	 * 
	 * @exception Throws
	 *                Exception
	 */
	public void waitUntilAllTunnelsAreUp() throws Exception {
		JustLogger.logInfo("Waiting for all tunnels to come up!");
		RESTAPI api = new RESTAPI();
		
		JSONArray jarray = getTunnelsList(api);
		int count = 0;
		// Each fetch sleeps one second, so this waits about two minutes for any tunnel to appear.
		// It then carries on even if none did.
		while (jarray.length() == 0) {
			count++;
			if (count > 120) {
				break;
			}
			jarray = getTunnelsList(api);
		}
		
		if (jarray.length() > 0) {
			int i = 0;
			while (true) {
				String TunnelInfo = api.getTunnelInfo(jarray.get(i).toString());

				JustLogger.logInfo(TunnelInfo);

				// Polls tunnel i until its status is "running". count is shared with the first
				// wait, so the 120-attempt budget covers both, and every poll of a tunnel that is
				// not running yet uses it up too.
				while (true) {					
					jarray = getTunnelsList(api);
					while (jarray.length() == 0) {
						count++;
						if (count > 120) {
							break;
						}
						jarray = getTunnelsList(api);
					}
					// The tunnels from i on are gone from the list
					if (i >= jarray.length()) {
						break;
					}
					
					TunnelInfo = api.getTunnelInfo(jarray.get(i).toString());
					JSONObject jTunnelInfo = new JSONObject(TunnelInfo);
					JustLogger.logInfo("Tunnel " + jTunnelInfo.get("id").toString() + " is "
							+ jTunnelInfo.get("status").toString());
					if (jTunnelInfo.get("status").toString().equalsIgnoreCase("running")) {
						i++;
						break;
					}
					count++;
					if (count > 120) {
						throw new Exception("Tunnel " + jTunnelInfo.get("id").toString() + " is still "
								+ jTunnelInfo.get("status").toString());
					}
				}

				// Ends once every tunnel in the latest list has been seen running.
				if (i >= jarray.length()) {
					break;
				}
			}
		} 
		JustLogger.logInfo("All tunnels are up!");
	}

	/**
	 * Stops all tunnels
	 * @exception Throws Exception
	 */
	public void stopAllTunnels() throws Exception {
		// Local destroy failures are ignored so the remote shutdown still runs.
		try {
			if (this.tunnelProcess != null) {
				this.tunnelProcess.destroy();
			}
		} catch (Exception e) {

		}
		
		RESTAPI api = new RESTAPI();
		
		JSONArray jarray = getTunnelsList(api);
		
		if (jarray.length() > 0) {
			int i = 0;
			while (true) {
				String TunnelInfo = api.getTunnelInfo(jarray.get(i).toString());
				JSONObject jTunnelInfo = new JSONObject(TunnelInfo);
				// Only tunnels reporting "running" are deleted.
				if (jTunnelInfo.get("status").toString().equalsIgnoreCase("running")) {
					stopTunnel(jarray.get(i).toString());
				}
				i++;
				if (i >= jarray.length()) {
					break;
				}
			}
		}
	}
	
	private JSONArray getTunnelsList(RESTAPI api) throws Exception {
		// Every list fetch waits one second first, which paces all polling loops here.
		Thread.sleep(1000);
		return new JSONArray(api.getTunnelsList());
	}

	private void stopTunnel(String tunnelID) throws Exception {
		JustLogger.logInfo("Shutting down tunnel: " + tunnelID);
		URL url = new URL("https://" + UserName + ":" + APIKey + "@saucelabs.com/rest/v1/" + UserName + "/tunnels/" + tunnelID);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setDoOutput(true);
		connection.addRequestProperty("Content-Type", "application/json");
		connection.addRequestProperty("Authorization", "Basic " + Base64Coder.encodeString(UserName + ":" + APIKey));
		connection.setRequestMethod("DELETE");
		connection.connect();
		// getInputStream sends the DELETE and throws IOException on an HTTP error status.
		InputStream stream = connection.getInputStream();
		System.out.println(new String(stream.readAllBytes(), "UTF-8"));
		stream.close();
		connection.disconnect();
		JustLogger.logInfo("Tunnel " + tunnelID + " is terminated!");
	}

	private final String UserName = SauceLabCredentials.getUserName();
	private final String APIKey = SauceLabCredentials.getApiKey();
	Process tunnelProcess;
}
