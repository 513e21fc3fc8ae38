/*
 * Config code patterns for URL, corp id, user id and password; with store code S01 the URL code
 * reads MOBSET_SMS_URL_S01.
 */
package com.calnotro.ccp.server.sms.config;

/**
 * Mobset短信配置编码，{0}为商店编码
 */
public class MobsetConfig {

	public static final String MOBSET_SMS_URL = "MOBSET_SMS_URL_{0}";

	public static final String MOBSET_SMS_CORP_ID = "MOBSET_SMS_CORP_ID_{0}";

	public static final String MOBSET_SMS_USER_ID = "MOBSET_SMS_USER_ID_{0}";

	public static final String MOBSET_SMS_PASSWORD = "MOBSET_SMS_PASSWORD_{0}";
}
