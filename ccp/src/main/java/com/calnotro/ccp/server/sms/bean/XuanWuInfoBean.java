/*
 * Holds the connection settings of one SMS provider account: endpoint URL, user name and password
 * as empty text, plus a message type kept as a primitive int that defaults to 0 and can never be
 * null.
 */
package com.calnotro.ccp.server.sms.bean;

/**
 * 玄武短信接口信息
 */
public class XuanWuInfoBean {

	private String url = "";
	private String userName = "";
	private String password = "";
	private int msgType = 0;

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
	public int getMsgType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

}
