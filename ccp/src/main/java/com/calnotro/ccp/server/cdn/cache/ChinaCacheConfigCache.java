/*
 * Returns the ChinaCache interface settings from the local cache under CHINACACHE_CACHE_KEY,
 * loading them through CdnBusiness when they are missing or stale and keeping them for 7200
 * seconds.
 */
package com.calnotro.ccp.server.cdn.cache;

import com.opensymphony.oscache.base.NeedsRefreshException;
import com.calnotro.ccp.server.cdn.bean.ChinaCacheInfoBean;
import com.calnotro.ccp.server.cdn.business.CdnBusiness;
import com.calnotro.ccp.server.cdn.config.ChinaCacheConfig;
import com.calnotro.fw.common.cache.LocalCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChinaCacheConfigCache
{
	private static final Logger log = LoggerFactory.getLogger(ChinaCacheConfigCache.class);
	
	public ChinaCacheInfoBean getChinaCacheInfo()
	{
		ChinaCacheInfoBean bean=null;
		
		Object obj=null;
		String key=ChinaCacheConfig.CHINACACHE_CACHE_KEY;
		
		LocalCache localCache=LocalCache.getInstance();
		
		try
		{
			obj=localCache.get(key);
		}
		catch (NeedsRefreshException nre)
		{
			boolean updated=false;
			try
			{
				CdnBusiness business=new CdnBusiness();
				obj=business.getChinaCacheCdnInfo();
				
				if(obj!=null)
				{
					localCache.set(key, obj, 7200);
					updated=true;
				}
			}
			catch (Exception e)
			{
				log.error("", e);
			}
			finally
			{
				if (!updated)
				{
					obj = nre.getCacheContent();
					localCache.cancelUpdate(key);
				}
			}
		}
		
		if(obj!=null)
		{
			bean=(ChinaCacheInfoBean)obj;
		}
		
		// Unlike the config and store caches, this returns null when neither the loader nor stale
		// content supplies a bean, so callers must check for null.
		return bean;
	}
}
