/*
 * Carries one message template record: its id, name and code, numeric app, channel and group ids,
 * the template content, a status, creating and modifying user ids, and a memo. Ints default to 0
 * and strings to empty, so a new bean has status 0.
 */
package com.calnotro.ccp.console.template.bean;

/**
 * 消息模板信息
 */
public class CcpTemplateInfoBean {

	private int templateId = 0;
	private String templateName = "";
	private String templateCode = "";
	/**
	 * appId is an int here, unlike the String appId in WeixinConfigBean.
	 */
	private int appId = 0;
	private int channelId = 0;
	/**
	 * templateContent is stored as a plain string; nothing in this bean checks or expands it.
	 */
	private String templateContent = "";
	private int groupId = 0;
	private int status = 0;
	private int createUser = 0;
	private int modifyUser = 0;
	private String memo = "";

	public int getTemplateId() {
		return templateId;
	}
	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}
	public String getTemplateName() {
		return templateName;
	}
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	public String getTemplateCode() {
		return templateCode;
	}
	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}
	public int getAppId() {
		return appId;
	}
	public void setAppId(int appId) {
		this.appId = appId;
	}
	public int getChannelId() {
		return channelId;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public String getTemplateContent() {
		return templateContent;
	}
	public void setTemplateContent(String templateContent) {
		this.templateContent = templateContent;
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getCreateUser() {
		return createUser;
	}
	public void setCreateUser(int createUser) {
		this.createUser = createUser;
	}
	public int getModifyUser() {
		return modifyUser;
	}
	public void setModifyUser(int modifyUser) {
		this.modifyUser = modifyUser;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

}
