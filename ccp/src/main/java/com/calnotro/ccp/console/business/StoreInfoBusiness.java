/*
 * Builds store lookup maps from the system service: one maps each valid store's id to its code,
 * and the other passes through the service's own name map.
 */
package com.calnotro.ccp.console.business;

import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.ec.system.client.SystemServiceClient;

import java.util.HashMap;
import java.util.List;

public class StoreInfoBusiness {
	public HashMap<Integer, String> getStoreCodeByIdMap() {
		HashMap<Integer, String> hmData = new HashMap<>();
		SystemServiceClient systemServiceClient = new SystemServiceClient();
		List<StoreInfoBean> storeInfoList = systemServiceClient.getStoreInfoValidList();
		for (StoreInfoBean storeInfo : storeInfoList) {
			// If two stores share an id, the later one in the list overwrites the earlier entry.
			hmData.put(storeInfo.getStoreId(), storeInfo.getStoreCode());
		}
		return hmData;
		
	}
	
	public HashMap<String, String> getStoreNameAllMap() {
		SystemServiceClient systemServiceClient = new SystemServiceClient();
		HashMap<String, String> hmData = systemServiceClient.getStoreNameAllMap();
		return hmData;
	}
}
