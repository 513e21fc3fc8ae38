/*
 * Publishes WeChat template message beans as JSON text to a message queue. send writes to
 * CCP_WeixinTemplateQueue for real-time delivery and sendBatch writes to
 * CCP_WeixinTemplateBatchQueue. Each call obtains a fresh sender from a new CcpMQFactory, so the
 * methods need no call order and hold no shared state.
 */
package com.calnotro.ccp.client;

import com.calnotro.ccp.server.factory.CcpMQFactory;
import com.calnotro.ccp.server.weixin.bean.WeixinTemplateMessageBean;
import com.calnotro.fw.common.mq.webspheremq.WebSphereMQSender;
import com.calnotro.fw.common.util.JsonKit;

/**
 * 微信模板消息发送类
 *
 */
public class WeixinTemplateMessageClient {

	/**
	 * 发送微信模板消息（实时）
	 * @param wxTemplateMessageBean 微信模板消息
	 * @throws Exception Exception
	 */
	public void send(WeixinTemplateMessageBean wxTemplateMessageBean) throws Exception {
		// The cast ties this client to the WebSphereMQSender type returned by the factory. A
		// different type fails with ClassCastException before anything is sent.
		WebSphereMQSender sender = (WebSphereMQSender)new CcpMQFactory().getMQSender();
		String queueName = "CCP_WeixinTemplateQueue";
		String msg = JsonKit.toJson(wxTemplateMessageBean);
		sender.send(queueName, msg);
	}

	/**
	 * 发送微信模板消息（批量）
	 * @param wxTemplateMessageBean 微信模板消息
	 * @throws Exception Exception
	 */
	public void sendBatch(WeixinTemplateMessageBean wxTemplateMessageBean)
			throws Exception {
		WebSphereMQSender sender = (WebSphereMQSender)new CcpMQFactory().getMQSender();
		// Only the queue name differs from send. The bean is serialized identically, so a consumer
		// reading either queue can parse the same JSON.
		String queueName = "CCP_WeixinTemplateBatchQueue";
		String msg = JsonKit.toJson(wxTemplateMessageBean);
		sender.send(queueName, msg);
	}
}
