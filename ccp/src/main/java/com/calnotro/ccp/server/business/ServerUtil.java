/*
 * Helpers for outgoing messages. They turn user ids into phone numbers or login ids through the
 * user service, merge a stored template with FreeMarker, and look up a user's third-party openId.
 * getUserList splits a comma-separated id string and calls getUserInfo for each id. It adds every
 * result, even an empty one, so the list has one entry per id in the same order. In getUserInfo a
 * failed lookup is logged and gives an empty string.
 */
package com.calnotro.ccp.server.business;

import com.calnotro.ccp.console.template.bean.CcpTemplateInfoBean;
import com.calnotro.ccp.console.template.business.CcpTemplateInfoBusiness;
import com.calnotro.fw.common.util.FreemarkerKit;
import com.calnotro.fw.common.util.ListKit;
import com.calnotro.fw.common.util.StringKit;
import com.calnotro.fw.common.web.ReturnMessageBean;
import com.calnotro.ow.passport.user.bean.UserAuthBean;
import com.calnotro.ow.passport.user.bean.UserRegBean;
import com.calnotro.ow.passport.user.service.bean.UserAuthQueryRequestBean;
import com.calnotro.ow.passport.user.service.bean.UserRegQueryRequestBean;
import com.calnotro.ow.passport.user.service.client.UserServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerUtil {
	
private static final Logger log = LoggerFactory.getLogger(ServerUtil.class);
	
	// 由于邮件和短信只能使用一种形式,即手机号码和邮件,此处方法只写此种情况的处理形式
	public static List<String> getUserList(String toUserId,String type){
		List<String> userList = new ArrayList<String>();
		List<String>  userIdList = ListKit.string2List(toUserId, ",");
		// One request bean is reused for the whole loop, and only its user id is overwritten each
		// time.
		UserRegQueryRequestBean bean = new UserRegQueryRequestBean();
		String userInfo = "";
		for (String userId : userIdList) {
			// A non-numeric id throws NumberFormatException, which is not caught in this method.
			// For example, "12,34" with type "SMS" gives the two users' phone numbers.
			bean.setUserId(Integer.parseInt(userId));
			userInfo = getUserInfo(bean,type);
			userList.add(userInfo);
		}
		return userList;
	}
	
	
	public static String getContent(FreemarkerKit freemarkerKit, HashMap<String, Object> contentMap,int templateId) {
		// 从模板库中读取模板
		CcpTemplateInfoBusiness templateInfoBusiness = new CcpTemplateInfoBusiness();
		CcpTemplateInfoBean templateInfoBean = templateInfoBusiness.getCcpTemplateInfoByKey(templateId);
		// The template is looked up by its key, and contentMap supplies the values that FreeMarker
		// merges into its content.
		return freemarkerKit.mergeTemplate(contentMap, templateInfoBean.getTemplateContent());
	}
	
	public static String getUserInfo(UserRegQueryRequestBean bean,String type){
		String userInfo = "";
		UserServiceClient client = new UserServiceClient();
		UserRegBean regBean = new UserRegBean();
		ReturnMessageBean messageBean = new ReturnMessageBean();
		try {
			messageBean = client.getUserReg(bean);
			// A code of 1 means success; any other code logs an error and returns an empty string.
			if (messageBean.getCode() != 1) {
				log.error("无法获取用户信息");
				return userInfo;
			}
			regBean = (UserRegBean) messageBean.getContent();
			// Only "SMS" and "MAIL" pick a field; any other type returns an empty string. A null
			// type throws inside the try, so it is logged and also gives an empty string.
			if (type.equals("SMS")) {
				userInfo = regBean.getUserLoginPhone();
			} else if(type.equals("MAIL")){
				userInfo = regBean.getUserLoginId();
			}
		} catch (Exception e) {
			log.error("",e);
		}
		return userInfo;
	}
	
	public static String getOpenId(int userId,int storeId,int authType){
		UserAuthQueryRequestBean bean = new UserAuthQueryRequestBean();
		UserServiceClient client = new UserServiceClient();
		bean.setUserId(userId);
		bean.setAuthType(authType);
		bean.setStoreId(storeId);
		UserAuthBean authBean = new UserAuthBean();
		ReturnMessageBean messageBean = new ReturnMessageBean();
		try {
			messageBean = client.getUserAuth(bean);
			// A code other than 1 returns an empty string instead of an openId.
			if (messageBean.getCode() != 1) {
				log.error("无法获取第三方认证openId");
				return "";
			}
			authBean = (UserAuthBean) messageBean.getContent();
		} catch (Exception e) {
			log.error("",e);
		}
		// If the call throws, the exception is logged and the value comes from the UserAuthBean
		// created above.
		return authBean.getOuterUserId();
	}

	/**
	 * A manual check that prints a marker when no openId is found for the given user, store and
	 * auth type.
	 */
	public static void main(String[] args) {
		UserRegQueryRequestBean bean = new UserRegQueryRequestBean();
		bean.setUserId(30);
		UserServiceClient client = new UserServiceClient();
		String test = getOpenId(32108982, 2, 24);
		if (!StringKit.isValid(test)) {
			System.out.println("haha");
		}
	}
}
