/*
 * Stand-in for the ec system service's client: reads stores and applications from the stand-in tables
 * ec_store_info and ec_sys_application in the ccp database (see sql/stubs.sql).
 */
package com.calnotro.ec.system.client;

import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.ec.system.bean.SysApplicationInfoBean;
import com.calnotro.fw.common.db.MysqlDBObject;
import com.calnotro.fw.common.util.BeanKit;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemServiceClient {

	private static final Logger log = LoggerFactory.getLogger(SystemServiceClient.class);

	private static final String STORE_COLUMNS = "select store_id, store_code, store_name from ec_store_info";

	/**
	 * @return the stores with status 1, by store_id
	 */
	public List<StoreInfoBean> getStoreInfoValidList() {
		return query(STORE_COLUMNS + " where status = 1 order by store_id", null, StoreInfoBean.class);
	}

	/**
	 * @return the store of that code, or an empty bean when there is none
	 */
	public StoreInfoBean getStoreInfoByCode(String storeCode) {
		List<StoreInfoBean> list = query(STORE_COLUMNS + " where store_code = ?", storeCode, StoreInfoBean.class);
		return list.isEmpty() ? new StoreInfoBean() : list.get(0);
	}

	/**
	 * @return store code -> store name, all stores
	 */
	public HashMap<String, String> getStoreNameAllMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (StoreInfoBean bean : query(STORE_COLUMNS, null, StoreInfoBean.class)) {
			map.put(bean.getStoreCode(), bean.getStoreName());
		}
		return map;
	}

	public List<SysApplicationInfoBean> getSysApplicationInfoAllList() {
		return query("select app_id, app_name from ec_sys_application order by app_id", null, SysApplicationInfoBean.class);
	}

	/**
	 * @return application id (as text) -> application name
	 */
	public HashMap<String, String> getSysApplicationNameMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (SysApplicationInfoBean bean : getSysApplicationInfoAllList()) {
			map.put(String.valueOf(bean.getAppId()), bean.getAppName());
		}
		return map;
	}

	private <T> List<T> query(String sql, String param, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		MysqlDBObject db = null;
		try {
			db = new MysqlDBObject("ec_r");
			PreparedStatement ps = db.getPreparedStatement(sql);
			if (param != null) {
				ps.setString(1, param);
			}
			ResultSet rs = db.executePstmtQuery();
			while (rs.next()) {
				list.add(cls.cast(BeanKit.resultSet2Bean(rs, cls)));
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
}
