package com.calnotro.ccp.server;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The vendors' side in tests: an HTTP listener on 127.0.0.1 that records each request as
 * "METHOD /path?query body", decoded (GBK under /xuanwu, as XuanWu's text is sent), and answers reply
 * (ChinaCache: a task id to the POST, its result to the GET).
 */
public class VendorListener {

	private final HttpServer server;
	private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	/**
	 * Volatile because tests set it while the server's thread reads it.
	 */
	public volatile String reply = "0";

	public VendorListener() throws Exception {
		// Port 0 takes a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getRawPath();
			// ISO-8859-1 keeps each byte as one char, so nothing is lost before the decode.
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			String raw = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + "?"
					+ exchange.getRequestURI().getRawQuery() + " " + body;
			// URLDecoder also turns "+" into a space. A missing query shows as "null".
			requests.add(URLDecoder.decode(raw, path.startsWith("/xuanwu") ? "GBK" : "UTF-8"));
			// The cdn answers let the refresh read task1's result. Other paths get reply.
			String answer = !path.startsWith("/cdn") ? reply
					: exchange.getRequestMethod().equals("POST") ? "{\"r_id\":\"task1\"}" : "{\"status\":\"SUCCESS\"}";
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** @return the next request, waiting up to 10 seconds; null when none came */
	public String next() throws InterruptedException {
		return poll(10);
	}

	public String poll(int seconds) throws InterruptedException {
		return requests.poll(seconds, TimeUnit.SECONDS);
	}

	/** @return the next request under path, skipping others */
	public String next(String path) throws InterruptedException {
		String request;
		// Returns null once no request comes within 10 seconds of the last one.
		while ((request = next()) != null && !request.contains(" " + path + "?")) {
		}
		return request;
	}

	public void clear() {
		requests.clear();
	}

	public void stop() {
		server.stop(0);
	}
}
