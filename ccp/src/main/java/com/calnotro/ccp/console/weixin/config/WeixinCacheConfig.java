/*
 * Builds the remote-cache key for a store's WeChat token by appending the store code to a fixed
 * prefix.
 */
package com.calnotro.ccp.console.weixin.config;

public class WeixinCacheConfig {

	public static final String WEIXIN_TOKEN_BY_STORE_CODE_KEY = "WEIXIN_TOKEN_BY_STORE_CODE_";
	
	public static String getWeixinTokenKey(String storeCode) {
		return WEIXIN_TOKEN_BY_STORE_CODE_KEY + storeCode;
	}
}
