/*
 * Publishes mail message beans as JSON text to a message queue, and the method called picks the
 * queue. send writes to CCP_MailQueue for real-time mail, and sendBatch writes to
 * CCP_MailBatchQueue. Each call builds its own sender from a new CcpMQFactory, so the two methods
 * share no state.
 */
package com.calnotro.ccp.client;

import com.calnotro.ccp.server.factory.CcpMQFactory;
import com.calnotro.ccp.server.mail.bean.MailMessageBean;
import com.calnotro.fw.common.mq.webspheremq.WebSphereMQSender;
import com.calnotro.fw.common.util.JsonKit;

/**
 * 邮件消息发送类
 *
 */
public class MailMessageClient {

	/**
	 * 发送邮件消息（实时）
	 * @param mailMessageBean 邮件消息
	 * @throws Exception Exception
	 */
	public void send(MailMessageBean mailMessageBean) throws Exception {
		// The cast requires the factory to return a WebSphereMQSender. Serialization or send
		// errors reach the caller unchanged.
		WebSphereMQSender sender = (WebSphereMQSender)new CcpMQFactory().getMQSender();
		String queueName = "CCP_MailQueue";
		String msg = JsonKit.toJson(mailMessageBean);
		sender.send(queueName, msg);
	}

	/**
	 * 发送邮件消息（批量）
	 * @param mailMessageBean 邮件消息
	 * @throws Exception Exception
	 */
	public void sendBatch(MailMessageBean mailMessageBean) throws Exception {
		WebSphereMQSender sender = (WebSphereMQSender)new CcpMQFactory().getMQSender();
		// The payload format matches send, and only the queue name differs. Consumers can tell
		// real-time mail from batch mail only by the queue.
		String queueName = "CCP_MailBatchQueue";
		String msg = JsonKit.toJson(mailMessageBean);
		sender.send(queueName, msg);
	}

}
