/* Stand-in for the calnotro framework's in-process cache, on OSCache. */
package com.calnotro.fw.common.cache;

import com.opensymphony.oscache.base.EntryRefreshPolicy;
import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;

public class LocalCache {

	private static final LocalCache INSTANCE = new LocalCache();

	private final GeneralCacheAdministrator admin = new GeneralCacheAdministrator();

	private LocalCache() {
	}

	public static LocalCache getInstance() {
		return INSTANCE;
	}

	/* A miss or an expired entry throws, and the key stays locked for this thread until set or cancelUpdate. */
	public Object get(String key) throws NeedsRefreshException {
		return admin.getFromCache(key);
	}

	public void set(String key, Object value, int seconds) {
		long millis = seconds * 1000L;
		EntryRefreshPolicy expiry = entry -> System.currentTimeMillis() >= entry.getLastUpdate() + millis;
		admin.putInCache(key, value, expiry);
	}

	public void cancelUpdate(String key) {
		admin.cancelUpdate(key);
	}

	public void delete(String key) {
		admin.removeEntry(key);
	}
}
