/*
 * Stand-in for the passport service's query for a user's third-party auth in a store.
 */
package com.calnotro.ow.passport.user.service.bean;

public class UserAuthQueryRequestBean {

	private int userId;
	private int storeId;
	private int authType;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}
}
