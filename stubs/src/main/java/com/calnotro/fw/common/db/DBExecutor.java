/*
 * Stand-in for the calnotro framework's paged query executor.
 */
package com.calnotro.fw.common.db;

import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;

import java.util.List;

public interface DBExecutor {

	/**
	 * Runs sql with the conditions joined by "and", counts all rows, and reads the page that pageBean names.
	 */
	<T> PageResultBean<T> getPageResult(String sql, String orderQuery, List<String> condList, List<String> paramList,
			Class<T> beanClass, PageBean pageBean, DBObject db) throws Exception;
}
