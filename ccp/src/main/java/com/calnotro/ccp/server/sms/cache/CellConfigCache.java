/*
 * Keeps the SMS gateway settings for sending and for receiving in the shared local cache. When an
 * entry is missing or stale, it loads a fresh copy from the business layer. Both getters follow
 * the same read-through pattern under different keys. The refresh method evicts the send-settings
 * entry on this node and asks the cluster controller to evict it on the other nodes.
 */
package com.calnotro.ccp.server.sms.cache;

import com.calnotro.ccp.console.config.CcpConfig;
import com.opensymphony.oscache.base.NeedsRefreshException;
import com.calnotro.ccp.server.sms.bean.CellInfoBean;
import com.calnotro.ccp.server.sms.business.SmsMessageBusiness;
import com.calnotro.ccp.server.sms.config.SmsCacheConfig;
import com.calnotro.ec.console.cache.LocalCacheController;
import com.calnotro.fw.common.cache.LocalCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CellConfigCache
{
	private static final Logger log = LoggerFactory.getLogger(CellConfigCache.class);
	
	public CellInfoBean getCellInfoByCompany(String company)
	{
		CellInfoBean bean=null;
		
		Object obj=null;
		String key=SmsCacheConfig.getSmsConfigByCode(company);
		
		LocalCache localCache=LocalCache.getInstance();
		
		try
		{
			// Throws NeedsRefreshException when the entry is absent or expired; this thread then
			// owns the pending update for that key.
			obj=localCache.get(key);
		}
		catch (NeedsRefreshException nre)
		{
			boolean updated=false;
			try
			{
				SmsMessageBusiness business=new SmsMessageBusiness();
				// The loader takes no company argument, so company only decides which cache key is
				// used.
				obj=business.getCellSmsInfo();
				
				if(obj!=null)
				{
					// 7200 is the refresh period stored with the entry.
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
				// If loading failed or returned null, fall back to the stale content, which is
				// null on first load. The pending update is released with cancelUpdate so other
				// threads waiting on this key are not left blocked.
				if (!updated)
				{
					obj = nre.getCacheContent();
					localCache.cancelUpdate(key);
				}
			}
		}
		
		if(obj!=null)
		{
			bean=(CellInfoBean)obj;
		}
		
		return bean;
	}
	
	
	
	public CellInfoBean getCellRecInfoByCompany(String company)
	{
		CellInfoBean bean=null;
		
		Object obj=null;
		// Receive settings sit under a different key from the send settings, so each entry expires
		// and reloads on its own.
		String key=SmsCacheConfig.getSmsRecConfigByCode(company);
		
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
				SmsMessageBusiness business=new SmsMessageBusiness();
				obj=business.getCellSmsRecInfo();
				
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
			bean=(CellInfoBean)obj;
		}
		
		return bean;
	}
	
	
	
	/**
	 * Clears only the send-settings key; the receive-settings entry is left to expire by itself.
	 * Returns true only when both the local delete and the cluster call finish without an
	 * exception.
	 */
	public boolean refreshCellInfoByCompany(String company)
	{
		boolean result=false;
		
		String appId=CcpConfig.APP_ID;
		String key=SmsCacheConfig.getSmsConfigByCode(company);
		
		LocalCache localCache=LocalCache.getInstance();
		
		try
		{
			localCache.delete(key);
			// call cluster refresh
			LocalCacheController controller=LocalCacheController.getInstance();
			controller.refreshLocalCache(appId, key);
			
			result=true;
		}
		catch (Exception e)
		{
			log.error("", e);
		}
		return result;
	}
}
