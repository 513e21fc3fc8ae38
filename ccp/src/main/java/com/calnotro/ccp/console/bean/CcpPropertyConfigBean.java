/*
 * Carries one property configuration row: numeric ids for property, channel, type and store, five
 * key strings, three value strings, a status, the creating and modifying user ids, and a memo.
 * Every int starts at 0 and every string starts empty, so a bean holds no null until a setter
 * passes one in. The Weixin template list page pages these beans and filters them on storeId,
 * propertyKey1 and status.
 */
package com.calnotro.ccp.console.bean;

/**
 * CCP属性配置
 */
public class CcpPropertyConfigBean {

	private int propertyId = 0;
	private int channelId = 0;
	private int propertyType = 0;
	/**
	 * storeId is one of the filters the Weixin template list takes from its request.
	 */
	private int storeId = 0;
	/**
	 * propertyKey1 is the only key that list page filters on; the other four keys are carried but
	 * not used as filters there.
	 */
	private String propertyKey1 = "";
	private String propertyKey2 = "";
	private String propertyKey3 = "";
	private String propertyKey4 = "";
	private String propertyKey5 = "";
	private String propertyValue1 = "";
	private String propertyValue2 = "";
	private String propertyValue3 = "";
	/**
	 * Status starts at 0 here, unlike CcpConfigInfoBean, where it starts at 1; set it explicitly
	 * when a particular status is needed.
	 */
	private int status = 0;
	/**
	 * createUser and modifyUser hold user ids as ints and stay 0 when unset.
	 */
	private int createUser = 0;
	private int modifyUser = 0;
	private String memo = "";

	public int getPropertyId() {
		return propertyId;
	}
	public void setPropertyId(int propertyId) {
		this.propertyId = propertyId;
	}
	public int getChannelId() {
		return channelId;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public int getPropertyType() {
		return propertyType;
	}
	public void setPropertyType(int propertyType) {
		this.propertyType = propertyType;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public String getPropertyKey1() {
		return propertyKey1;
	}
	public void setPropertyKey1(String propertyKey1) {
		this.propertyKey1 = propertyKey1;
	}
	public String getPropertyKey2() {
		return propertyKey2;
	}
	public void setPropertyKey2(String propertyKey2) {
		this.propertyKey2 = propertyKey2;
	}
	public String getPropertyKey3() {
		return propertyKey3;
	}
	public void setPropertyKey3(String propertyKey3) {
		this.propertyKey3 = propertyKey3;
	}
	public String getPropertyKey4() {
		return propertyKey4;
	}
	public void setPropertyKey4(String propertyKey4) {
		this.propertyKey4 = propertyKey4;
	}
	public String getPropertyKey5() {
		return propertyKey5;
	}
	public void setPropertyKey5(String propertyKey5) {
		this.propertyKey5 = propertyKey5;
	}
	public String getPropertyValue1() {
		return propertyValue1;
	}
	public void setPropertyValue1(String propertyValue1) {
		this.propertyValue1 = propertyValue1;
	}
	public String getPropertyValue2() {
		return propertyValue2;
	}
	public void setPropertyValue2(String propertyValue2) {
		this.propertyValue2 = propertyValue2;
	}
	public String getPropertyValue3() {
		return propertyValue3;
	}
	public void setPropertyValue3(String propertyValue3) {
		this.propertyValue3 = propertyValue3;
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
