/* Stand-in for the calnotro framework's list helper. */
package com.calnotro.fw.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ListKit {

	/* Splits s at each sep; items are trimmed and empty ones dropped. */
	public static List<String> string2List(String s, String sep) {
		List<String> list = new ArrayList<String>();
		if (s == null || s.isEmpty()) {
			return list;
		}
		for (String item : s.split(Pattern.quote(sep))) {
			if (StringKit.isValid(item)) {
				list.add(item.trim());
			}
		}
		return list;
	}

	public static String list2String(List<String> list, String sep) {
		return list == null ? "" : String.join(sep, list);
	}
}
