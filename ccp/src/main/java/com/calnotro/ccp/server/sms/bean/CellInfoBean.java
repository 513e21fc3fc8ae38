/*
 * Holds the endpoint URL, user id and password of one SMS provider account, each starting as empty
 * text rather than null.
 */
package com.calnotro.ccp.server.sms.bean;

/**
 * 移动短信接口信息
 */
public class CellInfoBean {

	private String url = "";
	private String userId = "";
	private String password = "";

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

}
