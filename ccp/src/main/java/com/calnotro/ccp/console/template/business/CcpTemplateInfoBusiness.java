/*
 * Passes template reads and writes straight to the DAO, creating a new DAO for each call, and adds
 * one duplicate check built on the channel, application and group lookup.
 */
package com.calnotro.ccp.console.template.business;

import com.calnotro.ccp.console.template.bean.CcpTemplateInfoBean;
import com.calnotro.ccp.console.template.dao.CcpTemplateInfoDao;
import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;

import java.util.HashMap;

/**
 * 消息模板信息

 */

public class CcpTemplateInfoBusiness {

	public int addCcpTemplateInfo(CcpTemplateInfoBean bean) {
		CcpTemplateInfoDao dao = new CcpTemplateInfoDao();
		return dao.insertCcpTemplateInfo(bean);
	}

	public int updateCcpTemplateInfo(CcpTemplateInfoBean bean) {
		CcpTemplateInfoDao dao = new CcpTemplateInfoDao();
		return dao.updateCcpTemplateInfo(bean);
	}

	public CcpTemplateInfoBean getCcpTemplateInfoByKey(int templateId) {
		CcpTemplateInfoDao dao = new CcpTemplateInfoDao();
		return dao.getCcpTemplateInfoByKey(templateId);
	}

	public PageResultBean<CcpTemplateInfoBean> getCcpTemplateInfoPageListByMap(HashMap<String, String> condMap, PageBean pageBean) {
		CcpTemplateInfoDao dao = new CcpTemplateInfoDao();
		return dao.getCcpTemplateInfoPageListByMap(condMap, pageBean);
	}

	public CcpTemplateInfoBean getCcpTemplateInfoByKey(int channelId,int appId,int groupId) {
		CcpTemplateInfoDao dao = new CcpTemplateInfoDao();
		return dao.getCcpTemplateInfoByKey(channelId,appId,groupId);
	}

	/**
	 * Reports true when a different template already exists for the same channel, application and
	 * group. For example, editing template 5 when the lookup finds template 9 gives true, finding
	 * 5 itself gives false, and a new bean with id 0 finding 9 gives true; a null result or one
	 * with id 0 counts as no match.
	 */
	public boolean isDuplicateGroup(CcpTemplateInfoBean bean){
		boolean result = false;
		CcpTemplateInfoBean templateInfoBean = getCcpTemplateInfoByKey(bean.getChannelId(),bean.getAppId(),bean.getGroupId());
		if(templateInfoBean != null && templateInfoBean.getTemplateId() > 0 && templateInfoBean.getTemplateId() != bean.getTemplateId()){
			result = true;
		}
		return result;
	}



}
