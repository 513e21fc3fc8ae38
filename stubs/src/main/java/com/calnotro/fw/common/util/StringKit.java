/* Stand-in for the calnotro framework's string helper. */
package com.calnotro.fw.common.util;

public class StringKit {

	public static boolean isValid(String s) {
		return s != null && !s.trim().isEmpty();
	}

	public static String lowerFirstChar(String s) {
		if (s == null || s.isEmpty()) {
			return s;
		}
		return Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}
}
