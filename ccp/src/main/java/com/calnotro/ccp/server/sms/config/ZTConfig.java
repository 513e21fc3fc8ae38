/*
 * Config codes for this provider's URL, user name, password and product id; none of them carries a
 * {0} store placeholder.
 */
package com.calnotro.ccp.server.sms.config;

/**
 * ZT短信配置编码
 */
public class ZTConfig {

	public static final String ZT_SMS_URL = "ZT_SMS_URL";

	public static final String ZT_SMS_USER_NAME = "ZT_SMS_USER_NAME";

	public static final String ZT_SMS_PASSWORD = "ZT_SMS_PASSWORD";

	public static final String ZT_SMS_PRODUCT_ID = "ZT_SMS_PRODUCT_ID";
}
