/*
 * Builds the template type list and a map derived from it once, when the class is loaded; the
 * static block runs init, which must fill the list before the map because the map is converted
 * from the list. Only the Weixin type (1) is registered.
 */
package com.calnotro.ccp.console.template.config;

import com.calnotro.fw.common.bean.StatusBean;
import com.calnotro.fw.common.util.StatusKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 模板配置
 */
public class CcpTemplateConfig {
	//模板类型微信
	public static final int TEMPLATE_WEIXIN = 1;

	//模板页面根目录
	public static final String PAGE_PATH = "/WEB-INF/pages/template/";

	//模板类型列表
	public static List<StatusBean> TEMPLATE_TYPE_LIST = new ArrayList<StatusBean>();

	//模板类型Map
	public static HashMap<String, String> TEMPLATE_TYPE_MAP = new HashMap<String, String>();

	static {
		new CcpTemplateConfig().init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		initTemplateTypeList();
		initTemplateTypeMap();
	}

	/**
	 * 模板类型列表
	 */
	private void initTemplateTypeList() {
		TEMPLATE_TYPE_LIST = new ArrayList<StatusBean>();
		
		TEMPLATE_TYPE_LIST.add(new StatusBean(TEMPLATE_WEIXIN, "微信"));
	}

	/**
	 * 模板类型Map
	 */
	private void initTemplateTypeMap() {
		TEMPLATE_TYPE_MAP = StatusKit.toMap(TEMPLATE_TYPE_LIST);
	}
}
