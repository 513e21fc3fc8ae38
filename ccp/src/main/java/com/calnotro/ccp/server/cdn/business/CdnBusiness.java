/*
 * Loads the ChinaCache CDN user name, password and endpoint URL from the CCP config store, one
 * config code for each, and returns them together in a ChinaCacheInfoBean.
 */
package com.calnotro.ccp.server.cdn.business;

import com.calnotro.ccp.console.business.CcpConfigInfoBusiness;
import com.calnotro.ccp.server.cdn.bean.ChinaCacheInfoBean;
import com.calnotro.ccp.server.cdn.config.ChinaCacheConfig;

public class CdnBusiness {
	
	public ChinaCacheInfoBean getChinaCacheCdnInfo(){
		CcpConfigInfoBusiness business = new CcpConfigInfoBusiness();
		ChinaCacheInfoBean bean = new ChinaCacheInfoBean();
		String userName = business.getCcpConfigInfoByConfigCode(ChinaCacheConfig.CHINACACHE_CDN_USER_NAME).getConfigValue();
		String password = business.getCcpConfigInfoByConfigCode(ChinaCacheConfig.CHINACACHE_CDN_PASSWORD).getConfigValue();
		String url = business.getCcpConfigInfoByConfigCode(ChinaCacheConfig.CHINACACHE_CDN_URL).getConfigValue();
		bean.setUserName(userName);
		bean.setPassword(password);
		bean.setUrl(url);
		return bean;
	}

}
