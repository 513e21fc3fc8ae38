/*
 * Gets a WeChat access token for a store by loading the store's app id and secret from its config
 * and running a GetAccessToken request with them. getToken hands the token back to
 * WeixinTokenCache, which stores it. autoRefreshToken walks the stores returned by the system
 * service client and asks the cache to refresh the token of each store whose config has both an
 * app id and a secret.
 */
package com.calnotro.ccp.console.weixin.business;

import com.calnotro.ccp.console.bean.WeixinConfigBean;
import com.calnotro.ccp.console.business.WeixinConfigBusiness;
import com.calnotro.ccp.console.weixin.cache.WeixinTokenCache;
import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.ec.system.client.SystemServiceClient;
import com.calnotro.fw.common.util.StringKit;
import com.calnotro.weixin.api.bean.request.WxRequestBaseBean;
import com.calnotro.weixin.api.bean.response.GetAccessTokenResponseBean;
import com.calnotro.weixin.api.request.GetAccessToken;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeixinTokenBusiness {

	private static final Logger log = LoggerFactory.getLogger(WeixinTokenBusiness.class);// 日志
	
	public String getToken(String storeCode){
		// 从数据库中读取微信公众号配置参数
		WeixinConfigBusiness business = new WeixinConfigBusiness();
		WeixinConfigBean bean = business.getWeixinConfig(storeCode);
		// The app id is logged before any request is built, so the log shows which config was
		// loaded for the store.
		log.info("WeixinConfigBean appId:"+(bean == null ? null : bean.getAppId()));
		// 拼凑参数对象
		WxRequestBaseBean requestBaseBean = new WxRequestBaseBean();
		requestBaseBean.setAppId(bean.getAppId());
		requestBaseBean.setAppSecret(bean.getAppSecret());
		GetAccessToken getAccessToken = new GetAccessToken();
		// execute returns a general response type, which is cast here to the token response so the
		// access token can be read from it.
		GetAccessTokenResponseBean responseBean = (GetAccessTokenResponseBean) getAccessToken.execute(requestBaseBean);
		String result = responseBean.getAccessToken();
		return result;
	}
	
    public static void autoRefreshToken(String[] args) {
		SystemServiceClient client = new SystemServiceClient();
		List<StoreInfoBean> storeInfoList = client.getStoreInfoValidList();
		WeixinConfigBusiness business = new WeixinConfigBusiness();
		WeixinConfigBean bean = new WeixinConfigBean();
		for (StoreInfoBean store : storeInfoList) {
			// Stores without a valid store code are skipped before any config lookup.
			if (StringKit.isValid(store.getStoreCode())) {
				bean = business.getWeixinConfig(store.getStoreCode());
				// The config read here only decides whether to refresh; getToken reads the config
				// again inside the cache call.
				if (bean != null && StringKit.isValid(bean.getAppId()) && StringKit.isValid(bean.getAppSecret())) {
					// 更新对应信息缓存
					WeixinTokenCache cache = new WeixinTokenCache();
					cache.refreshTokenCacheByStoreCode(store.getStoreCode());
				}
			}
		}
	}
}
