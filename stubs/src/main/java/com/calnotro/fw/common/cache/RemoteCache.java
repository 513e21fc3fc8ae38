/* Stand-in for the calnotro framework's shared cache, on Redis (key appId:key, values kept as strings). */
package com.calnotro.fw.common.cache;

import redis.clients.jedis.exceptions.JedisException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteCache {

	private static final Logger log = LoggerFactory.getLogger(RemoteCache.class);

	private static final RemoteCache INSTANCE = new RemoteCache();

	private RemoteCache() {
	}

	public static RemoteCache getInstance() {
		return INSTANCE;
	}

	/* The stored string, or null when absent or when Redis cannot be reached. */
	public Object get(String appId, String key) {
		try {
			return RedisKit.getClient().get(appId + ":" + key);
		} catch (JedisException e) {
			log.error("redis get {}:{} failed", appId, key, e);
			return null;
		}
	}

	public void set(String appId, String key, Object value, long seconds) {
		try {
			RedisKit.getClient().setex(appId + ":" + key, seconds, String.valueOf(value));
		} catch (JedisException e) {
			log.error("redis set {}:{} failed", appId, key, e);
		}
	}

	public void delete(String appId, String key) {
		try {
			RedisKit.getClient().del(appId + ":" + key);
		} catch (JedisException e) {
			log.error("redis delete {}:{} failed", appId, key, e);
		}
	}
}
