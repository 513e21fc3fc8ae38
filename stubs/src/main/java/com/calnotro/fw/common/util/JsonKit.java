/* Stand-in for the calnotro framework's JSON helper, on Jackson. */
package com.calnotro.fw.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonKit {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static String toJson(Object o) {
		try {
			return MAPPER.writeValueAsString(o);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("cannot write " + o.getClass().getName() + " as JSON", e);
		}
	}

	public static <T> T toBean(String json, Class<T> cls) throws JsonProcessingException {
		return MAPPER.readValue(json, cls);
	}
}
