/* Stand-in for the calnotro framework's "alert, then go back or go to" response page. */
package com.calnotro.fw.common.web;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class HttpResponseKit {

	public static void alertMessage(HttpServletResponse response, String message, int backSteps) throws IOException {
		writeScript(response, "alert(" + jsString(message) + ");history.go(" + (-backSteps) + ");");
	}

	public static void alertMessage(HttpServletResponse response, String message, String url) throws IOException {
		writeScript(response, "alert(" + jsString(message) + ");location.href=" + jsString(url) + ";");
	}

	private static void writeScript(HttpServletResponse response, String script) throws IOException {
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().print("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head><body><script>"
				+ script + "</script></body></html>");
		response.getWriter().flush();
	}

	/* A single-quoted JS literal; quotes, backslash, markup characters and line breaks become \\uXXXX. */
	private static String jsString(String s) {
		StringBuilder sb = new StringBuilder("'");
		for (char c : String.valueOf(s).toCharArray()) {
			if (c < 0x20 || "'\"\\<>&".indexOf(c) >= 0 || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('\'').toString();
	}
}
