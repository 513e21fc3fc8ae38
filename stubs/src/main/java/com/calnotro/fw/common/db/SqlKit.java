/*
 * Stand-in for the calnotro framework's SQL helper.
 */
package com.calnotro.fw.common.db;

import java.util.Collections;

public class SqlKit {

	/** @return "?, ?, ?" with count marks, for an "in (...)" condition */
	public static String parseInQuery(int count) {
		return String.join(", ", Collections.nCopies(count, "?"));
	}
}
