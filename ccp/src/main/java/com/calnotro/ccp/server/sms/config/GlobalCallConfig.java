/*
 * Config code patterns for this provider's URL, user name, password and fixed IP; putting store
 * code S03 in place of {0} gives GLOBALCALL_SMS_URL_S03.
 */
package com.calnotro.ccp.server.sms.config;

/**
 * GlobalCall短信配置编码，{0}为商店编码
 */
public class GlobalCallConfig {

	public static final String GLOBALCALL_SMS_URL = "GLOBALCALL_SMS_URL_{0}";

	public static final String GLOBALCALL_SMS_USERNAME = "GLOBALCALL_SMS_USERNAME_{0}";

	public static final String GLOBALCALL_SMS_PASSWORD = "GLOBALCALL_SMS_PASSWORD_{0}";

	public static final String GLOBALCALL_SMS_FIXIP = "GLOBALCALL_SMS_FIXIP_{0}";
}
