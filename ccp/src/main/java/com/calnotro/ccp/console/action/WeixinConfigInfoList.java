/*
 * Servlet at /ccp/WeixinConfigInfoList.do that shows and updates each store's WeChat settings. GET
 * checks the SEARCH permission, loads the user's valid stores, and fetches that store's
 * WeixinConfigBean when a store code is present. It then forwards them with the store code to the
 * JSP. POST needs both CREATE and UPDATE permissions and saves one config row per entry of
 * WeixinConfig.CONFIG_KEY_LIST under the store code. It stops at the first failed save; when all
 * keys succeed it refreshes the store's token cache and returns to the GET view.
 */
package com.calnotro.ccp.console.action;

import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.bean.WeixinConfigBean;
import com.calnotro.ccp.console.business.CcpConfigInfoBusiness;
import com.calnotro.ccp.console.business.WeixinConfigBusiness;
import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ccp.console.config.WeixinConfig;
import com.calnotro.ccp.console.weixin.cache.WeixinTokenCache;
import com.calnotro.ec.admin.business.AdminUserHelper;
import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.ec.system.business.SystemInfoHelper;
import com.calnotro.fw.common.util.StringKit;
import com.calnotro.fw.common.web.HttpResponseKit;
import com.calnotro.fw.common.web.ParamKit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 微信初始化一览类
 *
 */
@WebServlet("/ccp/WeixinConfigInfoList.do")
public class WeixinConfigInfoList extends HttpServlet {
	/** <code>serialVersionUID</code> */
	private static final long serialVersionUID = 1L;

	/**
	 * 初始化微信配置
	 * @param request  请求
	 * @param response 响应
	 * @throws ServletException ServletException
	 * @throws IOException      IOException
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		SystemInfoHelper infoHelper = new SystemInfoHelper(userHelper);
		
		// An empty default keeps storeCode non-null for the validity check, the attribute, and the
		// forward path.
		String storeCode = ParamKit.getParameter(request, "storeCode", "");
		
		// 判断用户权限
		if (!userHelper.checkPermission("WEIXIN_CONFIG_SETTING", "SEARCH")) {
			// A refused request returns before any store or config lookup and writes nothing more
			// here.
			return;
		}
		
		// 获取有效的店铺列表
		List<StoreInfoBean> storeInfoList = infoHelper.getUserValidStoreList();
		
		// 初始化微信配置类
		WeixinConfigBusiness business = new WeixinConfigBusiness();
		
		// 查询微信配置信息
		WeixinConfigBean bean = new WeixinConfigBean();
		// With no store selected, the page receives the empty WeixinConfigBean created above.
		if (StringKit.isValid(storeCode)) {
			bean = business.getWeixinConfig(storeCode);
		}
		
		request.setAttribute("userHelper", userHelper);
		request.setAttribute("storeInfoList", storeInfoList);
		request.setAttribute("weixinConfigBean", bean);
		// The store code reaches the JSP twice, as this attribute and as the storeCode query
		// parameter appended to the forward path.
		request.setAttribute("storeCode", storeCode);
		
		// For example, storeCode S01 forwards to PAGE_PATH +
		// "/WeixinConfigInfoList.jsp?storeCode=S01", and an empty code gives "?storeCode=".
		RequestDispatcher rd = request.getRequestDispatcher(
				CcpConfig.PAGE_PATH + "/WeixinConfigInfoList.jsp?storeCode=" + storeCode);
		rd.forward(request, response);
	}

	/**
	 * 保存微信配置
	 * @param request  请求
	 * @param response 响应
	 * @throws ServletException ServletException
	 * @throws IOException IOException
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		String storeCode = ParamKit.getParameter(request, "storeCode", "");
		// 判断用户权限
		if (!userHelper.checkPermission("WEIXIN_CONFIG_SETTING", "CREATE") 
				|| !userHelper.checkPermission("WEIXIN_CONFIG_SETTING", "UPDATE")) {
			// Both CREATE and UPDATE rights are needed, and lacking either one ends the save
			// before anything is written.
			return;
		}
		
		CcpConfigInfoBusiness business = new CcpConfigInfoBusiness();
		CcpConfigInfoBean bean = null;
		
		List<String> valueList = new ArrayList<String>();
		
		// Entry index 0 is combined with the store code into the config code and, via
		// StringKit.lowerFirstChar, names the request parameter. Index 1 is used to build the
		// display name.
		for (String[] configArray : WeixinConfig.CONFIG_KEY_LIST) {
			String configCode = WeixinConfig.getWeixinConfigCode(storeCode, configArray[0]);
			// A missing parameter becomes an empty string and is still saved, so each key in the
			// list gets written.
			String configValue = ParamKit.getParameter(request, StringKit.lowerFirstChar(configArray[0]), "");
			
			WeixinConfigBusiness weixinConfigBusiness = new WeixinConfigBusiness();
			
			bean = new CcpConfigInfoBean();
			bean.setConfigCode(configCode);
			bean.setConfigName(weixinConfigBusiness.getWeixinConfigName(storeCode, configArray[1]));
			// 保存值
			bean.setConfigValue(configValue);
			valueList.add(configValue);
			
			// A result of zero or less ends the request with an alert naming the config code.
			// Earlier keys stay saved, and the token cache refresh below is skipped.
			if (business.saveCcpConfigInfo(bean) <= 0) {
				HttpResponseKit.alertMessage(response, String.format("参数[%s]处理失败", configCode), 1);
				return;
			}
		}
		
		WeixinTokenCache cache = new WeixinTokenCache();
		// Runs only after every key saved successfully, and refreshes the token cache for this one
		// store code.
		cache.refreshTokenCacheByStoreCode(storeCode);
		
		// Sends the user back to the GET view filtered to the same store.
		HttpResponseKit.alertMessage(response, "处理成功", "/ccp/WeixinConfigInfoList.do?storeCode=" + storeCode);
		
	}
}
