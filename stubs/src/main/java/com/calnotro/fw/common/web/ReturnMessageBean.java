/* Stand-in for the calnotro framework's service reply (code 1 = success, content = payload). */
package com.calnotro.fw.common.web;

public class ReturnMessageBean {

	private int code;
	private Object content;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}
}
