/*
 * Stand-in for the Mobset SMS vendor SDK's send result: errMsg.value holds the server's reply text.
 */
package com.mobset.bean;

public class msmResultBean {

	private final StringHolder errMsg = new StringHolder();

	public StringHolder getErrMsg() {
		return errMsg;
	}

	/**
	 * A text holder, as the SDK's holder types are.
	 */
	public static class StringHolder {

		public String value = "";
	}
}
