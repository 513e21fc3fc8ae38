/*
 * Per-store config code patterns for URL, user id, account and password, plus a fixed action
 * value, send, which is a literal and not a config code.
 */
package com.calnotro.ccp.server.sms.config;

/**
 * 数智短信配置编码，{0}为商店编码
 */
public class SuZhiConfig {

	public static final String SUZHI_SMS_URL = "SUZHI_SMS_URL_{0}";

	public static final String SUZHI_SMS_USER_ID = "SUZHI_SMS_USER_ID_{0}";

	public static final String SUZHI_SMS_ACCOUNT = "SUZHI_SMS_ACCOUNT_{0}";

	public static final String SUZHI_SMS_PASSWORD = "SUZHI_SMS_PASSWORD_{0}";

	public static final String SUZHI_SMS_ACTION = "send";
}
