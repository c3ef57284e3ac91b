package com.Dorvelia.customized;

import com.Dorvelia.demo.testautomation.Common.XMLReader;
import com.Dorvelia.demo.testautomation.Utilities.JustLogger;
import com.Dorvelia.demo.testautomation.Utilities.LogWriter;
import com.Dorvelia.demo.testautomation.Utilities.Utility;
import com.thoughtworks.webanalyticsautomation.Result;
import com.thoughtworks.webanalyticsautomation.Status;
import com.thoughtworks.webanalyticsautomation.plugins.WebAnalyticTool;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Verifies web-analytics tags. The expected tags of an action are the "name=value" texts of the
 * input-data file's elements named after the action; the actual ones are the query parameters of
 * the requests that the browser sent, captured from the network (HTTP_SNIFFER, through tcpdump,
 * which needs root) or read in the browser as the Omniture debugger shows them.
 */
public class xEngine {

	/** Lists the SiteCatalyst beacon requests that the page has made. */
	private static final String BEACON_SCRIPT = "var urls = [];"
			+ "var entries = window.performance.getEntriesByType('resource');"
			+ "for (var i = 0; i < entries.length; i++)"
			+ " if (entries[i].name.indexOf('/b/ss/') >= 0) urls.push(entries[i].name);"
			+ "return urls;";
	private static final Pattern REQUEST_LINE = Pattern
			.compile("(GET|POST|HEAD) (\\S+) HTTP/1\\.[01]");
	private static final Pattern HOST_HEADER = Pattern.compile("^Host: (\\S+)");

	private final WebAnalyticTool webAnalyticTool;
	private final boolean keepLoadedFileInMemory;
	private final Hashtable<String, String[]> loadedData = new Hashtable<String, String[]>();
	private final List<String> capturedUrls = Collections
			.synchronizedList(new ArrayList<String>());
	private Process sniffer;

	xEngine(WebAnalyticTool webAnalyticTool, boolean keepLoadedFileInMemory) {
		this.webAnalyticTool = webAnalyticTool;
		this.keepLoadedFileInMemory = keepLoadedFileInMemory;
	}

