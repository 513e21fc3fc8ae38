/*
 * Stand-in for the Mobset SMS vendor SDK's connection bean: server URL, corporation id, user name, password.
 */
package com.mobset.bean;

public class DataObjectBean {

	private String serverIP = "";
	private String cordId = "";
	private String userName = "";
	private String passwd = "";

	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}

	public String getCordId() {
		return cordId;
	}

	public void setCordId(String cordId) {
		this.cordId = cordId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
}
