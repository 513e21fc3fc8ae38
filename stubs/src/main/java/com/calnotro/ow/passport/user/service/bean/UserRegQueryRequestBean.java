/*
 * Stand-in for the passport service's query for a user's registration.
 */
package com.calnotro.ow.passport.user.service.bean;

public class UserRegQueryRequestBean {

	private int userId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
