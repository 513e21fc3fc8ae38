/*
 * Picks the SMS sender for a store. The store id is mapped to its store code, that code selects
 * the config row naming the provider, and the name chooses one of six sender classes. Each call
 * creates a new sender instance and new cache helpers, so nothing is held between calls.
 */
package com.calnotro.ccp.server.sms.factory;

import com.calnotro.ccp.console.cache.CcpConfigInfoCache;
import com.calnotro.ccp.console.cache.StoreInfoCache;
import com.calnotro.ccp.console.config.SmsConfig;
import com.calnotro.ccp.server.sms.business.SmsForward;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardCellImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardMobsetImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardSuZhiImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardTangChenImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardXuanWuImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardZTImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 短信供应商工厂：按商店配置的供应商取得短信发送类
 */
public class SmsForwardFactory {
	private static final Logger log = LoggerFactory.getLogger(SmsForwardFactory.class);

	/**
	 * @param storeId 商店ID
	 * @param toPhone 接收号码
	 * @return 商店所配置供应商的发送类，未配置时返回null
	 */
	public SmsForward getSmsForward(int storeId, String toPhone) {
		String storeCode = new StoreInfoCache().getStoreCodeByIdMap().get(storeId);
		String forward = new CcpConfigInfoCache().getCcpConfigInfoByConfigCode(SmsConfig.getSmsForwardKey(storeCode)).getConfigValue();
		// Matching is exact and case-sensitive, so a value such as cell, or CELL with a trailing
		// space, falls through to default; a null config value throws NullPointerException before
		// any case is tried.
		switch (forward) {
		case "CELL":
			return new SmsForwardCellImpl();
		case "ZT":
			return new SmsForwardZTImpl();
		case "MOBSET":
			return new SmsForwardMobsetImpl();
		case "SUZHI":
			return new SmsForwardSuZhiImpl();
		case "TANGCHEN":
			return new SmsForwardTangChenImpl();
		case "XUANWU":
			return new SmsForwardXuanWuImpl();
		// Any other provider name is only logged and the caller receives null, so callers must
		// check the result before sending.
		default:
			log.error("商店[{}]未配置短信供应商: [{}]", storeCode, forward);
			return null;
		}
	}
}
