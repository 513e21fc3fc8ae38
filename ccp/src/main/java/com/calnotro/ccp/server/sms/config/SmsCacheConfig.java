/*
 * Builds cache keys by prefixing a company code: CELL gives SMS_CONFIG_CELL or
 * SMS_REC_CONFIG_CELL, and a null code gives SMS_CONFIG_null.
 */
package com.calnotro.ccp.server.sms.config;

/**
 * 短信缓存Key
 */
public class SmsCacheConfig {

	public static String getSmsConfigByCode(String company) {
		return "SMS_CONFIG_" + company;
	}

	public static String getSmsRecConfigByCode(String company) {
		return "SMS_REC_CONFIG_" + company;
	}
}
