/*
 * Stand-in for the ec system service's store bean: one row of the stand-in table ec_store_info.
 */
package com.calnotro.ec.system.bean;

public class StoreInfoBean {

	private int storeId;
	private String storeCode = "";
	private String storeName = "";

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
