/* Stand-in for the calnotro framework's set helper. */
package com.calnotro.fw.common.util;

import java.util.Set;
import java.util.stream.Collectors;

public class SetKit {

	public static String set2String(Set<?> set, String sep) {
		return set == null ? "" : set.stream().map(String::valueOf).collect(Collectors.joining(sep));
	}
}
