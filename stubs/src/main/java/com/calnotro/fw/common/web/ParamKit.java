/* Stand-in for the calnotro framework's request parameter helper. */
package com.calnotro.fw.common.web;

import com.calnotro.fw.common.util.ListKit;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class ParamKit {

	public static String getParameter(HttpServletRequest request, String name) {
		return request.getParameter(name);
	}

	public static String getParameter(HttpServletRequest request, String name, String defaultValue) {
		String value = request.getParameter(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	public static int getIntParameter(HttpServletRequest request, String name, int defaultValue) {
		String value = request.getParameter(name);
		try {
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/* The non-empty values of the comma-separated parameter names. */
	public static HashMap<String, String> getParameterMap(HttpServletRequest request, String names) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String name : ListKit.string2List(names, ",")) {
			String value = request.getParameter(name);
			if (value != null && !value.isEmpty()) {
				map.put(name, value);
			}
		}
		return map;
	}
}
