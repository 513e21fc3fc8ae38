/*
 * Keeps each store's WeChat access token in the remote cache, under a key built from the store
 * code. refreshTokenCacheByStoreCode always fetches a new token and overwrites the entry.
 * getTokenByStoreCode returns the cached entry when there is one, and otherwise fetches and stores
 * a token in the same way. A token that fails StringKit.isValid is still returned but is not
 * cached.
 */
package com.calnotro.ccp.console.weixin.cache;

import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ccp.console.weixin.business.WeixinTokenBusiness;
import com.calnotro.ccp.console.weixin.config.WeixinCacheConfig;
import com.calnotro.fw.common.cache.RemoteCache;
import com.calnotro.fw.common.util.StringKit;

public class WeixinTokenCache {

	public String refreshTokenCacheByStoreCode(String storeCode){
		String token = "";
        String key = WeixinCacheConfig.getWeixinTokenKey(storeCode);
        
        RemoteCache remoteCache = RemoteCache.getInstance();
        
        WeixinTokenBusiness tokenBusiness = new WeixinTokenBusiness();
        token = tokenBusiness.getToken(storeCode);
        // 缓存
        if (StringKit.isValid(token)) {
            remoteCache.delete(CcpConfig.APP_ID, key);
            // The expiry passed to the cache is 60 * 60 = 3600.
            remoteCache.set(CcpConfig.APP_ID, key, token, 60L * 60L);
        }
		return token;
	}
	
	public String getTokenByStoreCode(String storeCode) {
		String token = "";
        String key = WeixinCacheConfig.getWeixinTokenKey(storeCode);
        
        RemoteCache remoteCache = RemoteCache.getInstance();
        
		Object obj = remoteCache.get(CcpConfig.APP_ID, key);
		// On a hit the cached value is returned as is, without asking WeChat.
		if (obj != null) {
			token = (String) obj;
		} else {
			WeixinTokenBusiness tokenBusiness = new WeixinTokenBusiness();
			token = tokenBusiness.getToken(storeCode);
			// 缓存
	        if (StringKit.isValid(token)) {
	            remoteCache.delete(CcpConfig.APP_ID, key);
	            remoteCache.set(CcpConfig.APP_ID, key, token, 60L * 60L);
	        }
		}
		return token;
	}
}
