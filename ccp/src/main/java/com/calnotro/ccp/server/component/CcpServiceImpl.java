/*
 * Answers component rpc calls with a store's Weixin token. The JSON params are parsed into a map,
 * the store code is taken directly or looked up from a store id, and the token comes from
 * WeixinTokenCache. Any other method name, an unknown store or any exception yields an empty
 * string.
 */
package com.calnotro.ccp.server.component;

import com.calnotro.ccp.component.CcpService;
import com.calnotro.ccp.console.cache.StoreInfoCache;
import com.calnotro.ccp.console.config.CcpClientConfig;
import com.calnotro.ccp.console.weixin.cache.WeixinTokenCache;
import com.calnotro.fw.common.util.JsonKit;

import java.util.HashMap;

import Ice.Current;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ccp组件：按方法名处理rpc调用
 */
public class CcpServiceImpl implements CcpService {

	private static final Logger log = LoggerFactory.getLogger(CcpServiceImpl.class);

	@Override
	public String rpc(String pMethod, String jsonParams, Current __current) {
		// The Ice entry point ignores the Current and runs the same two-argument path.
		return rpc(pMethod, jsonParams);
	}

	@Override
	@SuppressWarnings("unchecked")
	public String rpc(String pMethod, String jsonParams) {
		String result = "";
		try {
			HashMap<String, String> params = JsonKit.toBean(jsonParams, HashMap.class);
			String storeCode = params.get("storeCode");
			if (CcpClientConfig.GET_WEIXIN_TOKEN_BY_STORE_ID.equals(pMethod)) {
				// The storeId param is parsed as an integer; a missing or non-numeric id throws
				// and ends in the catch with an empty result, and an id absent from the map leaves
				// storeCode null.
				storeCode = new StoreInfoCache().getStoreCodeByIdMap().get(Integer.valueOf(params.get("storeId")));
			} else if (!CcpClientConfig.GET_WEIXIN_TOKEN_BY_STORE_CODE.equals(pMethod)) {
				log.error("unknown method : {}", pMethod);
				return result;
			}
			if (storeCode != null) {
				result = new WeixinTokenCache().getTokenByStoreCode(storeCode);
			}
		} catch (Exception e) {
			log.error("", e);
		}
		return result;
	}
}
