/*
 * Plain stand-in for the sign-in service: one signed-in super administrator, whose id is the setting
 * admin.user.id, who holds every permission and every user group (read from the stand-in table
 * ec_admin_user_group in the ccp database, see sql/stubs.sql).
 */
package com.calnotro.ec.admin.business;

import com.calnotro.ec.admin.bean.UserGroupBean;
import com.calnotro.fw.common.config.FwConfig;
import com.calnotro.fw.common.db.MysqlDBObject;
import com.calnotro.fw.common.util.BeanKit;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdminUserHelper {

	private static final Logger log = LoggerFactory.getLogger(AdminUserHelper.class);

	public AdminUserHelper(HttpServletRequest request, HttpServletResponse response) {
	}

	public boolean checkPermission(String resource, String operation) {
		return true;
	}

	public boolean isSuperAdminUser() {
		return true;
	}

	public int getAdminUserId() {
		return Integer.parseInt(FwConfig.get("admin.user.id"));
	}

	public List<UserGroupBean> getUserGroupList() {
		List<UserGroupBean> list = new ArrayList<UserGroupBean>();
		MysqlDBObject db = null;
		try {
			db = new MysqlDBObject("ec_r");
			db.getPreparedStatement("select group_id, group_name from ec_admin_user_group order by group_id");
			ResultSet rs = db.executePstmtQuery();
			while (rs.next()) {
				list.add((UserGroupBean) BeanKit.resultSet2Bean(rs, UserGroupBean.class));
			}
			rs.close();
		} catch (Exception e) {
			log.error("", e);
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (SQLException e) {
				log.error("", e);
			}
		}
		return list;
	}

	/**
	 * @return group id (as text) -> group name
	 */
	public HashMap<String, String> getUserGroupNameMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (UserGroupBean bean : getUserGroupList()) {
			map.put(String.valueOf(bean.getGroupId()), bean.getGroupName());
		}
		return map;
	}

	public HashSet<Integer> getUserGroupSet() {
		HashSet<Integer> set = new HashSet<Integer>();
		for (UserGroupBean bean : getUserGroupList()) {
			set.add(bean.getGroupId());
		}
		return set;
	}

	public boolean hasUserGroupPermission(int groupId) {
		return getUserGroupSet().contains(groupId);
	}
}
