/*
 * Fetches a Weixin token from the remote Ccp component, by numeric store id or by store code. Each
 * method gets a CcpServicePrx for CcpConfig.APP_ID and puts its one key into a map that JsonKit
 * serialises. It sends that through the single generic rpc operation, named by a CcpClientConfig
 * constant, then logs the raw reply and returns it unparsed.
 */
package com.calnotro.ccp.client;

import com.calnotro.ccp.component.CcpServicePrx;
import com.calnotro.ccp.console.config.CcpClientConfig;
import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.fw.common.component.ComponentClient;
import com.calnotro.fw.common.util.JsonKit;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CcpServiceClient {

	private static final Logger log = LoggerFactory.getLogger(CcpServiceClient.class);
	
	public String getWeixinTokenByStoreId(int storeId){
		ComponentClient client = new ComponentClient();
		CcpServicePrx servicePrx = (CcpServicePrx)client.getProxy(CcpConfig.APP_ID, CcpServicePrx.class);
		HashMap<String, String> params = new HashMap<String, String>();
		// For storeId 42 the map holds the string "42" under key storeId, so the payload carries a
		// string, not a JSON number.
		params.put("storeId", String.valueOf(storeId));
		String result = servicePrx.rpc(CcpClientConfig.GET_WEIXIN_TOKEN_BY_STORE_ID, JsonKit.toJson(params));
		log.info("result : {}", result);
		return result;
	}
	
	public String getWeixinTokenByStoreCode(String storeCode){
		ComponentClient client = new ComponentClient();
		CcpServicePrx servicePrx = (CcpServicePrx)client.getProxy(CcpConfig.APP_ID, CcpServicePrx.class);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("storeCode", storeCode);
		String result = servicePrx.rpc(CcpClientConfig.GET_WEIXIN_TOKEN_BY_STORE_CODE, JsonKit.toJson(params));
		log.info("result : {}", result);
		return result;
	}
}
