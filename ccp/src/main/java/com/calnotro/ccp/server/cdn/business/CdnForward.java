/*
 * Base type for CDN back ends; a subclass refreshes the URLs and directories carried in a message.
 */
package com.calnotro.ccp.server.cdn.business;

import com.calnotro.ccp.server.cdn.bean.CdnRefreshMessageBean;

public abstract class CdnForward {
	
	/**
	 * 刷新cdn路径
	 * cdnInfoBean cdn相关消息体
	 */
	public abstract String  refresh(CdnRefreshMessageBean cdnInfoBean);

}
