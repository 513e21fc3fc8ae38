/*
 * Servlet that shows and saves a Weixin template setting stored as a CcpPropertyConfigBean. GET
 * picks edit or create mode from propertyId, checks the matching WEIXIN_TEMPLATE permission, and
 * forwards the bean, the helper and store data to the edit page. POST rebuilds the bean from
 * request parameters and checks permission the same way. It then rejects a duplicate, updates or
 * adds the setting, and alerts with a redirect to the list page on success.
 */
package com.calnotro.ccp.console.weixin.action;

import com.calnotro.ccp.console.bean.CcpPropertyConfigBean;
import com.calnotro.ccp.console.bean.WeixinConfigBean;
import com.calnotro.ccp.console.business.CcpPropertyConfigBusiness;
import com.calnotro.ccp.console.business.WeixinConfigBusiness;
import com.calnotro.ec.admin.business.AdminUserHelper;
import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.ec.system.business.SystemInfoHelper;
import com.calnotro.fw.common.util.BeanKit;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Servlet implementation class WeixinTemplateInfoManage
 * 微信模版配置处理
 */
@WebServlet("/weixin/WeixinTemplateInfoManage.do")
public class WeixinTemplateInfoManage extends HttpServlet {
	private static final long serialVersionUID = 1L;
 	private static Logger log = LoggerFactory.getLogger(WeixinTemplateInfoManage.class);   

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)  throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		SystemInfoHelper infoHelper = new SystemInfoHelper(userHelper);

		int propertyId = ParamKit.getIntParameter(request, "propertyId", 0);
		String storeCode = ParamKit.getParameter(request, "storeCode", "");

		CcpPropertyConfigBean bean = new CcpPropertyConfigBean();

		// propertyId above 0 means edit and needs UPDATE permission; anything else, including a
		// missing parameter (default 0), means create and needs CREATE.
		if (propertyId > 0) {
			if (!userHelper.checkPermission("WEIXIN_TEMPLATE", "UPDATE")) {
				return;
			}

			CcpPropertyConfigBusiness business = new CcpPropertyConfigBusiness();
			bean = business.getCcpPropertyConfigByKey(propertyId);
		} else {
			if (!userHelper.checkPermission("WEIXIN_TEMPLATE", "CREATE")) {
				return;
			}

			// A new setting starts with status 1.
			bean.setStatus(1);
		}
		
		StoreInfoBean storeInfoBean = new StoreInfoBean();
		List<StoreInfoBean> storeInfoList = infoHelper.getUserValidStoreList();
		// The first store is used only when no storeCode is passed and stores exist; when a
		// storeCode is passed, the empty StoreInfoBean created above is what the page receives.
		if (!StringKit.isValid(storeCode) && storeInfoList.size() > 0) {
			storeInfoBean = storeInfoList.get(0);
		}

		request.setAttribute("CcpPropertyConfigBean", bean);
		request.setAttribute("storeId" , bean.getStoreId());
		request.setAttribute("AdminUserHelper", userHelper);
		request.setAttribute("StoreInfoBean", storeInfoBean);
		request.setAttribute("StoreInfoList", infoHelper.getUserValidStoreList());
		
		RequestDispatcher rd = request
				.getRequestDispatcher("/WEB-INF/pages/weixin//WeixinTemplateInfoManage.jsp");
		rd.forward(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doPost(HttpServletRequest request,  HttpServletResponse response) throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);

		CcpPropertyConfigBean bean = new CcpPropertyConfigBean();
		
		try {

			// Built before the permission check, so a failure while reading parameters ends in the
			// generic failure alert from the catch block.
			bean = (CcpPropertyConfigBean) BeanKit.request2Bean(request,
					CcpPropertyConfigBean.class);

			String operationCode = "UPDATE";
			CcpPropertyConfigBusiness business = new CcpPropertyConfigBusiness();

			// propertyId 0 marks a new record and selects CREATE instead of UPDATE.
			if (bean.getPropertyId() == 0) {
				operationCode = "CREATE";
			}
			if (!userHelper.checkPermission("WEIXIN_TEMPLATE", operationCode)) {
				return;
			}

			int result = 0;

			int userId = userHelper.getAdminUserId();
			
			String storeCode = ParamKit.getParameter(request, "storeCode", "");
			WeixinConfigBusiness weixinConfigBusiness = new WeixinConfigBusiness();
			WeixinConfigBean weixinConfigBean = new WeixinConfigBean();
			if (StringKit.isValid(storeCode)) {
				weixinConfigBean = weixinConfigBusiness.getWeixinConfig(storeCode);
			}

			String errMsg = "";
			// 检查是否存在重复
			if (business.isDuplicateKey(bean.getChannelId(), bean.getPropertyId() , bean)) {
				errMsg = "当前商店微信模版重复";
				HttpResponseKit.alertMessage(response, errMsg, 1);
				return;
			}
			
			// Edits record modifyUser and new records record createUser, both set to the current
			// admin's id.
			if (bean.getPropertyId() > 0) {
				bean.setModifyUser(userId);
				result = business.updateCcpPropertyConfig(bean);
			} else {
				bean.setCreateUser(userId);
				result = business.addCcpPropertyConfig(bean);
			}
			
			// Only a positive result counts as saved; success redirects to the list page, while
			// failure uses the alert overload taking 1 instead of a URL.
			if (result > 0) {
				HttpResponseKit.alertMessage(response, "处理成功",	"/weixin/WeixinTemplateInfoList.do");
			} else {
				HttpResponseKit.alertMessage(response, "处理失败", 1);
			}
		}catch(Exception e){
			log.error("", e);
			HttpResponseKit.alertMessage(response, "处理失败", 1);
		}
	}
}
