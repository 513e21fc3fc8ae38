/*
 * Plain stand-in for WeChat's access-token service: never connects; gives a new random token when both
 * appId and appSecret are set, else an empty one.
 */
package com.calnotro.weixin.api.request;

import com.calnotro.weixin.api.bean.request.WxRequestBaseBean;
import com.calnotro.weixin.api.bean.response.GetAccessTokenResponseBean;

import java.util.UUID;

public class GetAccessToken {

	/**
	 * @return a GetAccessTokenResponseBean
	 */
	public Object execute(WxRequestBaseBean request) {
		GetAccessTokenResponseBean response = new GetAccessTokenResponseBean();
		if (request.getAppId() != null && !request.getAppId().isEmpty()
				&& request.getAppSecret() != null && !request.getAppSecret().isEmpty()) {
			response.setAccessToken(UUID.randomUUID().toString().replace("-", ""));
		}
		return response;
	}
}
