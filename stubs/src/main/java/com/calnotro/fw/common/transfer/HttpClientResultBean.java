/* Stand-in for the calnotro framework's HTTP call result. */
package com.calnotro.fw.common.transfer;

public class HttpClientResultBean {

	private final int statusCode;
	private final byte[] resultByteContent;

	HttpClientResultBean(int statusCode, byte[] resultByteContent) {
		this.statusCode = statusCode;
		this.resultByteContent = resultByteContent;
	}

	/* The HTTP status, 0 when the call failed. */
	public int getStatusCode() {
		return statusCode;
	}

	/* The response body, null when the call failed. */
	public byte[] getResultByteContent() {
		return resultByteContent;
	}
}
