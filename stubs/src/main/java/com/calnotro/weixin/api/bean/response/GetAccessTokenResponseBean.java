/*
 * Stand-in for the WeChat API library's access-token response bean.
 */
package com.calnotro.weixin.api.bean.response;

public class GetAccessTokenResponseBean {

	private String accessToken = "";

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
