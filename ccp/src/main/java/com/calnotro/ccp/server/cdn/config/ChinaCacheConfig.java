/*
 * Names the config codes for the ChinaCache user name, password and url, and the local cache key
 * under which the combined settings bean is stored.
 */
package com.calnotro.ccp.server.cdn.config;

/**
 * ChinaCache配置编码
 */
public class ChinaCacheConfig {

	public static final String CHINACACHE_CDN_USER_NAME = "CHINACACHE_CDN_USER_NAME";

	public static final String CHINACACHE_CDN_PASSWORD = "CHINACACHE_CDN_PASSWORD";

	public static final String CHINACACHE_CDN_URL = "CHINACACHE_CDN_URL";

	/** ChinaCache接口信息缓存Key */
	public static final String CHINACACHE_CACHE_KEY = "CDN_CONFIG_CHINACACHE";
}
