/*
 * Reads and writes rows of the ccp_config_info table. Insert and update take a CcpConfigInfoBean,
 * two lookups fetch one row by id or by code, and a paged search builds its filters from a
 * condition map. Each method opens its own connection from CcpDBFactory, using getDBObjectW for
 * writes and getDBObjectR for reads, and closes it in a finally block. Failures are logged and
 * returned as -1, null or an empty page result rather than thrown.
 */
package com.calnotro.ccp.console.dao;

import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.factory.CcpDBFactory;
import com.calnotro.fw.common.db.DBExecutor;
import com.calnotro.fw.common.db.DBFactory;
import com.calnotro.fw.common.db.DBObject;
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
 * 描述：配置信息
 */
public class CcpConfigInfoDao {

    private static Logger log = LoggerFactory.getLogger(CcpConfigInfoDao.class);

    /**
     * 添加配置信息
     * 
     * @param bean
     * @return -1表示失败，其它表示新配置ID
     */
    public int insertCcpConfigInfo(CcpConfigInfoBean bean) {
        int result = -1;
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectW();
            // configId is not bound, so the new row's id comes from the table rather than the
            // bean, and create_time is set by the database's now().
            String sql = "insert into ccp_config_info ( config_code, config_name, config_value, status, memo, create_time) "
                    + "value( ?, ?, ?, ?, ?, now())";
            PreparedStatement ps = db.getPreparedStatement(sql);
            ps.setString(1, bean.getConfigCode());
            ps.setString(2, bean.getConfigName());
            ps.setString(3, bean.getConfigValue());
            ps.setInt(4, bean.getStatus());
            ps.setString(5, bean.getMemo());
            result = db.executePstmtInsert();
        } catch (Exception e) {
            result = -1;
            log.error("", e);
        } finally {
            // Closing is attempted even after a failure; a close error is only logged and does not
            // change the returned result.
            try {
                if (db != null) {
                    db.close();
                }
            } catch (SQLException e) {
                log.error("", e);
            }
        }
        return result;
    }

    /**
     * 更新配置信息
     * 
     * @param bean
     * @return -1表示失败，其它(>=0)表示成功
     */
    public int updateCcpConfigInfo(CcpConfigInfoBean bean) {
        int result = -1;
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectW();
            // Every column is overwritten from the bean, so fields the caller left unset are
            // written as empty strings, and status as 1 by default; the row is matched only by
            // configId.
            String sql = "update ccp_config_info set config_code = ?, config_name = ?, config_value = ?, status = ?, "
                    + "memo = ?, modify_time = now() where config_id = ?";
            PreparedStatement ps = db.getPreparedStatement(sql);
            ps.setString(1, bean.getConfigCode());
            ps.setString(2, bean.getConfigName());
            ps.setString(3, bean.getConfigValue());
            ps.setInt(4, bean.getStatus());
            ps.setString(5, bean.getMemo());
            ps.setInt(6, bean.getConfigId());
            result = db.executePstmtUpdate();
        } catch (Exception e) {
            result = -1;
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
        return result;
    }

    /**
     * 根据configId查询配置信息
     * 
     * @param configId
     * @return
     */
    public CcpConfigInfoBean getCcpConfigInfoByKey(int configId) {
        // The id is passed as a string because the shared helper binds its single parameter with
        // setString.
        return getCcpConfigInfo("select * from ccp_config_info where config_id = ?", String.valueOf(configId));
    }

    /**
     * 根据configCode查询配置信息
     * 
     * @param configCode
     * @return 不存在时返回null
     */
    public CcpConfigInfoBean getCcpConfigInfoByConfigCode(String configCode) {
        return getCcpConfigInfo("select * from ccp_config_info where config_code = ?", configCode);
    }

    /**
     * Runs a query with exactly one placeholder and maps only the first row to a bean. Any further
     * rows are ignored, and no row or any exception gives null.
     */
    private CcpConfigInfoBean getCcpConfigInfo(String sql, String param) {
        CcpConfigInfoBean bean = null;
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectR();
            PreparedStatement ps = db.getPreparedStatement(sql);
            ps.setString(1, param);
            ResultSet rs = db.executePstmtQuery();
            if (rs.next()) {
                bean = (CcpConfigInfoBean) BeanKit.resultSet2Bean(rs, CcpConfigInfoBean.class);
            }
            rs.close();
        } catch (Exception e) {
            bean = null;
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
        return bean;
    }

    /**
     * 根据条件分页查询配置列表
     * 
     * @param condMap
     * @param pageBean
     * @return
     */
    public PageResultBean<CcpConfigInfoBean> getCcpConfigInfoPageListByMap(HashMap<String, String> condMap,
            PageBean pageBean) {
        // Starts as an empty page result, which callers receive unchanged if the connection or
        // query fails.
        PageResultBean<CcpConfigInfoBean> result = new PageResultBean<CcpConfigInfoBean>();
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectR();
            String sql = "select * from ccp_config_info";
            // processCond returns two lists in a fixed order: the conditions at index 0 and their
            // parameters at index 1.
            List<List<String>> queryList = processCond(condMap);
            DBExecutor dbExecutor = dbFactory.getDBExecutor();
            // Rows are ordered newest id first; the executor gets the base select, the order
            // clause, the conditions and parameters, the bean class, the page and the open
            // connection.
            result = dbExecutor.getPageResult(sql, "order by config_id desc", queryList.get(0), queryList.get(1),
                    CcpConfigInfoBean.class, pageBean, db);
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
        return result;
    }

    /**
     * Builds the filter pieces from the map, keeping the condition and parameter lists aligned by
     * index. configName and configCode match as substrings, status matches exactly, and values
     * that fail StringKit.isValid are skipped. For example, {configName=mail, status=1} gives
     * [config_name like ?, status = ?] with [%mail%, 1]; an empty map gives two empty lists.
     */
    private List<List<String>> processCond(HashMap<String, String> condMap) {
        List<String> condList = new ArrayList<String>();
        List<String> paramList = new ArrayList<String>();
        String configName = condMap.get("configName");
        if (StringKit.isValid(configName)) {
            condList.add("config_name like ?");
            // The value is wrapped in % on both sides, so any % or _ inside it also acts as a LIKE
            // wildcard.
            paramList.add("%" + configName + "%");
        }
        String configCode = condMap.get("configCode");
        if (StringKit.isValid(configCode)) {
            condList.add("config_code like ?");
            paramList.add("%" + configCode + "%");
        }
        String status = condMap.get("status");
        if (StringKit.isValid(status)) {
            condList.add("status = ?");
            paramList.add(status);
        }
        List<List<String>> result = new ArrayList<List<String>>();
        result.add(condList);
        result.add(paramList);
        return result;
    }

}
