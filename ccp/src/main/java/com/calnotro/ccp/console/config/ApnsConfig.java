/*
 * Lists the two Apple store certificate settings and builds their config codes; for example, store
 * ab with AppStorePassword gives APNS_AB_APPSTOREPASSWORD.
 */
package com.calnotro.ccp.console.config;

/**
 * 苹果商店配置项
 */
public class ApnsConfig {

	/** 配置项 {key, 名称}，key的首字母小写即为页面参数名 */
	public static final String[][] CONFIG_KEY_LIST = {
		{"AppStoreKeyPath", "证书路径"},
		{"AppStorePassword", "证书密码"}
	};

	public static String getApnsConfigCode(String storeCode, String configKey) {
		return ("APNS_" + storeCode + "_" + configKey).toUpperCase();
	}
}
