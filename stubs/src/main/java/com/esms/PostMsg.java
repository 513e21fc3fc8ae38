/*
 * Plain stand-in for the XuanWu SMS vendor SDK's client (billing only): never opens a connection; the hosts
 * are only recorded, and the account balance is the setting esms.balance (in fen, 1/100 yuan).
 */
package com.esms;

import com.calnotro.fw.common.config.FwConfig;
import com.esms.common.entity.Account;
import com.esms.common.entity.AccountInfo;

public class PostMsg {

	private final HostInfo cmHost = new HostInfo();
	private final HostInfo wsHost = new HostInfo();

	public HostInfo getCmHost() {
		return cmHost;
	}

	public HostInfo getWsHost() {
		return wsHost;
	}

	public AccountInfo getAccountInfo(Account account) {
		return new AccountInfo(Long.parseLong(FwConfig.get("esms.balance")));
	}

	/**
	 * A vendor host address, recorded only.
	 */
	public static class HostInfo {

		private String ip;
		private int port;

		public void setHost(String ip, int port) {
			this.ip = ip;
			this.port = port;
		}
	}
}
