/* Stand-in for the calnotro framework's status list helper. */
package com.calnotro.fw.common.util;

import com.calnotro.fw.common.bean.StatusBean;

import java.util.HashMap;
import java.util.List;

public class StatusKit {

	public static HashMap<String, String> toMap(List<StatusBean> list) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (StatusBean bean : list) {
			map.put(String.valueOf(bean.getStatus()), bean.getName());
		}
		return map;
	}
}
