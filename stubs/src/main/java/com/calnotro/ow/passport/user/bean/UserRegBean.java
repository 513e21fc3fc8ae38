/*
 * Stand-in for the passport service's user registration bean: one row of the stand-in table ow_user_reg.
 */
package com.calnotro.ow.passport.user.bean;

public class UserRegBean {

	private int userId;
	private String userLoginId = "";
	private String userLoginPhone = "";

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserLoginId() {
		return userLoginId;
	}

	public void setUserLoginId(String userLoginId) {
		this.userLoginId = userLoginId;
	}

	public String getUserLoginPhone() {
		return userLoginPhone;
	}

	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}
}
