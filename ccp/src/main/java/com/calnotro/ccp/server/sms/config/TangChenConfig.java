/*
 * Per-store config code patterns for URL, user id, account and password, plus a fixed action
 * value, send, which is a literal and not a config code to look up.
 */
package com.calnotro.ccp.server.sms.config;

/**
 * 唐辰短信配置编码，{0}为商店编码
 */
public class TangChenConfig {

	public static final String TANGCHEN_SMS_URL = "TANGCHEN_SMS_URL_{0}";

	public static final String TANGCHEN_SMS_USER_ID = "TANGCHEN_SMS_USER_ID_{0}";

	public static final String TANGCHEN_SMS_ACCOUNT = "TANGCHEN_SMS_ACCOUNT_{0}";

	public static final String TANGCHEN_SMS_PASSWORD = "TANGCHEN_SMS_PASSWORD_{0}";

	public static final String TANGCHEN_SMS_ACTION = "send";
}
