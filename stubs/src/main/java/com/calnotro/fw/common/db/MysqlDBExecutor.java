/*
 * Stand-in for the calnotro framework's MySQL paged query executor: count, then "limit offset, size".
 */
package com.calnotro.fw.common.db;

import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;
import com.calnotro.fw.common.util.BeanKit;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class MysqlDBExecutor implements DBExecutor {

	@SuppressWarnings("unchecked")
	public <T> PageResultBean<T> getPageResult(String sql, String orderQuery, List<String> condList, List<String> paramList,
			Class<T> beanClass, PageBean pageBean, DBObject db) throws Exception {
		String where = condList.isEmpty() ? "" : " where " + String.join(" and ", condList);
		PageResultBean<T> result = new PageResultBean<T>();

		PreparedStatement ps = db.getPreparedStatement("select count(*) from (" + sql + where + ") t");
		setParams(ps, paramList);
		try (ResultSet rs = db.executePstmtQuery()) {
			rs.next();
			result.setTotalRecordNum(rs.getInt(1));
		}

		int pageSize = pageBean.getPageSize();
		int offset = (Math.max(pageBean.getPageNum(), 1) - 1) * pageSize;
		ps = db.getPreparedStatement(sql + where + " " + orderQuery + " limit " + offset + ", " + pageSize);
		setParams(ps, paramList);
		List<T> recordList = new ArrayList<T>();
		try (ResultSet rs = db.executePstmtQuery()) {
			while (rs.next()) {
				recordList.add((T) BeanKit.resultSet2Bean(rs, beanClass));
			}
		}
		result.setRecordList(recordList);
		return result;
	}

	private void setParams(PreparedStatement ps, List<String> paramList) throws Exception {
		for (int i = 0; i < paramList.size(); i++) {
			ps.setString(i + 1, paramList.get(i));
		}
	}
}
