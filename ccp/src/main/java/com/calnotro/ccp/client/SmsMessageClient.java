/*
 * Publishes SMS message beans as JSON text to a message queue. send targets CCP_SmsQueue for
 * real-time messages and sendBatch targets CCP_SmsBatchQueue. Every call builds its own sender
 * from a new CcpMQFactory and keeps no state between calls.
 */
package com.calnotro.ccp.client;

import com.calnotro.ccp.server.factory.CcpMQFactory;
import com.calnotro.ccp.server.sms.bean.SmsMessageBean;
import com.calnotro.fw.common.mq.webspheremq.WebSphereMQSender;
import com.calnotro.fw.common.util.JsonKit;

/**
 * 短信消息发送类
 *
 */
public class SmsMessageClient {

	/**
	 * 发送短信消息（实时）
	 * @param smsMessageBean 短信消息
	 * @throws Exception Exception
	 */
	public void send(SmsMessageBean smsMessageBean) throws Exception {
		// The cast throws ClassCastException if the factory returns another sender type. Any
		// failure from toJson or send propagates as Exception.
		WebSphereMQSender sender = (WebSphereMQSender)new CcpMQFactory().getMQSender();
		String queueName = "CCP_SmsQueue";
		String msg = JsonKit.toJson(smsMessageBean);
		sender.send(queueName, msg);
	}

	/**
	 * 发送短信消息（批量）
	 * @param smsMessageBean 短信消息
	 * @throws Exception Exception
	 */
	public void sendBatch(SmsMessageBean smsMessageBean) throws Exception {
		WebSphereMQSender sender = (WebSphereMQSender)new CcpMQFactory().getMQSender();
		// The JSON is built the same way as in send, so the queue name alone separates batch from
		// real-time SMS.
		String queueName = "CCP_SmsBatchQueue";
		String msg = JsonKit.toJson(smsMessageBean);
		sender.send(queueName, msg);
	}
}
