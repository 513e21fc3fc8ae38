/*
 * Stand-in for the ec console's cluster cache controller: there is one process, so refreshing a key
 * deletes it from this process's LocalCache.
 */
package com.calnotro.ec.console.cache;

import com.calnotro.fw.common.cache.LocalCache;

public class LocalCacheController {

	private static final LocalCacheController INSTANCE = new LocalCacheController();

	public static LocalCacheController getInstance() {
		return INSTANCE;
	}

	public void refreshLocalCache(String appId, String key) {
		LocalCache.getInstance().delete(key);
	}
}
