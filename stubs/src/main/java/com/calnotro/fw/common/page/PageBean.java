/* Stand-in for the calnotro framework's paging position (request side and, after init, for the JSP pager). */
package com.calnotro.fw.common.page;

public class PageBean {

	private int pageNum;
	private int pageSize;
	private int totalRecordNum;
	private int totalPageNum;

	public PageBean(int pageNum, int pageSize) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	public void init(int pageNum, int pageSize, int totalRecordNum) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.totalRecordNum = totalRecordNum;
		this.totalPageNum = pageSize > 0 ? (totalRecordNum + pageSize - 1) / pageSize : 0;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalRecordNum() {
		return totalRecordNum;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}
}
