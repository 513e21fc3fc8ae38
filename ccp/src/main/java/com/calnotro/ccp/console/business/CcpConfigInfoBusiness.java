/*
 * Wraps the config-info DAO for inserts, updates, lookups and paged queries, creating a new DAO on
 * every call. An update refreshes the cache entry for the record's config code once the DAO write
 * is done. Save and the duplicate check both build on the code lookup. That lookup returns an
 * empty bean for a missing code, so callers tell a real row by getConfigId() > 0.
 */
package com.calnotro.ccp.console.business;

import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.cache.CcpConfigInfoCache;
import com.calnotro.ccp.console.dao.CcpConfigInfoDao;
import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;

import java.util.HashMap;

/**
 * 配置信息表(Business)
 *
 */
public class CcpConfigInfoBusiness {

	/**
	 * 配置信息表追加
	 * 
	 * @param record 配置信息表信息Bean
	 * @return 追加成功的数据个数
	 */
	public int addCcpConfigInfo(CcpConfigInfoBean record) {
		CcpConfigInfoDao dao = new CcpConfigInfoDao();
		return dao.insertCcpConfigInfo(record);
	}

	/**
	 * 配置信息表更新
	 * 
	 * @param record 配置信息表信息Bean
	 * @return 更新成功的数据个数
	 */
	public int updateCcpConfigInfo(CcpConfigInfoBean record) {
		CcpConfigInfoDao dao = new CcpConfigInfoDao();
		int cnt = dao.updateCcpConfigInfo(record);
		
		// 刷新缓存
		CcpConfigInfoCache ccpConfigInfoCache = new CcpConfigInfoCache();
		// The refresh runs after the DAO update so the cache reloads the stored value, and it runs
		// even when no row was updated.
		ccpConfigInfoCache.refreshCcpConfigInfoByConfigCode(record.getConfigCode());
		
		return cnt;
	}
	
	/**
	 * 配置信息表保存
	 * 
	 * @param record 配置信息表信息Bean
	 * @return 已存在时返回配置ID，否则返回追加结果
	 */
	public int saveCcpConfigInfo(CcpConfigInfoBean record) {
		int cnt = -1;
		CcpConfigInfoBean existingConfigInfo = getCcpConfigInfoByConfigCode(record.getConfigCode());		
		// Save works as an upsert: an existing row's id is copied into the record before the
		// update and that id is returned, while a new code returns the insert count. For example,
		// a code held by id 7 returns 7.
		if (existingConfigInfo != null && existingConfigInfo.getConfigId() > 0) {
			record.setConfigId(existingConfigInfo.getConfigId());
			updateCcpConfigInfo(record);
			cnt = existingConfigInfo.getConfigId();
		} else {
			cnt = addCcpConfigInfo(record);
		}		
		return cnt;
	}

	/**
	 * 根据ID取得配置类型表信息
	 * 
	 * @param configId 配置ID
	 * @return 配置类型表类
	 */
	public CcpConfigInfoBean getCcpConfigInfoByKey(int configId) {
		CcpConfigInfoDao dao = new CcpConfigInfoDao();
		return dao.getCcpConfigInfoByKey(configId);
	}

	/**
	 * 配置类型表信息查询
	 * 
	 * @param condMap 查询条件
	 * @param pageBean 页信息Bean
	 * @return 配置类型表类型表列表
	 */
	public PageResultBean<CcpConfigInfoBean> getCcpConfigInfoPageListByMap(HashMap<String, String> condMap, PageBean pageBean) {
		CcpConfigInfoDao dao = new CcpConfigInfoDao();
		return dao.getCcpConfigInfoPageListByMap(condMap, pageBean);
	}
	
	/**
	 * 根据Code取得配置类型表信息
	 * 
	 */	
	public CcpConfigInfoBean getCcpConfigInfoByConfigCode(String configCode) {
		CcpConfigInfoDao dao = new CcpConfigInfoDao();
		CcpConfigInfoBean bean = dao.getCcpConfigInfoByConfigCode(configCode);
		if (bean == null) {
			// An empty bean stands in for a missing row, so this method does not return null for a
			// missing code.
			bean = new CcpConfigInfoBean();
		}
		return bean;
	}
	
	/**
	 * 是否重复configCode
	 * 
	 * @param configId
	 * @param configCode
	 * @return boolean
	 */
	public boolean isDuplicateConfigCode(int configId, String configCode) {
		boolean result = false;
		CcpConfigInfoBean bean = getCcpConfigInfoByConfigCode(configCode);
		if (bean != null && bean.getConfigId() > 0) {
			// Only a different row owning the code counts as a duplicate. If id 7 holds the code,
			// configId 7 gives false, while 0 or any other id gives true.
			if (bean.getConfigId() != configId) {
				result = true;
			}
		}
		return result;
	}

}
