/* Stand-in for the calnotro framework's map helper. */
package com.calnotro.fw.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapKit {

	/* Each entry as {key, value}, for JSP pages (${cond[0]}, ${cond[1]}). */
	public static List<String[]> map2List(HashMap<String, String> map) {
		List<String[]> list = new ArrayList<String[]>();
		for (Map.Entry<String, String> e : map.entrySet()) {
			list.add(new String[] { e.getKey(), e.getValue() });
		}
		return list;
	}

	public static int getIntValueFromMap(String key, HashMap<String, String> map) {
		String value = map.get(key);
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
