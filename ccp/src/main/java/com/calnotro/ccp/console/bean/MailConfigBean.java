/*
 * Groups one store's mail settings (store code, host, port, user, password and sender), all held
 * as strings that default to empty.
 */
package com.calnotro.ccp.console.bean;

/**
 * 邮件配置
 */
public class MailConfigBean {

	/**
	 * The five mail fields match the keys in MailConfig.CONFIG_KEY_LIST with the first letter
	 * lower-cased; for example, MailHost gives mailHost.
	 */
	private String storeCode = "";
	private String mailHost = "";
	/**
	 * The port is kept as a string, so any numeric check or conversion is left to the code that
	 * reads it.
	 */
	private String mailPort = "";
	private String mailUser = "";
	private String mailPassword = "";
	private String mailFrom = "";

	public String getStoreCode() {
		return storeCode;
	}
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
	public String getMailHost() {
		return mailHost;
	}
	public void setMailHost(String mailHost) {
		this.mailHost = mailHost;
	}
	public String getMailPort() {
		return mailPort;
	}
	public void setMailPort(String mailPort) {
		this.mailPort = mailPort;
	}
	public String getMailUser() {
		return mailUser;
	}
	public void setMailUser(String mailUser) {
		this.mailUser = mailUser;
	}
	public String getMailPassword() {
		return mailPassword;
	}
	public void setMailPassword(String mailPassword) {
		this.mailPassword = mailPassword;
	}
	public String getMailFrom() {
		return mailFrom;
	}
	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

}
