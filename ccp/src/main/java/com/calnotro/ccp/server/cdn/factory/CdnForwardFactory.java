/*
 * Chooses the CDN refresher for a store; storeId is ignored, and every call returns a new
 * CdnForwardChinaCacheImpl.
 */
package com.calnotro.ccp.server.cdn.factory;

import com.calnotro.ccp.server.cdn.business.CdnForward;
import com.calnotro.ccp.server.cdn.business.impl.CdnForwardChinaCacheImpl;

/**
 * CDN供应商工厂
 */
public class CdnForwardFactory {

	/**
	 * @param storeId 商店ID
	 * @return CDN刷新类(ChinaCache)
	 */
	public CdnForward getCdnForward(int storeId) {
		return new CdnForwardChinaCacheImpl();
	}
}