	/**
	 * For HTTP_SNIFFER, starts capturing the HTTP requests that leave the browser on this machine
	 * and returns once the capture listens. The debugger needs nothing started.
	 */
	public void enableWebAnalyticsTesting() {
		if (webAnalyticTool != WebAnalyticTool.HTTP_SNIFFER)
			return;
		capturedUrls.clear();
		final CountDownLatch listening = new CountDownLatch(1);
		final StringBuilder output = new StringBuilder();
		try {
			sniffer = new ProcessBuilder("tcpdump", "-i", "any", "-l", "-n",
					"-A", "-s", "0", "tcp").redirectErrorStream(true).start();
		} catch (Exception e) {
			throw new IllegalStateException("Could not start tcpdump: " + e.getMessage(), e);
		}
		// A test that fails before verifying leaves no capture running after the JVM
		final Process capturing = sniffer;
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			public void run() {
				capturing.destroy();
			}
		}));
		final BufferedReader reader = new BufferedReader(new InputStreamReader(
				sniffer.getInputStream()));
		Thread capture = new Thread(new Runnable() {
			public void run() {
				String path = null;
				try {
					for (String line; (line = reader.readLine()) != null;) {
						if (listening.getCount() > 0) {
							output.append(line).append('\n');
							if (line.startsWith("listening on"))
								listening.countDown();
							continue;
						}
						Matcher request = REQUEST_LINE.matcher(line);
						Matcher host = HOST_HEADER.matcher(line);
						if (request.find())
							path = request.group(2);
						else if (path != null && host.find()) {
							capturedUrls.add("http://" + host.group(1) + path);
							path = null;
						}
					}
				} catch (Exception e) {
				}
				listening.countDown();
			}
		}, "httpSniffer");
		capture.setDaemon(true);
		capture.start();
		try {
			listening.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		if (!sniffer.isAlive())
			throw new IllegalStateException("Packet capture did not start (it needs root): "
					+ output.toString().trim());
	}

	/**
	 * Checks the tags of actionName against the captured requests that match one of the URL
	 * patterns (regular expressions, found anywhere in the URL); fewer than
	 * minimumNumberOfPackets of them is an error. Stops the capture.
	 */
	public Result verifyWebAnalyticsData(String inputDataFileName,
			String actionName, String[] urlPatterns, int minimumNumberOfPackets,
			LogWriter logger) throws Exception {
		List<Pattern> patterns = new ArrayList<Pattern>();
		for (String pattern : urlPatterns)
			patterns.add(Pattern.compile(pattern));
		List<String> requests = new ArrayList<String>();
		// Requests still on their way are given a few seconds to be captured
		for (int wait = 0; wait < 50; wait++) {
			requests = matching(patterns);
			if (requests.size() >= minimumNumberOfPackets)
				break;
			Thread.sleep(100);
		}
		if (sniffer != null)
			sniffer.destroy();
		ArrayList<String> errors = new ArrayList<String>();
		if (requests.size() < minimumNumberOfPackets)
			errors.add("Expected at least " + minimumNumberOfPackets
					+ " request(s) matching " + String.join(", ", urlPatterns)
					+ " but captured " + requests.size());
		return verify(inputDataFileName, actionName, requests, logger, errors);
	}

	/**
	 * Checks the tags of actionName against the beacon requests that the page in the runner's
	 * browser has made.
	 */
	public Result verifyWebAnalyticsData(String inputDataFileName,
			String actionName, WebDriverScriptRunner runner, LogWriter logger)
			throws Exception {
		List<String> requests = new ArrayList<String>();
		for (Object url : (List<?>) runner.execute(BEACON_SCRIPT))
			requests.add(url.toString());
		return verify(inputDataFileName, actionName, requests, logger,
				new ArrayList<String>());
	}

	private List<String> matching(List<Pattern> urlPatterns) {
		List<String> requests = new ArrayList<String>();
		synchronized (capturedUrls) {
			for (String url : capturedUrls)
				for (Pattern pattern : urlPatterns)
					if (pattern.matcher(url).find()) {
						requests.add(url);
						break;
					}
		}
		return requests;
	}

	/**
	 * Each expected tag becomes one step of the logger's test case and, when it is missing from
	 * every request or differs, one error.
	 */
	private Result verify(String inputDataFileName, String actionName,
			List<String> requests, LogWriter logger, ArrayList<String> errors)
			throws Exception {
		for (String tag : expectedTags(inputDataFileName, actionName)) {
			String name = tag.substring(0, tag.indexOf('=')).trim();
			String expected = tag.substring(tag.indexOf('=') + 1).trim();
			String actual = null;
			for (String request : requests) {
				String value = queryParameter(request, name);
				if (value != null)
					actual = value;
				if (expected.equals(actual))
					break;
			}
			boolean pass = expected.equals(actual);
			if (actual == null)
				errors.add("Tag " + name + " not found, expected '" + expected + "'");
			else if (!pass)
				errors.add("Tag " + name + " expected '" + expected + "' but was '"
						+ actual + "'");
			logger.createTestStep(Utility.getDesc(tag), expected,
					actual == null ? "" : actual, pass);
		}
		JustLogger.logInfo("Verified " + actionName + " against " + requests.size()
				+ " request(s), errors: " + errors.size());
		return new Result(errors.isEmpty() ? Status.PASS : Status.FAIL, errors);
	}

	private String[] expectedTags(String inputDataFileName, String actionName)
			throws Exception {
		String key = inputDataFileName + "#" + actionName;
		if (loadedData.containsKey(key))
			return loadedData.get(key);
		String[] tags = new XMLReader(inputDataFileName).getNodesValue(actionName);
		if (keepLoadedFileInMemory)
			loadedData.put(key, tags);
		return tags;
	}

	private static String queryParameter(String url, String name) throws Exception {
		if (url.indexOf('?') < 0)
			return null;
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			if (key.equals(name))
				return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
		}
		return null;
	}
}
