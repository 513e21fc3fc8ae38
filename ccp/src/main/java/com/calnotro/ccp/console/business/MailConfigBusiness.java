/*
 * Builds a store's mail settings by looking up one config record per entry of
 * MailConfig.CONFIG_KEY_LIST, using a code derived from the store code and the entry's first
 * element. It copies the values onto a MailConfigBean through a name-keyed map. A second method
 * builds a display label for one setting from the store name, which it fetches through the system
 * service.
 */
package com.calnotro.ccp.console.business;

import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.bean.MailConfigBean;
import com.calnotro.ccp.console.config.MailConfig;
import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.ec.system.client.SystemServiceClient;
import com.calnotro.fw.common.util.BeanKit;
import com.calnotro.fw.common.util.StringKit;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailConfigBusiness {
	private static final Logger log = LoggerFactory.getLogger(MailConfigBusiness.class);
	
	
	public MailConfigBean getMailConfig(String storeCode) {
		CcpConfigInfoBusiness ccpConfigInfoBsn = new CcpConfigInfoBusiness();
		MailConfigBean mailConfigBean = new MailConfigBean();
		mailConfigBean.setStoreCode(storeCode);
		HashMap<String, Object> hmConfig = new HashMap<String, Object>();
		hmConfig.put("storeCode", storeCode);
		for (String[] keyArray : MailConfig.CONFIG_KEY_LIST) {
			String configCode = MailConfig.getMailConfigCode(storeCode, keyArray[0]);
			CcpConfigInfoBean configInfo = ccpConfigInfoBsn.getCcpConfigInfoByConfigCode(configCode);
			// The lookup returns an empty bean instead of null for a missing code, so every listed
			// key gets an entry.
			if (configInfo != null) {
				hmConfig.put(StringKit.lowerFirstChar(keyArray[0]), configInfo.getConfigValue());
			}
		}
		try {
			// On a copy failure the error is logged and the bean holding only the store code is
			// returned.
			mailConfigBean = (MailConfigBean)BeanKit.map2Bean(hmConfig, MailConfigBean.class);			
		} catch (Exception e) {
			log.error("", e);
		}
		return mailConfigBean;
	}

	/**
	 * 取得配置名称
	 * @param storeCode
	 * @param configKey
	 * @return
	 */
	public String getMailConfigName(String storeCode, String configKey) {
		SystemServiceClient systemServiceClient = new SystemServiceClient();
		StoreInfoBean storeInfo = systemServiceClient.getStoreInfoByCode(storeCode);
		String storeName = storeInfo.getStoreName();
		// For example, store name "S" and key "K" give "S邮件K".
		return storeName + "邮件" + configKey;
	}
}
