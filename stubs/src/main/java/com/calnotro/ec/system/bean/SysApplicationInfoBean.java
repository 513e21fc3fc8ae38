/*
 * Stand-in for the ec system service's application bean: one row of the stand-in table ec_sys_application.
 */
package com.calnotro.ec.system.bean;

public class SysApplicationInfoBean {

	private int appId;
	private String appName = "";

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
