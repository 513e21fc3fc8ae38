/*
 * Holds the ChinaCache interface user name, password and url, all defaulting to empty strings;
 * ChinaCacheConfigCache caches one instance of it.
 */
package com.calnotro.ccp.server.cdn.bean;

/**
 * ChinaCache接口信息
 */
public class ChinaCacheInfoBean {

	private String userName = "";
	private String password = "";
	private String url = "";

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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
