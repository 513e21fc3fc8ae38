/*
 * Method names sent as the first rpc argument to pick the remote token lookup.
 */
package com.calnotro.ccp.console.config;

public class CcpClientConfig {

	public static final String GET_WEIXIN_TOKEN_BY_STORE_CODE = "getWeixinTokenByStoreCode";
	
	public static final String GET_WEIXIN_TOKEN_BY_STORE_ID = "getWeixinTokenByStoreId";
	
}
