/* Stand-in for the calnotro framework's page of query results. */
package com.calnotro.fw.common.page;

import java.util.ArrayList;
import java.util.List;

public class PageResultBean<T> {

	private List<T> recordList = new ArrayList<T>();
	private int totalRecordNum;

	public List<T> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<T> recordList) {
		this.recordList = recordList;
	}

	public int getTotalRecordNum() {
		return totalRecordNum;
	}

	public void setTotalRecordNum(int totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}
}
