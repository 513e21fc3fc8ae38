/*
 * Groups one store's Weixin app credentials, appId and appSecret, keyed by store code; both names
 * are WeixinConfig.CONFIG_KEY_LIST keys with the first letter lower-cased.
 */
package com.calnotro.ccp.console.bean;

/**
 * 微信配置
 */
public class WeixinConfigBean {

	private String storeCode = "";
	private String appId = "";
	private String appSecret = "";

	public String getStoreCode() {
		return storeCode;
	}
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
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
