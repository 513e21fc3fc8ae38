/*
 * Holds one store's Apple store settings (store code, key path and password), each starting as an
 * empty string so an unset field reads as "" rather than null.
 */
package com.calnotro.ccp.console.bean;

/**
 * 苹果配置
 */
public class ApnsConfigBean {
	
	private String storeCode = "";
	private String appStoreKeyPath = "";
	private String appStorePassword = "";
	
	public String getStoreCode() {
		return storeCode;
	}
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
	public String getAppStoreKeyPath() {
		return appStoreKeyPath;
	}
	public void setAppStoreKeyPath(String appStoreKeyPath) {
		this.appStoreKeyPath = appStoreKeyPath;
	}
	public String getAppStorePassword() {
		return appStorePassword;
	}
	public void setAppStorePassword(String appStorePassword) {
		this.appStorePassword = appStorePassword;
	}

}
