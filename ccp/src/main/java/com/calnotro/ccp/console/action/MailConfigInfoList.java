/*
 * Servlet at /ccp/MailConfigInfoList.do that displays and stores each store's mail settings. GET
 * checks the SEARCH permission, collects the user's valid stores, and loads that store's
 * MailConfigBean when a store code is given. It then forwards these and the store code to the JSP.
 * POST needs both CREATE and UPDATE permissions and writes one config row per entry of
 * MailConfig.CONFIG_KEY_LIST for the store. It halts at the first failed save and otherwise
 * returns to the GET view for that store.
 */
package com.calnotro.ccp.console.action;

import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.bean.MailConfigBean;
import com.calnotro.ccp.console.business.CcpConfigInfoBusiness;
import com.calnotro.ccp.console.business.MailConfigBusiness;
import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ccp.console.config.MailConfig;
import com.calnotro.ec.admin.business.AdminUserHelper;
import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.ec.system.business.SystemInfoHelper;
import com.calnotro.fw.common.util.StringKit;
import com.calnotro.fw.common.web.HttpResponseKit;
import com.calnotro.fw.common.web.ParamKit;

import java.io.IOException;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 邮件初始化一览类
 *
 */
@WebServlet("/ccp/MailConfigInfoList.do")
public class MailConfigInfoList extends HttpServlet {
	/** <code>serialVersionUID</code> */
	private static final long serialVersionUID = 1L;

	/**
	 * 初始化邮件配置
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
		
		// Reading with an empty default keeps storeCode non-null for the attribute and the forward
		// path below.
		String storeCode = ParamKit.getParameter(request, "storeCode", "");
		
		// 判断用户权限
		if (!userHelper.checkPermission("MAIL_CONFIG_SETTING", "SEARCH")) {
			// A refused request stops here, before the store list or mail config is queried.
			return;
		}
		
		// 获取有效的店铺列表
		List<StoreInfoBean> storeInfoList = infoHelper.getUserValidStoreList();
		
		// 初始化邮件配置类
		MailConfigBusiness business = new MailConfigBusiness();
		
		// 查询邮件配置信息
		MailConfigBean bean = new MailConfigBean();
		// When no store is chosen, the JSP gets the empty MailConfigBean created above instead of
		// a lookup result.
		if (StringKit.isValid(storeCode)) {
			bean = business.getMailConfig(storeCode);
		}
		
		request.setAttribute("userHelper", userHelper);
		request.setAttribute("storeInfoList", storeInfoList);
		request.setAttribute("mailConfigInfoBean", bean);
		// The store code is exposed both as a request attribute here and as a query parameter in
		// the forward path below.
		request.setAttribute("storeCode", storeCode);
		
		// For example, storeCode S01 forwards to PAGE_PATH +
		// "/MailConfigInfoList.jsp?storeCode=S01".
		RequestDispatcher rd = request.getRequestDispatcher(
				CcpConfig.PAGE_PATH + "/MailConfigInfoList.jsp?storeCode=" + storeCode);
		rd.forward(request, response);
	}

	
	/**
	 * 保存邮件配置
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
		if (!userHelper.checkPermission("MAIL_CONFIG_SETTING", "CREATE") 
				|| !userHelper.checkPermission("MAIL_CONFIG_SETTING", "UPDATE")) {
			// Saving requires both rights, so a user holding only CREATE or only UPDATE is stopped
			// here.
			return;
		}
		
		CcpConfigInfoBusiness business = new CcpConfigInfoBusiness();
		CcpConfigInfoBean bean = null;
		
		// Entry index 0 builds the per-store config code and, via StringKit.lowerFirstChar, the
		// request parameter name. Index 1 feeds the display name lookup.
		for (String[] configArray : MailConfig.CONFIG_KEY_LIST) {
			String configCode = MailConfig.getMailConfigCode(storeCode, configArray[0]);
			// Parameters absent from the form are stored as empty strings, so every listed key is
			// written on each save.
			String configValue = ParamKit.getParameter(request, StringKit.lowerFirstChar(configArray[0]), "");
			
			MailConfigBusiness mailConfigBusiness = new MailConfigBusiness();
			
			bean = new CcpConfigInfoBean();
			bean.setConfigCode(configCode);
			bean.setConfigName(mailConfigBusiness.getMailConfigName(storeCode, configArray[1]));
			// 保存值
			bean.setConfigValue(configValue);
			
			// Any result of zero or less aborts the loop with an alert naming the config code.
			// Keys saved before it remain saved.
			if (business.saveCcpConfigInfo(bean) <= 0) {
				HttpResponseKit.alertMessage(response, String.format("参数[%s]处理失败", configCode), 1);
				return;
			}
		}
		
		// Reached only after all keys saved, and redirects to the list view filtered to the same
		// store.
		HttpResponseKit.alertMessage(response, "处理成功", "/ccp/MailConfigInfoList.do?storeCode=" + storeCode);
	}
}
