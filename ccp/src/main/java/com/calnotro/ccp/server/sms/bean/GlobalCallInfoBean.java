/*
 * Holds the connection settings of one SMS provider account: endpoint URL, user name, password and
 * a fixed IP value. Each starts as empty text, so none is null until a setter stores null.
 */
package com.calnotro.ccp.server.sms.bean;

/**
 * GlobalCall短信接口信息
 */
public class GlobalCallInfoBean {

	private String url = "";
	private String userName = "";
	private String password = "";
	private String fixIp = "";

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getFixIp() {
		return fixIp;
	}
	public void setFixIp(String fixIp) {
		this.fixIp = fixIp;
	}

}
