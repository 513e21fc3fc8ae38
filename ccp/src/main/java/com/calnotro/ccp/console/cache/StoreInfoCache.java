/*
 * Caches the map from store ID to store code, built by StoreInfoBusiness, under one fixed key for
 * 7200 seconds. When reloading throws or returns null, it falls back to the stale content.
 */
package com.calnotro.ccp.console.cache;

import com.opensymphony.oscache.base.NeedsRefreshException;
import com.calnotro.ccp.console.business.StoreInfoBusiness;
import com.calnotro.fw.common.cache.LocalCache;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoreInfoCache
{
	private static final Logger log = LoggerFactory.getLogger(StoreInfoCache.class);
	
	private static final String STORE_CODE_BY_ID_KEY = "STORE_CODE_BY_ID_MAP";
	
	/**
	 * 商店ID-商店编码
	 */
	@SuppressWarnings("unchecked")
	public HashMap<Integer, String> getStoreCodeByIdMap()
	{
		// Starting from an empty map means callers get an empty map, not null, when neither the
		// cache nor the loader supplies one; lookups such as CcpServiceImpl's then get null for
		// every id.
		HashMap<Integer, String> map=new HashMap<Integer, String>();
		
		Object obj=null;
		
		LocalCache localCache=LocalCache.getInstance();
		
		try
		{
			obj=localCache.get(STORE_CODE_BY_ID_KEY);
		}
		catch (NeedsRefreshException nre)
		{
			boolean updated=false;
			try
			{
				StoreInfoBusiness business=new StoreInfoBusiness();
				obj=business.getStoreCodeByIdMap();
				
				if(obj!=null)
				{
					localCache.set(STORE_CODE_BY_ID_KEY, obj, 7200);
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
					localCache.cancelUpdate(STORE_CODE_BY_ID_KEY);
				}
			}
		}
		
		if(obj!=null)
		{
			map=(HashMap<Integer, String>)obj;
		}
		
		return map;
	}
}
