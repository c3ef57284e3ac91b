package com.Dorvelia.support;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Test data: pages served on this machine. /shop/<name> is a page titled <name>; /tagged also
 * sends a SiteCatalyst-style beacon with a few tags to /b/ss/, which answers with an empty image.
 */
public final class LocalSite {

	public static final String BEACON = "/b/ss/dorvelia/1/H.25?AQB=1&pageName=Home%20Page&c12=Shoes&v3=Summer%20Sale&AQE=1";

	private final HttpServer server;

	public LocalSite() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String page = "<html><head><title>" + path.substring(path.lastIndexOf('/') + 1)
					+ "</title></head><body><h1>" + path + "</h1>"
					+ (path.equals("/tagged") ? "<img src=\"" + BEACON + "\">" : "") + "</body></html>";
			byte[] body = path.startsWith("/b/ss/") ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", path.startsWith("/b/ss/") ? "image/gif" : "text/html");
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public String url(String path) {
		return "http://localhost:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}
}
