/*
 * Per-store config code patterns for URL, user name, password and message type, plus a balance
 * floor held as a number; 10000 fen equals 100.00 in whole currency units.
 */
package com.calnotro.ccp.server.sms.config;

/**
 * 玄武短信配置编码，{0}为商店编码
 */
public class XuanWuConfig {

	public static final String XUANWU_SMS_URL = "XUANWU_SMS_URL_{0}";

	public static final String XUANWU_SMS_USERNAME = "XUANWU_SMS_USERNAME_{0}";

	public static final String XUANWU_SMS_PASSWORD = "XUANWU_SMS_PASSWORD_{0}";

	public static final String XUANWU_SMS_MSGTYPE = "XUANWU_SMS_MSGTYPE_{0}";

	/** 余额下限(分)，低于时通知管理员 */
	public static final long XUANWU_BALANCE = 10000L;
}
