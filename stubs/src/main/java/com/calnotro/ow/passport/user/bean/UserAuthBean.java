/*
 * Stand-in for the passport service's third-party auth bean: the outer (e.g. WeChat openId) user id of a
 * row of the stand-in table ow_user_auth.
 */
package com.calnotro.ow.passport.user.bean;

public class UserAuthBean {

	private String outerUserId = "";

	public String getOuterUserId() {
		return outerUserId;
	}

	public void setOuterUserId(String outerUserId) {
		this.outerUserId = outerUserId;
	}
}
