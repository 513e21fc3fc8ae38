/*
 * Lists the five mail settings and builds a store's config code for each; for example, store s1
 * with MailHost gives MAIL_S1_MAILHOST.
 */
package com.calnotro.ccp.console.config;

/**
 * 邮件配置项
 */
public class MailConfig {

	/** 配置项 {key, 名称}，key的首字母小写即为页面参数名 */
	public static final String[][] CONFIG_KEY_LIST = {
		{"MailHost", "服务器"},
		{"MailPort", "端口"},
		{"MailUser", "用户名"},
		{"MailPassword", "密码"},
		{"MailFrom", "发件人"}
	};

	public static String getMailConfigCode(String storeCode, String configKey) {
		return ("MAIL_" + storeCode + "_" + configKey).toUpperCase();
	}
}
