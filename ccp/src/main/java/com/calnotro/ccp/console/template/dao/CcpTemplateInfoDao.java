/*
 * Reads and writes rows of ccp_template_info with prepared statements. Every method opens its own
 * connection from a new CcpDBFactory: a write connection for insert and update, a read connection
 * for queries. It closes that connection in finally. Failures are logged and turned into a return
 * value instead of being thrown: -1 for writes, null for single lookups and an empty page result
 * for the paged list. processCond turns a filter map into parallel lists of SQL conditions and
 * string parameters, which the paged query passes on.
 */
package com.calnotro.ccp.console.template.dao;

import com.calnotro.ccp.console.factory.CcpDBFactory;
import com.calnotro.ccp.console.template.bean.CcpTemplateInfoBean;
import com.calnotro.fw.common.db.DBExecutor;
import com.calnotro.fw.common.db.DBFactory;
import com.calnotro.fw.common.db.DBObject;
import com.calnotro.fw.common.db.SqlKit;
import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;
import com.calnotro.fw.common.util.BeanKit;
import com.calnotro.fw.common.util.StringKit;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模板信息Dao
 */
public class CcpTemplateInfoDao {
	private static Logger log = LoggerFactory.getLogger(CcpTemplateInfoDao.class);
	
	/**
	 * 添加模板信息
	 * @param bean
	 * @return
	 */
	public int insertCcpTemplateInfo(CcpTemplateInfoBean bean) {
		// Stays -1 if anything fails, including getting the connection; otherwise it holds
		// whatever executePstmtInsert returns.
		int result = -1;
		DBFactory dbFactory = new CcpDBFactory();
		DBObject db = null;
		
		try {
			db = dbFactory.getDBObjectW();
			
			// create_time comes from the database's now(), so the nine placeholders map in order
			// to the other nine columns, ending with create_user and memo.
			String sql = "insert into ccp_template_info (" +
					" template_name, template_code, app_id, channel_id, template_content, group_id, status, create_time, create_user, memo) value(" +
					" ?, ?, ?, ?, ?, ?, ?, now(), ?, ?)";
			PreparedStatement ps = db.getPreparedStatement(sql);
			
			ps.setString(1, bean.getTemplateName());
			ps.setString(2, bean.getTemplateCode());
			ps.setInt(3, bean.getAppId());
			ps.setInt(4, bean.getChannelId());
			ps.setString(5, bean.getTemplateContent());
			ps.setInt(6, bean.getGroupId());
			ps.setInt(7, bean.getStatus());
			ps.setInt(8, bean.getCreateUser());
			ps.setString(9, bean.getMemo());
			
			result = db.executePstmtInsert();
		} catch(Exception e) {
			log.error("", e);
			result = -1;
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (SQLException sqle) {
				log.error("", sqle);
			}
		}
		
		return result;
	}
	
	/**
	 * 更新模板信息
	 * @param bean
	 * @return
	 */
	public int updateCcpTemplateInfo(CcpTemplateInfoBean bean) {
		int result = -1;
		DBFactory dbFactory = new CcpDBFactory();
		DBObject db = null;
		
		try {
			db = dbFactory.getDBObjectW();
			
			// All listed columns are overwritten from the bean, not just changed ones; modify_time
			// is set by now() and template_id, the tenth parameter, selects the row.
			String sql = "update ccp_template_info set template_name = ?, template_code = ?, app_id = ?, channel_id = ?, template_content = ?, group_id = ?, " +
					"status = ?, modify_time = now(), modify_user = ?, memo = ? " +
					"where template_id = ?";
			PreparedStatement ps = db.getPreparedStatement(sql);
			ps.setString(1, bean.getTemplateName());
			ps.setString(2, bean.getTemplateCode());
			ps.setInt(3, bean.getAppId());
			ps.setInt(4, bean.getChannelId());
			ps.setString(5, bean.getTemplateContent());
			ps.setInt(6, bean.getGroupId());
			ps.setInt(7, bean.getStatus());
			ps.setInt(8, bean.getModifyUser());
			ps.setString(9, bean.getMemo());
			ps.setInt(10, bean.getTemplateId());
			
			result = db.executePstmtUpdate();
		} catch(Exception e) {
			log.error("", e);
			result = -1;
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (SQLException sqle) {
				log.error("", sqle);
			}
		}
		
		return result;
	}
	
	/**
	 * 通过key获得Bean
	 * @param templateId
	 * @return
	 */
	public CcpTemplateInfoBean getCcpTemplateInfoByKey(int templateId) {
		CcpTemplateInfoBean bean = null;
		DBFactory dbFactory = new CcpDBFactory();
		DBObject db = null;
		
		try {
			// Because errors also yield null, a null result does not tell a missing row apart from
			// a failed query.
			db = dbFactory.getDBObjectR();
			
			String sql = "select * from ccp_template_info where template_id = ?";
			PreparedStatement ps = db.getPreparedStatement(sql);
			ps.setInt(1, templateId);
			ResultSet rs = db.executePstmtQuery();
			
			// Only the first row, if any, is mapped into the bean.
			if(rs.next()) {
				bean = (CcpTemplateInfoBean) BeanKit.resultSet2Bean(rs, CcpTemplateInfoBean.class);
			}
			rs.close();
		} catch(Exception e) {
			log.error("", e);
			bean = null;
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (SQLException sqle) {
				log.error("", sqle);
			}
		}
		
		return bean;
	}
	
