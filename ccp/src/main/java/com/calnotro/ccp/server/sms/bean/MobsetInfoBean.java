/*
 * Holds the connection settings of one SMS provider account: endpoint URL, corp id, user name and
 * password, each starting as empty text so none is null until a setter stores null.
 */
package com.calnotro.ccp.server.sms.bean;

/**
 * Mobset短信接口信息
 */
public class MobsetInfoBean {

	private String url = "";
	private String corpId = "";
	private String userName = "";
	private String password = "";

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getCorpId() {
		return corpId;
	}
	public void setCorpId(String corpId) {
		this.corpId = corpId;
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

}
