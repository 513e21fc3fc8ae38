/* Stand-in for the calnotro framework's date helper. */
package com.calnotro.fw.common.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class DateKit {

	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	public static String getCurrentDateTime() {
		return LocalDateTime.now().format(DATE_TIME);
	}
}
