/*
 * Previews templates. GET loads a stored template by id for the preview page. POST renders
 * submitted template text with FreeMarker against parameters given as JSON and forwards the output
 * to a display page. Both require search permission on templates.
 */
package com.calnotro.ccp.console.template.action;

import com.calnotro.ccp.console.template.config.CcpTemplateConfig;
import com.fasterxml.jackson.core.JsonParseException;
import com.calnotro.ccp.console.template.bean.CcpTemplateInfoBean;
import com.calnotro.ccp.console.template.business.CcpTemplateInfoBusiness;
import com.calnotro.ec.admin.business.AdminUserHelper;
import com.calnotro.fw.common.util.BeanKit;
import com.calnotro.fw.common.util.FreemarkerKit;
import com.calnotro.fw.common.util.JsonKit;
import com.calnotro.fw.common.web.HttpResponseKit;
import com.calnotro.fw.common.web.ParamKit;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息模板预览

 */

@WebServlet("/template/CcpTemplatePreview.do")
public class CcpTemplatePreview extends HttpServlet {
	private static Logger     log = LoggerFactory.getLogger(CcpTemplatePreview.class);
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		// A missing id falls back to 0 and is passed to the lookup as is.
		int templateId = ParamKit.getIntParameter(request, "templateId", 0);
		CcpTemplateInfoBean bean = new CcpTemplateInfoBean();
		if (!userHelper.checkPermission("CCP_TEMPLATE", "SEARCH")) {
			return;
		}
		CcpTemplateInfoBusiness business = new CcpTemplateInfoBusiness();
		bean = business.getCcpTemplateInfoByKey(templateId);
		request.setAttribute("templateInfoBean", bean);
        RequestDispatcher rd = request.getRequestDispatcher(CcpTemplateConfig.PAGE_PATH + "/CcpTemplatePreview.jsp");
		rd.forward(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		AdminUserHelper userHelper = new AdminUserHelper(request, response);
		if (!userHelper.checkPermission("CCP_TEMPLATE", "SEARCH")) {
			return;
		}
		try {
			CcpTemplateInfoBean bean = (CcpTemplateInfoBean) BeanKit.request2Bean(request, CcpTemplateInfoBean.class);
			// The JSON object supplied here becomes the variable values for the render; an empty
			// string is the default when the parameter is absent.
			String					   templateParameter = ParamKit.getParameter(request,"templateParameter","");
			FreemarkerKit			   freemarkerKit	 = new FreemarkerKit();
			HashMap<String,Object>     contentMap	     = freemarkerKit.getContentMap();
			HashMap<String,Object>     map				 = JsonKit.toBean(templateParameter,HashMap.class);
			// Request values are added after the kit's own content map, so a key present in both
			// takes its value from the JSON.
			contentMap.putAll(map);
			// The template text comes from the submitted form, not the stored record, so unsaved
			// edits can be previewed.
			String content = freemarkerKit.mergeTemplate(contentMap,bean.getTemplateContent());
			request.setAttribute("content",content);
			request.setAttribute("templateInfoBean",bean);
			RequestDispatcher rd = request.getRequestDispatcher(CcpTemplateConfig.PAGE_PATH + "/ShowTemplate.jsp");
			rd.forward(request, response);
		}catch(JsonParseException e){
			// Malformed JSON gets its own alert, while other failures fall through to the logging
			// branch below.
			HttpResponseKit.alertMessage(response, "你输入的json格式存在错误", 1);
			return;
		} catch (Exception e) {
			log.error("", e);
		}
	}
}
