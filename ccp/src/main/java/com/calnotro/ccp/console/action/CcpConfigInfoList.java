/*
 * Servlet at /ccp/CcpConfigInfoList.do that lists system config rows a page at a time. GET simply
 * delegates to POST, so both methods share one search flow. After the SEARCH permission check, it
 * reads the paging values and builds a condition map from the optional name and code filters plus
 * a status filter. It then asks CcpConfigInfoBusiness for one page and forwards the records,
 * paging data, user helper and conditions to the list JSP.
 */
package com.calnotro.ccp.console.action;

import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.business.CcpConfigInfoBusiness;
import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ec.admin.business.AdminUserHelper;
import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;
import com.calnotro.fw.common.util.MapKit;
import com.calnotro.fw.common.util.StringKit;
import com.calnotro.fw.common.web.ParamKit;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 系统配置一览类
 *
 */
@WebServlet("/ccp/CcpConfigInfoList.do")
public class CcpConfigInfoList extends HttpServlet {
	/** <code>serialVersionUID</code> */
	private static final long serialVersionUID = 1L;

	/**
	 * 搜索系统配置信息
	 * @param request  请求
	 * @param response 响应
	 * @throws ServletException ServletException
	 * @throws IOException IOException
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Delegating means a link and a submitted search form produce the same list, whichever
		// HTTP method they use.
		doPost(request, response);
	}

	/**
	 * 搜索系统配置信息
	 * @param request  请求
	 * @param response 响应
	 * @throws ServletException ServletException
	 * @throws IOException      IOException
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		// 判断用户权限
		if (!userHelper.checkPermission("CCP_SYSTEM_CONFIG", "SEARCH")) {
			// A refused request returns before any query runs or any page is forwarded.
			return;
		}
		
		// 获取当前页数和每页的记录数
		int pageNum = ParamKit.getIntParameter(request, "pageNum", CcpConfig.DEFAULT_PAGE_NUM);
		// Each call passes a default from CcpConfig, which applies when the request does not
		// supply a usable page number or size.
		int pageSize = ParamKit.getIntParameter(request, "pageSize", CcpConfig.DEFAULT_PAGE_SIZE);
		
		PageBean pageBean = new PageBean(pageNum,pageSize);
		
		// Name and code become conditions only when they hold a valid value, so a blank field
		// applies no filter.
		HashMap<String,String> condMap = new HashMap<String, String>();
		String configName = ParamKit.getParameter(request, "configName");
		if (StringKit.isValid(configName)) {
			condMap.put("configName", configName);
		}
		
		String configCode = ParamKit.getParameter(request, "configCode");
		if (StringKit.isValid(configCode)) {
			condMap.put("configCode", configCode);
		}
		
		String status = ParamKit.getParameter(request, "status");
		// Status is always present in the map. With no status supplied, "1" is used, so a plain
		// visit lists only rows whose status is 1.
		condMap.put("status", StringKit.isValid(status) ? status : "1");
		
		CcpConfigInfoBusiness business = new CcpConfigInfoBusiness();
		
		// The page bean built from pageNum and pageSize tells the business layer which slice of
		// the matching rows to return.
		PageResultBean<CcpConfigInfoBean> result = business.getCcpConfigInfoPageListByMap(condMap, pageBean);
		
		request.setAttribute("ConfigInfoList", result.getRecordList());
		
		// The page bean is initialized again, now with the total record count from the query, so
		// the JSP gets consistent paging figures. For example, 45 records at size 20 form three
		// pages.
		pageBean.init(pageNum, pageSize, result.getTotalRecordNum());
		
		request.setAttribute("PageResult", pageBean);
		request.setAttribute("UserHelper", userHelper);
		// The applied conditions are handed to the page as a list converted by MapKit.map2List,
		// including the defaulted status.
		request.setAttribute("CondList", MapKit.map2List(condMap));
		
		RequestDispatcher rd = request.getRequestDispatcher(
				CcpConfig.PAGE_PATH + "/CcpConfigInfoList.jsp");
		rd.forward(request, response);
	}
}
