/*
 * Serializes a CDN refresh message bean to JSON and sends it to the CCP_CdnRefreshQueue queue,
 * using the MQ sender returned by a new CcpMQFactory.
 */
package com.calnotro.ccp.client;

import com.calnotro.ccp.server.cdn.bean.CdnRefreshMessageBean;
import com.calnotro.ccp.server.factory.CcpMQFactory;
import com.calnotro.fw.common.mq.webspheremq.WebSphereMQSender;
import com.calnotro.fw.common.util.JsonKit;

/**
 * CDN刷新消息发送类
 *
 */
public class CdnRefreshClient {

	/**
	 * 发送CDN刷新消息
	 * @param cdnRefreshMessageBean CDN刷新消息
	 * @throws Exception Exception
	 */
	public void sendCdnRefresh(CdnRefreshMessageBean cdnRefreshMessageBean) throws Exception {
		// A new factory and sender are obtained on every call. The cast throws ClassCastException
		// if the factory returns any other sender type, and send failures propagate as Exception.
		WebSphereMQSender sender = (WebSphereMQSender)new CcpMQFactory().getMQSender();
		String queueName = "CCP_CdnRefreshQueue";
		String msg = JsonKit.toJson(cdnRefreshMessageBean);
		sender.send(queueName, msg);
	}

}
