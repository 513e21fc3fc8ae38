/*
 * Builds a store's Apple store settings by looking up one config record per entry of
 * ApnsConfig.CONFIG_KEY_LIST, using a config code derived from the store code and the entry's
 * first element. It copies the values onto an ApnsConfigBean through a name-keyed map. A second
 * method builds a display label for one setting from the store's name, which it fetches through
 * the system service.
 */
package com.calnotro.ccp.console.business;

import com.calnotro.ccp.console.bean.ApnsConfigBean;
import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.config.ApnsConfig;
import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.ec.system.client.SystemServiceClient;
import com.calnotro.fw.common.util.BeanKit;
import com.calnotro.fw.common.util.StringKit;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApnsConfigBusiness {
	private static final Logger log = LoggerFactory.getLogger(ApnsConfigBusiness.class);
	
	/**
	 * 查询苹果配置
	 * @param storeCode
	 * @return
	 */
	public ApnsConfigBean getApnsConfig(String storeCode) {
		CcpConfigInfoBusiness ccpConfigInfoBsn = new CcpConfigInfoBusiness();
		ApnsConfigBean apnsConfigBean = new ApnsConfigBean();
		apnsConfigBean.setStoreCode(storeCode);
		HashMap<String, Object> hmConfig = new HashMap<String, Object>();
		hmConfig.put("storeCode", storeCode);
		for (String[] keyArray : ApnsConfig.CONFIG_KEY_LIST) {
			String configCode = ApnsConfig.getApnsConfigCode(storeCode, keyArray[0]);
			CcpConfigInfoBean configInfo = ccpConfigInfoBsn.getCcpConfigInfoByConfigCode(configCode);
			// The lookup returns an empty bean instead of null when a code has no row, so every
			// listed key gets a map entry.
			if (configInfo != null) {
				// The key's first character is lowered so the map key can line up with a bean
				// property name for map2Bean.
				hmConfig.put(StringKit.lowerFirstChar(keyArray[0]), configInfo.getConfigValue());
			}
		}
		try {
			// If the map-to-bean copy throws, the error is logged and the earlier bean, which
			// holds only the store code, is returned.
			apnsConfigBean = (ApnsConfigBean)BeanKit.map2Bean(hmConfig, ApnsConfigBean.class);			
		} catch (Exception e) {
			log.error("", e);
		}
		return apnsConfigBean;
	}
	
	/**
	 * 取得配置名称
	 * @param storeCode
	 * @param configKey
	 * @return
	 */
	public String getApnsConfigName(String storeCode, String configKey) {
		SystemServiceClient systemServiceClient = new SystemServiceClient();
		StoreInfoBean storeInfo = systemServiceClient.getStoreInfoByCode(storeCode);
		String storeName = storeInfo.getStoreName();
		// For example, store name "S" and key "K" give "S苹果商店K".
		return storeName + "苹果商店" + configKey;
	}

}
