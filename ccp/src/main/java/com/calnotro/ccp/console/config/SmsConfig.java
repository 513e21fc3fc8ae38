package com.calnotro.ccp.console.config;

/**
 * 短信配置项
 */
public class SmsConfig {

	/** 商店所用短信供应商(CELL, ZT, MOBSET, SUZHI, TANGCHEN, XUANWU) */
	public static String getSmsForwardKey(String storeCode) {
		// For example, "s01" gives "SMS_FORWARD_S01". Store codes that differ only in case
		// collide.
		return ("SMS_FORWARD_" + storeCode).toUpperCase();
	}

	/** 商店短信管理员手机号 */
	public static String getSmsPhoneManageKey(String storeCode) {
		// For example, "s01" gives "SMS_PHONE_MANAGE_S01".
		return ("SMS_PHONE_MANAGE_" + storeCode).toUpperCase();
	}
}
