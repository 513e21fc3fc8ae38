/* Stand-in for the calnotro framework's WebSphere MQ listener: one daemon thread BRPOPs the queue's Redis list. */
package com.calnotro.fw.common.mq.webspheremq;

import com.calnotro.fw.common.cache.RedisKit;

import java.util.List;

import redis.clients.jedis.exceptions.JedisException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WebSphereMQReceiver {

	private static final Logger log = LoggerFactory.getLogger(WebSphereMQReceiver.class);

	private final String queueName;
	private volatile boolean running;
	private Thread thread;

	public WebSphereMQReceiver(String queueName) {
		this.queueName = queueName;
	}

	public abstract void process(String message);

	public synchronized void start() {
		if (thread != null) {
			return;
		}
		running = true;
		thread = new Thread(this::receive, "mq-" + queueName);
		thread.setDaemon(true);
		thread.start();
	}

	/* Ends the loop (within the 1 second BRPOP timeout) and waits for the thread. */
	public void stop() {
		Thread t;
		synchronized (this) {
			t = thread;
			thread = null;
			running = false;
		}
		if (t == null || t == Thread.currentThread()) {
			return;
		}
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void receive() {
		while (running) {
			List<String> popped;
			try {
				popped = RedisKit.getClient().brpop(1, queueName);
			} catch (JedisException e) {
				log.error("queue {}: redis unavailable, retrying", queueName, e);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
					return;
				}
				continue;
			}
			if (popped == null) {
				continue;
			}
			try {
				process(popped.get(1));
			} catch (Exception e) {
				log.error("queue {}: message not processed: {}", queueName, popped.get(1), e);
			}
		}
	}
}
