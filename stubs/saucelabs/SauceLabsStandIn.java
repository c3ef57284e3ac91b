/*
 * Stand-in for the SauceLabs cloud, which commands browser machines that no machine here reaches.
 * It answers, on this machine, the addresses that the framework names:
 *   https://ondemand.saucelabs.com/wd/hub/...                WebDriver, forwarded to the local hub
 *   http://ondemand.saucelabs.com:80/selenium-server/driver/ Selenium RC, forwarded to the local hub
 *   https://saucelabs.com/rest/v1/<user>/jobs[/<id>], /<user>/tunnels[/<id>] (GET, POST, DELETE),
 *     /users/<user>[/usage], /info/status, /info/browsers, /info/counter
 * Each browser session becomes a job (its id, name, tags as SauceLabs keeps them, status "in
 * progress", then "complete" once the session ends); the REST answers come from those jobs and
 * from the tunnels that a POST creates (the part Sauce Connect plays). Any credentials are taken.
 * stubs/hosts.sh starts it as root (ports 80 and 443) with the key it makes:
 *   java stubs/saucelabs/SauceLabsStandIn.java <PKCS12 key store> <password>
 * and the framework's JVM finds it through -Djdk.net.hosts.file=stubs/hosts.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SauceLabsStandIn {

	static final String HUB = "http://localhost:4444";

	static class Job {
		String id, name, tags, browser, os, status = "in progress";
		long created = System.currentTimeMillis() / 1000, ended;
	}

	static final Map<String, Job> jobs = new LinkedHashMap<>();
	static final Map<String, String> tunnels = new LinkedHashMap<>();

	public static void main(String[] args) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/selenium-server/driver", SauceLabsStandIn::seleniumRc);
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(args[0])) {
			keys.load(in, args[1].toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, args[1].toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/wd/hub", SauceLabsStandIn::webDriver);
		https.createContext("/rest/v1", SauceLabsStandIn::rest);
		http.setExecutor(Executors.newCachedThreadPool());
		https.setExecutor(Executors.newCachedThreadPool());
		http.start();
		https.start();
		System.out.println("SauceLabs stand-in up on ports 80 and 443");
	}

	/** WebDriver: a new session becomes a job, its deletion completes it. */
	static void webDriver(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
			String method = exchange.getRequestMethod();
			byte[] request = exchange.getRequestBody().readAllBytes();
			byte[] response = forward(exchange, request);
			String text = new String(response, StandardCharsets.UTF_8);
			if (method.equals("POST") && path.equals("/wd/hub/session") && field(text, "sessionId") != null) {
				String capabilities = new String(request, StandardCharsets.UTF_8);
				addJob(field(text, "sessionId"), field(capabilities, "name"), field(capabilities, "tags"),
						field(capabilities, "browserName"), field(capabilities, "platform"));
			} else if (method.equals("DELETE") && path.matches("/wd/hub/session/[^/]+")) {
				complete(path.substring(path.lastIndexOf('/') + 1));
			}
		} catch (Exception e) {
			fail(exchange, e);
		}
	}

	/** Selenium RC: the JSON browser string of a new session gives the job its name and tags. */
	static void seleniumRc(HttpExchange exchange) {
		try {
			byte[] request = exchange.getRequestBody().readAllBytes();
			Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
			form.putAll(form(new String(request, StandardCharsets.UTF_8)));
			String answer = new String(forward(exchange, request), StandardCharsets.UTF_8);
			String browser = form.getOrDefault("1", "");
			if ("getNewBrowserSession".equals(form.get("cmd")) && answer.startsWith("OK,")) {
				addJob(answer.substring(3), field(browser, "name"), field(browser, "tags"),
						browser.startsWith("{") ? field(browser, "browser") : browser, field(browser, "os"));
			} else if ("testComplete".equals(form.get("cmd"))) {
				complete(form.get("sessionId"));
			}
		} catch (Exception e) {
			fail(exchange, e);
		}
	}

	/** The REST API, answered from the jobs and tunnels. */
	static void rest(HttpExchange exchange) {
		try {
			// No credentials are checked and the user name in the path is ignored, so jobs and
			// tunnels are listed for any user. SauceLabs requires basic authentication and answers
			// per account.
			String[] parts = exchange.getRequestURI().getPath().substring("/rest/v1/".length()).split("/");
			String method = exchange.getRequestMethod();
			String answer = null;
			synchronized (jobs) {
				// Fixed answers: /info/browsers lists only one Chrome entry, while SauceLabs lists
				// its full range of platforms.
				if (parts[0].equals("info")) {
					if (parts[1].equals("status"))
						answer = "{\"service_operational\": true, \"status_message\": \"Up\", \"wait_time\": 0}";
					else if (parts[1].equals("counter"))
						answer = "{\"count\": " + jobs.size() + "}";
					else if (parts[1].equals("browsers"))
						answer = "[{\"name\": \"googlechrome\", \"long_name\": \"Google Chrome\", \"os\": \"Linux\", "
								+ "\"selenium_name\": \"googlechrome\", \"short_version\": \"*\"}]";
				} else if (parts[0].equals("users") && parts.length == 2) {
					answer = "{\"id\": " + quote(parts[1]) + ", \"username\": " + quote(parts[1]) + "}";
				} else if (parts[0].equals("users") && parts.length == 3 && parts[2].equals("usage")) {
					long seconds = 0;
					for (Job job : jobs.values())
						seconds += (job.ended > 0 ? job.ended : System.currentTimeMillis() / 1000) - job.created;
					answer = "{\"username\": " + quote(parts[1]) + ", \"usage\": {\"jobs\": " + jobs.size()
							+ ", \"minutes\": " + (seconds + 59) / 60 + "}}";
				} else if (parts.length == 2 && parts[1].equals("jobs")) {
					List<String> list = new ArrayList<>();
					for (Job job : jobs.values())
						list.add(0, "{\"id\": " + quote(job.id) + "}");
					answer = "[" + String.join(", ", list) + "]";
				} else if (parts.length == 3 && parts[1].equals("jobs") && jobs.containsKey(parts[2])) {
					answer = json(jobs.get(parts[2]));
				} else if (parts.length == 2 && parts[1].equals("tunnels") && method.equals("POST")) {
					String id = UUID.randomUUID().toString().replace("-", "");
					tunnels.put(id, "running");
					answer = tunnel(id);
				} else if (parts.length == 2 && parts[1].equals("tunnels")) {
					List<String> list = new ArrayList<>();
					for (String id : tunnels.keySet())
						list.add(quote(id));
					answer = "[" + String.join(", ", list) + "]";
				} else if (parts.length == 3 && parts[1].equals("tunnels") && tunnels.containsKey(parts[2])) {
					if (method.equals("DELETE")) {
						tunnels.remove(parts[2]);
						answer = "{\"result\": true, \"id\": " + quote(parts[2]) + "}";
					} else
						answer = tunnel(parts[2]);
				}
			}
			byte[] body = (answer == null ? "{\"error\": \"Not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} catch (Exception e) {
			fail(exchange, e);
		}
	}

	static void addJob(String id, String name, String tags, String browser, String os) {
		Job job = new Job();
		job.id = id;
		job.name = name;
		job.tags = tags;
		job.browser = browser;
		job.os = os;
		synchronized (jobs) {
			jobs.put(id, job);
		}
		System.out.println("job " + id + " in progress: " + name);
	}

	static void complete(String id) {
		synchronized (jobs) {
			Job job = jobs.get(id);
			if (job != null) {
				job.status = "complete";
				job.ended = System.currentTimeMillis() / 1000;
				System.out.println("job " + id + " complete");
			}
		}
	}

	static String json(Job job) {
		return "{\"id\": " + quote(job.id) + ", \"name\": " + quote(job.name) + ", \"status\": " + quote(job.status)
				+ ", \"tags\": " + (job.tags == null ? "[]" : "[" + quote(job.tags) + "]") + ", \"browser\": "
				+ quote(job.browser) + ", \"os\": " + quote(job.os) + ", \"creation_time\": " + job.created
				+ ", \"end_time\": " + (job.ended > 0 ? String.valueOf(job.ended) : "null") + "}";
	}

	static String tunnel(String id) {
		return "{\"id\": " + quote(id) + ", \"status\": " + quote(tunnels.get(id)) + "}";
	}

	/** Sends the request on to the local hub and hands its answer back; returns the answer. */
	static byte[] forward(HttpExchange exchange, byte[] request) throws Exception {
		URI uri = exchange.getRequestURI();
		HttpURLConnection hub = (HttpURLConnection) new URL(HUB + uri.getRawPath()
				+ (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())).openConnection();
		hub.setInstanceFollowRedirects(false);
		hub.setRequestMethod(exchange.getRequestMethod());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null)
			hub.setRequestProperty("Content-Type", contentType);
		if (request.length > 0) {
			hub.setDoOutput(true);
			try (OutputStream out = hub.getOutputStream()) {
				out.write(request);
			}
		}
		int code = hub.getResponseCode();
		InputStream in = code >= 400 ? hub.getErrorStream() : hub.getInputStream();
		byte[] response = in == null ? new byte[0] : in.readAllBytes();
		for (String header : new String[] { "Content-Type", "Location" }) {
			String value = hub.getHeaderField(header);
			if (value != null)
				exchange.getResponseHeaders().add(header,
						value.replace(HUB, (exchange instanceof HttpsExchange ? "https://" : "http://")
								+ exchange.getRequestHeaders().getFirst("Host")));
		}
		exchange.sendResponseHeaders(code, response.length == 0 ? -1 : response.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(response);
		}
		return response;
	}

	static void fail(HttpExchange exchange, Exception e) {
		e.printStackTrace();
		try {
			exchange.sendResponseHeaders(500, -1);
		} catch (Exception ignored) {
		}
		exchange.close();
	}

	/** The text of a string field of a JSON object, wherever it stands in the text. */
	static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
	}

	static String quote(String text) {
		return text == null ? "null" : "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static Map<String, String> form(String text) throws Exception {
		Map<String, String> values = new LinkedHashMap<>();
		if (text != null && !text.isEmpty())
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return values;
	}
}
