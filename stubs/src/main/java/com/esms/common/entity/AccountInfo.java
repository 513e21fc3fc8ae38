/*
 * Stand-in for the XuanWu SMS vendor SDK's account information: the balance in fen (1/100 yuan).
 */
package com.esms.common.entity;

public class AccountInfo {

	private final long balance;

	public AccountInfo(long balance) {
		this.balance = balance;
	}

	public long getBalance() {
		return balance;
	}
}
