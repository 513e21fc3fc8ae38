package com.calnotro.ccp.console.business;

import com.calnotro.ccp.console.bean.CcpPropertyConfigBean;
import com.calnotro.ccp.console.dao.CcpPropertyConfigDao;
import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;

import java.util.HashMap;
import java.util.List;

/**
 * CCP属性配置表(Business)
 * 
 */
public class CcpPropertyConfigBusiness {

	/**
	 * CCP属性配置表追加
	 * 
	 * @param record CCP属性配置表信息Bean
	 * @return 追加成功的数据个数
	 */
	public int addCcpPropertyConfig(CcpPropertyConfigBean record) {
		// Every method builds a fresh DAO per call, so this class keeps no state between calls.
		CcpPropertyConfigDao dao = new CcpPropertyConfigDao();
		return dao.insertCcpPropertyConfig(record);
	}

	/**
	 * CCP属性配置表更新
	 * 
	 * @param record CCP属性配置表信息Bean
	 * @return 更新成功的数据个数
	 */
	public int updateCcpPropertyConfig(CcpPropertyConfigBean record) {
		CcpPropertyConfigDao dao = new CcpPropertyConfigDao();
		return dao.updateCcpPropertyConfig(record);
	}

	/**
	 * 根据ID取得CCP属性配置表信息
	 * 
	 * @param propertyId 主键ID
	 * @return CCP属性配置表类型表列表
	 */
	public CcpPropertyConfigBean getCcpPropertyConfigByKey(int propertyId) {
		CcpPropertyConfigDao dao = new CcpPropertyConfigDao();
		return dao.getCcpPropertyConfigByKey(propertyId);
	}

	/**
	 * CCP属性配置表信息查询
	 * 
	 * @param condMap 查询条件
	 * @param pageBean 页信息Bean
	 * @return CCP属性配置表类型表列表
	 */
	public PageResultBean<CcpPropertyConfigBean> getCcpPropertyConfigPageListByMap(HashMap<String, String> condMap, PageBean pageBean) {
		CcpPropertyConfigDao dao = new CcpPropertyConfigDao();
		return dao.getCcpPropertyConfigPageListByMap(condMap, pageBean);
	}

	/**
	 * 根据propertyType取得CCP属性配置表信息
	 * 
	 * @param channelId 渠道ID
	 * @param propertyType 属性类型
	 * @return CCP属性配置表类型表列表
	 */
	public List<CcpPropertyConfigBean> getCcpPropertyConfigListByPropertyType(int channelId, int propertyType) {
		CcpPropertyConfigDao dao = new CcpPropertyConfigDao();
		// The third DAO argument is always 1 here, so callers cannot choose another value for it.
		return dao.getCcpPropertyConfigListByPropertyType(channelId, propertyType, 1);
	}
	
	/**
	 * 是否重复key1-key5
	 * 
	 * @param channelId
	 * @param propertyId
	 * @return boolean
	 */
	public boolean isDuplicateKey(int channelId, int propertyId, CcpPropertyConfigBean bean) {
		// bean must not be null. channelId comes from the parameter, not from the bean.
		return isDuplicateKey(channelId, propertyId, 
				bean.getPropertyType(), 
				bean.getPropertyKey1(), bean.getPropertyKey2(), bean.getPropertyKey3(), bean.getPropertyKey4(), bean.getPropertyKey5());
	}

	/**
	 * 是否重复key1-key5
	 * 
	 * @param channelId
	 * @param propertyId
	 * @param propertyType
	 * @param propertyKey1
	 * @param propertyKey2
	 * @param propertyKey3
	 * @param propertyKey4
	 * @param propertyKey5
	 * @return boolean
	 */
	public boolean isDuplicateKey(int channelId, int propertyId, int propertyType, String propertyKey1, String propertyKey2, String propertyKey3, String propertyKey4, String propertyKey5) {
		boolean result = false;
		// This uses the lookup overload that takes no storeId.
		CcpPropertyConfigBean bean = getCcpPropertyConfigByKey(channelId, propertyType, propertyKey1, propertyKey2, propertyKey3, propertyKey4, propertyKey5);
		// No match, or a match with an id of 0 or less, means there is no duplicate.
		if (bean != null && bean.getPropertyId() > 0) {
			// A match on the record's own id is not a duplicate, so an update that keeps its keys
			// passes. For example, with a matching row id of 5, propertyId 5 gives false and
			// propertyId 0 gives true.
			if (bean.getPropertyId() != propertyId) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 根据KEY取得CCP属性配置表信息
	 * 
	 * @param channelId 渠道ID
	 * @param propertyType 属性类型
	 * @return CCP属性配置表类型表列表
	 */
	public CcpPropertyConfigBean getCcpPropertyConfigByKey(int channelId, int propertyType, String propertyKey1, String propertyKey2, 
			String propertyKey3, String propertyKey4, String propertyKey5) {
		CcpPropertyConfigDao dao = new CcpPropertyConfigDao();
		return dao.getCcpPropertyConfigByKey(channelId, propertyType, propertyKey1, propertyKey2, propertyKey3, propertyKey4, propertyKey5);
	}
	
	/**
	 * 根据KEY取得CCP属性配置表信息
	 * 
	 * @param channelId 渠道ID
	 * @param propertyType 属性类型
	 * @return CCP属性配置表类型表列表
	 */
	public CcpPropertyConfigBean getCcpPropertyConfigByKey(int channelId, int propertyType, int storeId, 
			String propertyKey1, String propertyKey2, String propertyKey3, String propertyKey4, String propertyKey5) {
		CcpPropertyConfigDao dao = new CcpPropertyConfigDao();
		return dao.getCcpPropertyConfigByKey(channelId, propertyType, storeId, propertyKey1, propertyKey2, propertyKey3, propertyKey4, propertyKey5);
	}

}
