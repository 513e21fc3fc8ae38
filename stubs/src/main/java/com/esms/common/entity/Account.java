/*
 * Stand-in for the XuanWu SMS vendor SDK's account (user name and password).
 */
package com.esms.common.entity;

public class Account {

	private final String userName;
	private final String password;

	public Account(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}
}
