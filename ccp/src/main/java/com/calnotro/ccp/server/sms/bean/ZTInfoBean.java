/*
 * Holds the connection settings of one SMS provider account: endpoint URL, user name, password and
 * product id, each starting as empty text so none is null until a setter stores null.
 */
package com.calnotro.ccp.server.sms.bean;

/**
 * ZT短信接口信息
 */
public class ZTInfoBean {

	private String url = "";
	private String userName = "";
	private String password = "";
	private String productId = "";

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
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}

}
