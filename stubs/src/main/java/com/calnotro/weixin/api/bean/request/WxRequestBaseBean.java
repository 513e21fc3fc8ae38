/*
 * Stand-in for the WeChat API library's base request bean: the official account's appId and appSecret.
 */
package com.calnotro.weixin.api.bean.request;

public class WxRequestBaseBean {

	private String appId = "";
	private String appSecret = "";

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}
}
