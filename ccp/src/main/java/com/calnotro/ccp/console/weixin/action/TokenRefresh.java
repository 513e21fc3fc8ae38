/*
 * Servlet for refreshing the cached Weixin token of a store. GET checks the
 * WEIXIN_TOKEN_REFRESH/UPDATE permission, loads the user's valid stores and forwards to the
 * refresh page. POST checks the same permission, refreshes the token for the posted storeCode
 * through WeixinTokenCache and answers with an alert that redirects back to GET with that store
 * code.
 */
package com.calnotro.ccp.console.weixin.action;

import com.calnotro.ccp.console.weixin.cache.WeixinTokenCache;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Servlet implementation class TokenRefresh
 */
@WebServlet("/weixin/TokenRefresh.do")
public class TokenRefresh extends HttpServlet {
	private static Logger log = LoggerFactory.getLogger(TokenRefresh.class);
	private static final long serialVersionUID = 1L;

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		SystemInfoHelper infoHelper = new SystemInfoHelper(userHelper);
		String storeCode = ParamKit.getParameter(request, "storeCode", "");
		
		// On a denied permission the method returns without forwarding, so nothing further is done
		// here.
		if(!userHelper.checkPermission("WEIXIN_TOKEN_REFRESH", "UPDATE")) {
			return;
		}
		
		List<StoreInfoBean> storeInfoList = infoHelper.getUserValidStoreList();
		
		// A blank storeCode falls back to the first valid store; with no stores it stays empty.
		if(!StringKit.isValid(storeCode) && storeInfoList.size() > 0) {
			storeCode = storeInfoList.get(0).getStoreCode();
		}
		
		request.setAttribute("StoreInfoList", storeInfoList);
		
		RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/pages/weixin//TokenRefresh.jsp");
		rd.forward(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);

		if(!userHelper.checkPermission("WEIXIN_TOKEN_REFRESH", "UPDATE")) {
			return;
		}
		
		String storeCode = ParamKit.getParameter(request, "storeCode", "");
		
		WeixinTokenCache cache = new WeixinTokenCache();
		
		// Only a token that StringKit.isValid accepts counts as success; anything else is reported
		// as failure.
		String token = cache.refreshTokenCacheByStoreCode(storeCode);
		
		if(StringKit.isValid(token)) {
			// Both outcomes redirect to the GET page with the same storeCode so the store
			// selection is kept.
			HttpResponseKit.alertMessage(response, "处理成功", "/weixin/TokenRefresh.do?storeCode=" + storeCode);
		} else {
			HttpResponseKit.alertMessage(response, "处理失败", "/weixin/TokenRefresh.do?storeCode=" + storeCode);
		}
		
		
	}

}
