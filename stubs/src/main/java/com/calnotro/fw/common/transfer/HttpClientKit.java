/* Stand-in for the calnotro framework's HTTP client helper, on java.net.http. */
package com.calnotro.fw.common.transfer;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.StringJoiner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientKit {

	private static final Logger log = LoggerFactory.getLogger(HttpClientKit.class);

	private static final Duration TIMEOUT = Duration.ofSeconds(10);

	private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(TIMEOUT)
			.followRedirects(HttpClient.Redirect.NORMAL).build();

	/* GET; spaces and other characters not allowed in a URL are percent-encoded in charset. */
	public HttpClientResultBean getContent(String url, String charset) {
		try {
			HttpRequest request = HttpRequest.newBuilder(URI.create(escapeUrl(url, Charset.forName(charset))))
					.timeout(TIMEOUT).GET().build();
			return call(request);
		} catch (IllegalArgumentException e) {
			log.error("GET failed: malformed url or unknown charset {}", charset);
			return new HttpClientResultBean(null);
		}
	}

	/* POST of the map as an UTF-8 application/x-www-form-urlencoded form. */
	public HttpClientResultBean postContent(String url, Map<String, ?> postData) {
		StringJoiner form = new StringJoiner("&");
		for (Map.Entry<String, ?> e : postData.entrySet()) {
			form.add(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
					+ URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
		}
		try {
			HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(TIMEOUT)
					.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
					.POST(HttpRequest.BodyPublishers.ofString(form.toString(), StandardCharsets.UTF_8)).build();
			return call(request);
		} catch (IllegalArgumentException e) {
			log.error("POST failed: malformed url");
			return new HttpClientResultBean(null);
		}
	}

	private HttpClientResultBean call(HttpRequest request) {
		try {
			HttpResponse<byte[]> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofByteArray());
			return new HttpClientResultBean(response.body());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			log.error("{} {} interrupted", request.method(), withoutQuery(request.uri()));
		} catch (Exception e) {
			log.error("{} {} failed: {}", request.method(), withoutQuery(request.uri()), e.toString());
		}
		return new HttpClientResultBean(null);
	}

	/* Urls are logged without their query: callers put passwords there. */
	private static String withoutQuery(URI uri) {
		return uri.getScheme() + "://" + uri.getRawAuthority() + uri.getRawPath();
	}

	private static String escapeUrl(String url, Charset charset) {
		StringBuilder sb = new StringBuilder();
		url.codePoints().forEach(cp -> {
			if (cp > 0x20 && cp < 0x7f && "\"<>\\^`{|}".indexOf(cp) < 0) {
				sb.append((char) cp);
			} else {
				for (byte b : new String(Character.toChars(cp)).getBytes(charset)) {
					sb.append(String.format("%%%02X", b & 0xff));
				}
			}
		});
		return sb.toString();
	}
}
