/*
 * Stand-in for the sign-in service's user-group bean: one row of the stand-in table ec_admin_user_group.
 */
package com.calnotro.ec.admin.bean;

public class UserGroupBean {

	private int groupId;
	private String groupName = "";

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