	/**
	 * 获得分页信息
	 * @param condMap
	 * @param pageBean
	 * @return
	 */
	public PageResultBean<CcpTemplateInfoBean> getCcpTemplateInfoPageListByMap(HashMap<String, String> condMap, PageBean pageBean) {
		PageResultBean<CcpTemplateInfoBean> result = new PageResultBean<CcpTemplateInfoBean>();
		DBFactory dbFactory = new CcpDBFactory();
		DBObject db = null;
		
		try {
			db = dbFactory.getDBObjectR();
			String sql = "select * from ccp_template_info";
			
			// Index 0 holds the WHERE fragments and index 1 their parameters in the same order; a
			// null condMap throws here and is caught below, leaving the empty result.
			List<List<String>> queryList = processCond(condMap);
			
			// Default order when no usable orderBy is given: newest template_id first.
			String orderQuery = "order by template_id desc";
			
			String orderBy = condMap.get("orderBy");
			
			// 排序只接受字段名、空格和逗号，防止拼入其他SQL
			if(StringKit.isValid(orderBy) && orderBy.matches("[A-Za-z0-9_., ]+")) {
				orderQuery = " order by " + orderBy;
			}
			
			DBExecutor dbExecutor = dbFactory.getDBExecutor();
			
			result = dbExecutor.getPageResult(sql, orderQuery, queryList.get(0), queryList.get(1), CcpTemplateInfoBean.class, pageBean, db);
		} catch(Exception e) {
			log.error("", e);
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (SQLException sqle) {
				log.error("", sqle);
			}
		}
		
		return result;
	}
	
	/**
	 * 搜索条件
	 * @param condMap
	 * @return
	 */
	public List<List<String>> processCond(HashMap<String, String> condMap) {
		// Conditions and parameters are appended in pairs so the nth ? lines up with the nth
		// parameter; each filter is skipped when StringKit.isValid rejects its value.
		List<String> condList = new ArrayList<String>();
		List<String> paramList = new ArrayList<String>();
		
		String templateName = condMap.get("templateName");
		if(StringKit.isValid(templateName)) {
			condList.add("template_name like ?");
			// Wrapped in % so the name is matched anywhere, e.g. "abc" becomes "%abc%".
			paramList.add("%" + templateName + "%");
		}
		
		String channelId = condMap.get("channelId");
		if(StringKit.isValid(channelId)) {
			condList.add("channel_id = ?");
			// Numeric columns are still bound as strings here.
			paramList.add(channelId);
		}
		
		String appId = condMap.get("appId");
		if(StringKit.isValid(appId)) {
			condList.add("app_id = ?");
			paramList.add(appId);
		}
		
		String groupId = condMap.get("groupId");
		if(StringKit.isValid(groupId)) {
			condList.add("group_id = ?");
			paramList.add(groupId);
		}
		
		String status = condMap.get("status");
		if(StringKit.isValid(status)) {
			condList.add("status = ?");
			paramList.add(status);
		}
		
		// groupIds and groupId are independent, so both conditions can be added in one call.
		String groupIds = condMap.get("groupIds");
		if(StringKit.isValid(groupIds)) {
			String[] groupIdArray = groupIds.split(",");
			// The length check matters because splitting a string such as "," yields zero
			// elements; "3,5,8" yields three, so three parameters follow the in-list built for a
			// count of 3.
			if(groupIdArray.length > 0) {
				condList.add("group_id in (" + SqlKit.parseInQuery(groupIdArray.length) + ")");
				for(String groupIdStr : groupIdArray) {
					paramList.add(groupIdStr);
				}
			}
			
		}
		// Always exactly two lists, possibly empty, so callers can index 0 and 1 without checks.
		List<List<String>> result = new ArrayList<List<String>>();
		
		result.add(condList);
		result.add(paramList);
		
		return result;
	}
	
	/**
	 * 通过模版Key获得Bean
	 * @param channelId
	 * @param appId
	 * @param groupId
	 * @return
	 */
	public CcpTemplateInfoBean getCcpTemplateInfoByKey(int channelId, int appId, int groupId) {
		CcpTemplateInfoBean bean = null;
		DBFactory dbFactory = new CcpDBFactory();
		DBObject db = null;
		
		try {
			db = dbFactory.getDBObjectR();
			
			// No order by is given, so if several rows match the three ids, which one is mapped
			// depends on the database.
			String sql = "select * from ccp_template_info where channel_id = ? and app_id = ? and group_id = ?";
			PreparedStatement ps = db.getPreparedStatement(sql);
			ps.setInt(1, channelId);
			ps.setInt(2, appId);
			ps.setInt(3, groupId);
			ResultSet rs = db.executePstmtQuery();
			
			if(rs.next()) {
				bean = (CcpTemplateInfoBean) BeanKit.resultSet2Bean(rs, CcpTemplateInfoBean.class);
			}
			rs.close();
		} catch(Exception e) {
			log.error("", e);
			bean = null;
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (SQLException sqle) {
				log.error("", sqle);
			}
		}
		
		return bean;
	}
}
