/* Stand-in for the calnotro framework's WebSphere MQ sender: a queue is a Redis list, a message is LPUSHed onto it. */
package com.calnotro.fw.common.mq.webspheremq;

import com.calnotro.fw.common.cache.RedisKit;

public class WebSphereMQSender {

	public void send(String queueName, String message) throws Exception {
		RedisKit.getClient().lpush(queueName, message);
	}
}
