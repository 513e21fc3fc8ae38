/*
 * Handles the create and edit form for a template. GET loads the stored template when templateId
 * is positive, or an empty bean otherwise, checks UPDATE or CREATE permission to match, and
 * forwards with application and group lists. POST binds the form to a bean, makes the same
 * permission choice, checks group access, saves, and answers with an alert that either returns to
 * the list page or reports failure.
 */
package com.calnotro.ccp.console.template.action;

import com.calnotro.ccp.console.template.bean.CcpTemplateInfoBean;
import com.calnotro.ccp.console.template.business.CcpTemplateInfoBusiness;
import com.calnotro.ccp.console.template.config.CcpTemplateConfig;
import com.calnotro.ec.admin.business.AdminUserHelper;
import com.calnotro.ec.system.client.SystemServiceClient;
import com.calnotro.fw.common.util.BeanKit;
import com.calnotro.fw.common.web.HttpResponseKit;
import com.calnotro.fw.common.web.ParamKit;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息模板管理

 */

@WebServlet("/template/CcpTemplateInfoManage.do")
public class CcpTemplateInfoManage extends HttpServlet {
	private static Logger     log = LoggerFactory.getLogger(CcpTemplateInfoManage.class);
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		// A missing id defaults to 0, which selects the create path and the CREATE permission
		// check.
		int templateId = ParamKit.getIntParameter(request, "templateId", 0);
		CcpTemplateInfoBean bean = new CcpTemplateInfoBean();
		if (templateId > 0) {
			if (!userHelper.checkPermission("CCP_TEMPLATE", "UPDATE")) {
				return;
			}
			CcpTemplateInfoBusiness business = new CcpTemplateInfoBusiness();
			bean = business.getCcpTemplateInfoByKey(templateId);

		} else {
			if (!userHelper.checkPermission("CCP_TEMPLATE", "CREATE")) {
				return;
			}

		}
		request.setAttribute("TemplateInfoBean", bean);
		SystemServiceClient   client    = new SystemServiceClient();
		request.setAttribute("AppList", client.getSysApplicationInfoAllList());
		request.setAttribute("GroupList", userHelper.getUserGroupList());
        RequestDispatcher rd = request.getRequestDispatcher(CcpTemplateConfig.PAGE_PATH + "/CcpTemplateInfoManage.jsp");
		rd.forward(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		CcpTemplateInfoBean bean = new CcpTemplateInfoBean();
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		try {
			bean = (CcpTemplateInfoBean) BeanKit.request2Bean(request, CcpTemplateInfoBean.class);
			String operationCode = "UPDATE";
			CcpTemplateInfoBusiness business = new CcpTemplateInfoBusiness();
			if (bean.getTemplateId() == 0) {
				operationCode = "CREATE";
			}
			if (!userHelper.checkPermission("CCP_TEMPLATE", operationCode)) {
				return;
			}
			// The user must have access to the submitted group and, when editing, also to the
			// group stored on the existing record, so a template cannot be moved into or out of a
			// group the user cannot reach.
			if (!userHelper.hasUserGroupPermission(bean.getGroupId()) || (bean.getTemplateId() > 0
					&& !userHelper.hasUserGroupPermission(business.getCcpTemplateInfoByKey(bean.getTemplateId()).getGroupId()))) {
				return;
			}
			int result = 0;
			int userId = userHelper.getAdminUserId();
			// A positive id updates the record and stamps the modifying user; id 0 inserts a new
			// one and stamps the creator.
			if (bean.getTemplateId() > 0) {
				bean.setModifyUser(userId);
				result = business.updateCcpTemplateInfo(bean);
			} else {
				bean.setCreateUser(userId);
				result = business.addCcpTemplateInfo(bean);
			}
			// A positive result from the business call counts as success and returns to the list;
			// zero is reported as a failure.
			if (result > 0) {
				HttpResponseKit.alertMessage(response, "处理成功", "/template/CcpTemplateInfoList.do");
			} else {
				HttpResponseKit.alertMessage(response, "处理失败", 1);
			}
		} catch (Exception e) {
			// Any failure while binding, checking or saving is logged and answered with the same
			// failure alert.
			log.error("", e);
			HttpResponseKit.alertMessage(response, "处理失败", 1);
		}
	}
}
