/* Stand-in for the calnotro framework's status/name pair used by option lists. */
package com.calnotro.fw.common.bean;

public class StatusBean {

	private final int status;
	private final String name;

	public StatusBean(int status, String name) {
		this.status = status;
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}
}
