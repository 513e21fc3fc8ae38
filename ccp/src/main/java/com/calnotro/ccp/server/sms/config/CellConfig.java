/*
 * Lists the config codes for this provider's URL, receive URL, user id and password; unlike the
 * per-store codes, they carry no {0} placeholder.
 */
package com.calnotro.ccp.server.sms.config;

/**
 * 移动短信配置编码
 */
public class CellConfig {

	public static final String CELL_SMS_URL = "CELL_SMS_URL";

	public static final String CELL_SMS_RECEIVE_URL = "CELL_SMS_RECEVIE_URL";

	public static final String CELL_SMS_USER_ID = "CELL_SMS_USER_ID";

	public static final String CELL_SMS_PASSWORD = "CELL_SMS_PASSWORD";
}
