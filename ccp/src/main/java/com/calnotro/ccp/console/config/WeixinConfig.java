/*
 * Lists the Weixin AppId and AppSecret settings; for example, store s1 with AppId gives config
 * code WEIXIN_S1_APPID.
 */
package com.calnotro.ccp.console.config;

/**
 * 微信配置项
 */
public class WeixinConfig {

	/** 配置项 {key, 名称}，key的首字母小写即为页面参数名 */
	public static final String[][] CONFIG_KEY_LIST = {
		{"AppId", "AppId"},
		{"AppSecret", "AppSecret"}
	};

	public static String getWeixinConfigCode(String storeCode, String configKey) {
		return ("WEIXIN_" + storeCode + "_" + configKey).toUpperCase();
	}
}
