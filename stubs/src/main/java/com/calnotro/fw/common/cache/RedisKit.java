/* Stand-in helper shared by RemoteCache and the MQ stand-ins: one thread-safe jedis client per process. */
package com.calnotro.fw.common.cache;

import com.calnotro.fw.common.config.FwConfig;

import redis.clients.jedis.JedisPooled;

public class RedisKit {

	private static class Holder {
		static final JedisPooled CLIENT = new JedisPooled(FwConfig.get("redis.host", "localhost"),
				Integer.parseInt(FwConfig.get("redis.port", "6379")));
	}

	/* Settings redis.host (default localhost) and redis.port (default 6379). */
	public static JedisPooled getClient() {
		return Holder.CLIENT;
	}
}
