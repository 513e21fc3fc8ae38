/*
 * Serves configuration records from the shared local cache under CCP_CONFIG_INFO_ plus the config
 * code. A missing or stale entry is loaded from CcpConfigInfoDao and kept for 7200 seconds. If
 * loading throws or finds no row, any stale content is kept and the pending update is cancelled.
 * Refreshing deletes the local entry and asks LocalCacheController to refresh the same key under
 * CcpConfig.APP_ID.
 */
package com.calnotro.ccp.console.cache;

import com.calnotro.ccp.console.config.CcpConfig;
import com.opensymphony.oscache.base.NeedsRefreshException;
import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.dao.CcpConfigInfoDao;
import com.calnotro.ec.console.cache.LocalCacheController;
import com.calnotro.fw.common.cache.LocalCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CcpConfigInfoCache
{
	private static final Logger log = LoggerFactory.getLogger(CcpConfigInfoCache.class);
	
	private static final String CCP_CONFIG_INFO_KEY = "CCP_CONFIG_INFO_";
	
	/**
	 * 根据Code取得配置信息，不存在时返回空的配置对象
	 */
	public CcpConfigInfoBean getCcpConfigInfoByConfigCode(String configCode)
	{
		CcpConfigInfoBean bean=null;
		
		Object obj=null;
		String key=CCP_CONFIG_INFO_KEY + configCode;
		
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
				CcpConfigInfoDao dao=new CcpConfigInfoDao();
				obj=dao.getCcpConfigInfoByConfigCode(configCode);
				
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
					// cancelUpdate ends the update begun by the failed get whenever no new value
					// was set, whether the load threw or returned null.
					localCache.cancelUpdate(key);
				}
			}
		}
		
		if(obj!=null)
		{
			bean=(CcpConfigInfoBean)obj;
		}
		else
		{
			// For example, an unknown code with nothing cached yields a new bean with configId 0
			// and an empty configValue, never null.
			bean=new CcpConfigInfoBean();
		}
		
		return bean;
	}
	
	public boolean refreshCcpConfigInfoByConfigCode(String configCode)
	{
		boolean result=false;
		
		String appId=CcpConfig.APP_ID;
		String key=CCP_CONFIG_INFO_KEY + configCode;
		
		LocalCache localCache=LocalCache.getInstance();
		
		try
		{
			// The local delete runs first; if it or the cluster refresh throws, the error is
			// logged and the method returns false.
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
