/*
 * Carries one CDN refresh request: a store id plus lists of URLs and directories, starting at
 * store 0 with empty lists. CcpClientExample fills it from JSON for the cdn kind.
 */
package com.calnotro.ccp.server.cdn.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * CDN刷新消息
 */
public class CdnRefreshMessageBean {

	private Integer storeId = 0;
	private List<String> urlList = new ArrayList<String>();
	private List<String> dirList = new ArrayList<String>();

	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public List<String> getUrlList() {
		return urlList;
	}
	public void setUrlList(List<String> urlList) {
		this.urlList = urlList;
	}
	public List<String> getDirList() {
		return dirList;
	}
	public void setDirList(List<String> dirList) {
		this.dirList = dirList;
	}

}
