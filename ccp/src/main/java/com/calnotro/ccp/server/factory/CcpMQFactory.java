/*
 * Returns a new WebSphereMQSender on each call, typed as Object.
 */
package com.calnotro.ccp.server.factory;

import com.calnotro.fw.common.mq.webspheremq.WebSphereMQSender;

/**
 * CCP消息队列工厂
 */
public class CcpMQFactory {

	public Object getMQSender() {
		return new WebSphereMQSender();
	}
}
