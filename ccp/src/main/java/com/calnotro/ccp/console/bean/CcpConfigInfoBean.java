/*
 * Holds one configuration record: an id, code, name, value, status and memo. The defaults are 0,
 * empty strings and status 1.
 */
package com.calnotro.ccp.console.bean;

/**
 * 配置信息
 */
public class CcpConfigInfoBean {

	/**
	 * A configId of 0 marks a bean that came from no row, such as the empty bean the config cache
	 * returns for an unknown code.
	 */
	private int configId = 0;
	private String configCode = "";
	private String configName = "";
	private String configValue = "";
	/**
	 * A fresh bean has status 1, so an insert built from it writes 1 unless the caller sets
	 * another value.
	 */
	private int status = 1;
	private String memo = "";

	public int getConfigId() {
		return configId;
	}
	public void setConfigId(int configId) {
		this.configId = configId;
	}
	public String getConfigCode() {
		return configCode;
	}
	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}
	public String getConfigName() {
		return configName;
	}
	public void setConfigName(String configName) {
		this.configName = configName;
	}
	public String getConfigValue() {
		return configValue;
	}
	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

}
