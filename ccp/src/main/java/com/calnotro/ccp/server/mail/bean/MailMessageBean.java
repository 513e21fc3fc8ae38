/*
 * Carries one outgoing mail message: the store id, the recipient's user id and mail address, a
 * mode, a template id, a data map and content. Every field starts non-null, as zero, empty text or
 * an empty HashMap, so a freshly built bean can be read without null checks.
 */
package com.calnotro.ccp.server.mail.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 邮件消息
 */
public class MailMessageBean {

	private Integer storeId = 0;
	private String toUserId = "";
	private String toMailAddress = "";
	private String mode = "";
	/**
	 * getData returns this same map, so callers may fill it with getData().put; setData replaces
	 * the reference with the caller's own map.
	 */
	private Map<String, Object> data = new HashMap<String, Object>();
	private Integer templateId = 0;
	private String content = "";

	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public String getToUserId() {
		return toUserId;
	}
	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}
	public String getToMailAddress() {
		return toMailAddress;
	}
	public void setToMailAddress(String toMailAddress) {
		this.toMailAddress = toMailAddress;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public Map<String, Object> getData() {
		return data;
	}
	public void setData(Map<String, Object> data) {
		this.data = data;
	}
	public Integer getTemplateId() {
		return templateId;
	}
	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

}
