/* Stand-in for the calnotro framework's HTTP call result. */
package com.calnotro.fw.common.transfer;

public class HttpClientResultBean {

	private final byte[] resultByteContent;

	HttpClientResultBean(byte[] resultByteContent) {
		this.resultByteContent = resultByteContent;
	}

	/* The response body, null when the call failed. */
	public byte[] getResultByteContent() {
		return resultByteContent;
	}
}
