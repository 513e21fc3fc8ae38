/*
 * Serves a paged, filtered list of templates to an admin page after checking search permission.
 * Filters come from five request parameters, and users who are not super admins are confined to
 * their own groups. The query result and lookup lists for applications and groups are placed on
 * the request before it is forwarded to the JSP.
 */
package com.calnotro.ccp.console.template.action;

import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ccp.console.template.bean.CcpTemplateInfoBean;
import com.calnotro.ccp.console.template.business.CcpTemplateInfoBusiness;
import com.calnotro.ccp.console.template.config.CcpTemplateConfig;
import com.calnotro.ec.admin.business.AdminUserHelper;
import com.calnotro.ec.system.client.SystemServiceClient;
import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;
import com.calnotro.fw.common.util.MapKit;
import com.calnotro.fw.common.util.SetKit;
import com.calnotro.fw.common.web.ParamKit;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 消息模板管理

 */

@WebServlet("/template/CcpTemplateInfoList.do")
public class CcpTemplateInfoList extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		// A failed permission check returns without forwarding, so no list page is rendered here.
		if (!userHelper.checkPermission("CCP_TEMPLATE", "SEARCH")) {
			return;
		}
		int pageNum = ParamKit.getIntParameter(request, "pageNum", CcpConfig.DEFAULT_PAGE_NUM);
		int pageSize = ParamKit.getIntParameter(request, "pageSize", CcpConfig.DEFAULT_PAGE_SIZE);
		PageBean pageBean = new PageBean(pageNum, pageSize);

		// Only these comma-separated parameter names are copied into condMap and passed to the
		// query.
		String condStr = "templateName,channelId,appId,groupId,status";
		HashMap<String, String> condMap = ParamKit.getParameterMap(request, condStr);
		PageResultBean<CcpTemplateInfoBean> result = null;
		// Without an explicit groupId, users who are not super admins get a groupIds filter built
		// from their own groups, e.g. groups 3 and 7 become "3,7" in set iteration order; super
		// admins get no group filter at all.
		if(!condMap.containsKey("groupId")){
			if(!userHelper.isSuperAdminUser()){
				HashSet<Integer> groupSet = userHelper.getUserGroupSet();
				condMap.put("groupIds", SetKit.set2String(groupSet,","));
			}
		}else{
			// An explicit groupId must be one of the user's permitted groups, otherwise the
			// request ends here without a page.
			if(!userHelper.hasUserGroupPermission(MapKit.getIntValueFromMap("groupId",condMap))){
				return;
			}
		}

		CcpTemplateInfoBusiness business = new CcpTemplateInfoBusiness();
		result = business.getCcpTemplateInfoPageListByMap(condMap, pageBean);
		request.setAttribute("TemplateInfoList", result.getRecordList());
		// The page bean is reinitialised after the query so that it carries the total record count
		// for the pager.
		pageBean.init(pageNum, pageSize, result.getTotalRecordNum());
		request.setAttribute("PageResult", pageBean);
		// CondList echoes the filters back to the page, including any groupIds value added above.
		request.setAttribute("CondList", MapKit.map2List(condMap));

		SystemServiceClient client = new SystemServiceClient();
		request.setAttribute("AppList", client.getSysApplicationInfoAllList());
		request.setAttribute("AppMap", client.getSysApplicationNameMap());
		request.setAttribute("GroupList", userHelper.getUserGroupList());
		request.setAttribute("GroupMap", userHelper.getUserGroupNameMap());
		request.setAttribute("UserHelper", userHelper);
        RequestDispatcher rd = request.getRequestDispatcher(CcpTemplateConfig.PAGE_PATH + "/CcpTemplateInfoList.jsp");
		rd.forward(request, response);
	}

}
