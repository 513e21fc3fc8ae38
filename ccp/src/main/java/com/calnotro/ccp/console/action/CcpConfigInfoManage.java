/*
 * Servlet at /ccp/CcpConfigInfoManage.do for creating or editing a single system config row. GET
 * picks CREATE or UPDATE by whether configId is positive, loads the existing row when updating,
 * checks that permission, and forwards the bean to the edit JSP. POST binds the request to a
 * CcpConfigInfoBean and applies the same positive-id rule to choose both the permission and the
 * write. It rejects a config code the business layer reports as a duplicate, and ends every
 * outcome with an alert. Any exception thrown during POST is logged and shown as a plain failure.
 */
package com.calnotro.ccp.console.action;

import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.business.CcpConfigInfoBusiness;
import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ec.admin.business.AdminUserHelper;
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

@WebServlet("/ccp/CcpConfigInfoManage.do")
public class CcpConfigInfoManage extends HttpServlet {
	private static Logger log = LoggerFactory.getLogger(CcpConfigInfoManage.class);

	/** <code>serialVersionUID</code> */
	private static final long serialVersionUID = 1L;

	/**
	 * 初始化系统配置管理
	 * @param request  请求
	 * @param response 响应
	 * @throws ServletException ServletException
	 * @throws IOException IOException
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// An absent id defaults to 0, which means a new record. For example, configId=5 loads row
		// 5 and checks UPDATE, while a missing id keeps the empty bean and checks CREATE.
		int configId = ParamKit.getIntParameter(request, "configId", 0);
		String operationCode = "CREATE";
		
		CcpConfigInfoBean bean = new CcpConfigInfoBean();
		if (configId > 0) {
			CcpConfigInfoBusiness business = new CcpConfigInfoBusiness();
			bean = business.getCcpConfigInfoByKey(configId);
			operationCode = "UPDATE";
		}
		
		// The permission is checked only after the id decides the operation code, because CREATE
		// and UPDATE are separate rights.
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		// 判断用户权限
		if (!userHelper.checkPermission("CCP_SYSTEM_CONFIG", operationCode)) {
			return;
		}
		
		// For a new record this is the empty bean built above, so the form renders with no values.
		request.setAttribute("ConfigInfoBean", bean);
		
		RequestDispatcher rd = request.getRequestDispatcher(
				CcpConfig.PAGE_PATH + "/CcpConfigInfoManage.jsp");
		rd.forward(request, response);
	}

	/**
	 * 保存系统配置信息
	 * @param request  请求
	 * @param response 响应
	 * @throws ServletException ServletException
	 * @throws IOException IOException
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		CcpConfigInfoBean bean = new CcpConfigInfoBean();
		try {
			// Binds request parameters onto a new bean. A binding error is caught below and
			// reported as a failure.
			bean = (CcpConfigInfoBean) BeanKit.request2Bean(request, CcpConfigInfoBean.class);
			String operationCode = "CREATE";
			// A positive id marks an edit; zero or below creates a new row.
			if (bean.getConfigId() > 0) {
				operationCode = "UPDATE";
			}
			
			AdminUserHelper userHelper = new AdminUserHelper(request, response);
			// 判断用户权限
			if (!userHelper.checkPermission("CCP_SYSTEM_CONFIG", operationCode)) {
				return;
			}
			
			CcpConfigInfoBusiness business = new CcpConfigInfoBusiness();
			
			// Passes the row's own id together with the code. When a duplicate is reported,
			// nothing is written and the user sees an alert.
			if (business.isDuplicateConfigCode(bean.getConfigId(), bean.getConfigCode())) {
				HttpResponseKit.alertMessage(response, "已存在相同的配置编码", 1);
				return;
			}
			
			int result = 0;
			
			// This uses the same positive-id test as the permission choice, so the right that was
			// checked always matches the write performed.
			if (bean.getConfigId() > 0) {
				// 修改
				result = business.updateCcpConfigInfo(bean);
			} else {
				// 新增
				result = business.addCcpConfigInfo(bean);
			}
			
			// Only a positive row result counts as success and redirects to the list page; zero or
			// less produces the failure alert.
			if (result > 0) {
				HttpResponseKit.alertMessage(response, "处理成功", "/ccp/CcpConfigInfoList.do");
			} else {
				HttpResponseKit.alertMessage(response, "处理失败", 1);
			}
		} catch (Exception e) {
			// Logs an empty message with the stack trace, while the user sees only the generic
			// failure alert.
			log.error("", e);
			HttpResponseKit.alertMessage(response, "处理失败", 1);
		}
	}
}
