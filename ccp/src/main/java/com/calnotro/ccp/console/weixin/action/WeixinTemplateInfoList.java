/*
 * Servlet behind the Weixin template list page. After a permission check, it reads paging and
 * filter parameters, fetches one page of property configuration rows through
 * CcpPropertyConfigBusiness, and forwards the results to a JSP. The JSP receives the page's
 * records, the paging state, the user helper, the filter conditions as a list and the stores valid
 * for the user.
 */
package com.calnotro.ccp.console.weixin.action;

import com.calnotro.ccp.console.bean.CcpPropertyConfigBean;
import com.calnotro.ccp.console.business.CcpPropertyConfigBusiness;
import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ec.admin.business.AdminUserHelper;
import com.calnotro.ec.system.business.SystemInfoHelper;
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
 * 微信模版一览类
 *
 */
@WebServlet("/weixin/WeixinTemplateInfoList.do")
public class WeixinTemplateInfoList extends HttpServlet {
	/** <code>serialVersionUID</code> */
	private static final long serialVersionUID = 1L;

	/**
	 * 搜索微信模版信息
	 * @param request  请求
	 * @param response 响应
	 * @throws ServletException ServletException
	 * @throws IOException IOException
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// GET and POST share one handler, so filters may arrive in the query string or as form
		// fields.
		doPost(request, response);
	}

	/**
	 * 搜索微信模版信息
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
		SystemInfoHelper infoHelper = new SystemInfoHelper(userHelper);
		// 判断用户权限
		if (!userHelper.checkPermission("WEIXIN_TEMPLATE", "SEARCH")) {
			// A failed check returns without forwarding or writing anything in this method.
			return;
		}
		
		// 获取当前页数和每页的记录数
		int pageNum = ParamKit.getIntParameter(request, "pageNum", CcpConfig.DEFAULT_PAGE_NUM);
		// Missing paging parameters fall back to the CcpConfig defaults.
		int pageSize = ParamKit.getIntParameter(request, "pageSize", CcpConfig.DEFAULT_PAGE_SIZE);
		
		PageBean pageBean = new PageBean(pageNum,pageSize);
		
		// Only filters with a valid value go into the map, so an empty storeId or propertyKey1
		// applies no filter on that field.
		HashMap<String,String> condMap = new HashMap<String, String>();
		String storeId = ParamKit.getParameter(request, "storeId");
		if (StringKit.isValid(storeId)) {
			condMap.put("storeId", storeId);
		}
		
		String propertyKey1 = ParamKit.getParameter(request, "propertyKey1");
		if (StringKit.isValid(propertyKey1)) {
			condMap.put("propertyKey1", propertyKey1);
		}
		
		String status = ParamKit.getParameter(request, "status");
		// Status is always present: with no valid status parameter the filter is 1, and CondList
		// sends that 1 back to the page.
		condMap.put("status", StringKit.isValid(status) ? status : "1");
		
		CcpPropertyConfigBusiness business = new CcpPropertyConfigBusiness();
		
		PageResultBean<CcpPropertyConfigBean> result = business.getCcpPropertyConfigPageListByMap(condMap, pageBean);
		
		request.setAttribute("PropertyConfigList", result.getRecordList());
		
		// pageBean is initialised again after the query with the total record count, so the paging
		// state sent to the JSP reflects the actual total.
		pageBean.init(pageNum, pageSize, result.getTotalRecordNum());
		
		request.setAttribute("PageResult", pageBean);
		request.setAttribute("UserHelper", userHelper);
		// The condition map is converted to a list so the page can show the active filters again.
		request.setAttribute("CondList", MapKit.map2List(condMap));
		// 店铺列表(显示店铺名称)
		request.setAttribute("StoreInfoList", infoHelper.getUserValidStoreList());
		
		RequestDispatcher rd = request.getRequestDispatcher(
				"/WEB-INF/pages/weixin//WeixinTemplateInfoList.jsp");
		rd.forward(request, response);
	}
}
