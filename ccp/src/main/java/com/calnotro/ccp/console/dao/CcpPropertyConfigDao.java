/*
 * Reads and writes rows of the ccp_property_config table, opening one database connection per call
 * from a fresh CcpDBFactory. Insert and update take their DBObject from getDBObjectW, and every
 * query method takes it from getDBObjectR. Each method prepares a PreparedStatement on the
 * DBObject, binds parameters by position, and then runs it with that same object's executePstmt*
 * call. Errors are logged and turned into -1, null or an empty or partial result rather than
 * thrown, and the finally block closes any DBObject that was obtained. The paged query gets its
 * WHERE fragments and values from processCond and passes them, with a checked ORDER BY, to
 * DBExecutor.getPageResult.
 */
package com.calnotro.ccp.console.dao;

import com.calnotro.ccp.console.bean.CcpPropertyConfigBean;
import com.calnotro.ccp.console.factory.CcpDBFactory;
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
 * 描述：属性配置
 */
public class CcpPropertyConfigDao {

    /**
     * Shared by all methods; every caught exception is logged with an empty message and its stack
     * trace.
     */
    private static Logger log = LoggerFactory.getLogger(CcpPropertyConfigDao.class);

    /**
     * 添加属性配置
     * 
     * @param bean
     * @return -1表示失败，其它(>=0)表示成功
     */
    public int insertCcpPropertyConfig(CcpPropertyConfigBean bean) {
        // Starts at -1 so that a failure before execution, such as getDBObjectW throwing, still
        // reports failure.
        int result = -1;
        // A new factory is built on each call, so no connection or state is shared between calls.
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectW();
            // There are 15 columns but only 14 placeholders, because create_time is filled by the
            // database's now() and is never bound; property_id is not inserted here.
            String sql = "insert into ccp_property_config ( channel_id, property_type, store_id, property_key_1, "
                    + "property_key_2, property_key_3, property_key_4, property_key_5, "
                    + "property_value_1, property_value_2, property_value_3, status, create_time, "
                    + "create_user, memo) value( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, now(), ?, ?)";
            // The statement is held by db itself, because executePstmtInsert takes no statement
            // argument. Preparing and binding must therefore happen on the same DBObject before
            // execution.
            PreparedStatement ps = db.getPreparedStatement(sql);
            // Indexes follow the column list: 1 to 3 are ints, 4 to 8 the keys, 9 to 11 the values
            // and 12 the status. Because create_time takes no placeholder, create_user (the 14th
            // column) is bound at index 13 and memo at 14.
            ps.setInt(1, bean.getChannelId());
            ps.setInt(2, bean.getPropertyType());
            ps.setInt(3, bean.getStoreId());
            ps.setString(4, bean.getPropertyKey1());
            ps.setString(5, bean.getPropertyKey2());
            ps.setString(6, bean.getPropertyKey3());
            ps.setString(7, bean.getPropertyKey4());
            ps.setString(8, bean.getPropertyKey5());
            ps.setString(9, bean.getPropertyValue1());
            ps.setString(10, bean.getPropertyValue2());
            ps.setString(11, bean.getPropertyValue3());
            ps.setInt(12, bean.getStatus());
            ps.setInt(13, bean.getCreateUser());
            ps.setString(14, bean.getMemo());
            // The executor's return value is passed through unchanged; the method contract treats
            // anything at or above 0 as success.
            result = db.executePstmtInsert();
        } catch (Exception e) {
            // Any exception from connecting, binding or executing collapses to -1, so callers
            // cannot tell the causes apart.
            result = -1;
            log.error("", e);
        } finally {
            // A failing close is only logged and does not change result, so an insert that
            // succeeded still returns its value.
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
     * 更新属性配置
     * 
     * @param bean
     * @return -1表示失败，其它(>=0)表示成功
     */
    public int updateCcpPropertyConfig(CcpPropertyConfigBean bean) {
        int result = -1;
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectW();
            // Only modify_time and modify_user are stamped; create_time and create_user are left
            // as inserted. The row is chosen by property_id, which is the last placeholder.
            String sql = "update ccp_property_config set channel_id = ?, property_type = ?, store_id = ?, property_key_1 = ?, "
                    + "property_key_2 = ?, property_key_3 = ?, property_key_4 = ?, property_key_5 = ?, property_value_1 = ?, "
                    + "property_value_2 = ?, property_value_3 = ?, status = ?, modify_time = now(), modify_user = ?, "
                    + "memo = ? where property_id = ?";
            PreparedStatement ps = db.getPreparedStatement(sql);
            ps.setInt(1, bean.getChannelId());
            ps.setInt(2, bean.getPropertyType());
            ps.setInt(3, bean.getStoreId());
            ps.setString(4, bean.getPropertyKey1());
            ps.setString(5, bean.getPropertyKey2());
            ps.setString(6, bean.getPropertyKey3());
            ps.setString(7, bean.getPropertyKey4());
            ps.setString(8, bean.getPropertyKey5());
            ps.setString(9, bean.getPropertyValue1());
            ps.setString(10, bean.getPropertyValue2());
            ps.setString(11, bean.getPropertyValue3());
            ps.setInt(12, bean.getStatus());
            // Index 13 carries the modifying user here, not the creator bound at the same index in
            // the insert.
            ps.setInt(13, bean.getModifyUser());
            ps.setString(14, bean.getMemo());
            // Placeholder 15 is the row id; if no row has this id, the result is whatever
            // executePstmtUpdate reports for zero affected rows.
            ps.setInt(15, bean.getPropertyId());
            result = db.executePstmtUpdate();
        } catch (Exception e) {
            // As in the insert, every failure maps to -1 and the close in finally still runs.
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
     * 根据propertyId查询属性配置
     * 
     * @param propertyId
     * @return
     */
    public CcpPropertyConfigBean getCcpPropertyConfigByKey(int propertyId) {
        CcpPropertyConfigBean bean = null;
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectR();
            String sql = "select * from ccp_property_config where property_id = ?";
            PreparedStatement ps = db.getPreparedStatement(sql);
            ps.setInt(1, propertyId);
            ResultSet rs = db.executePstmtQuery();
            // Only the first row is mapped; when no row matches, bean stays null.
            if (rs.next()) {
                // BeanKit maps the columns of the current row onto a new CcpPropertyConfigBean.
                bean = (CcpPropertyConfigBean) BeanKit.resultSet2Bean(rs, CcpPropertyConfigBean.class);
            }
            rs.close();
        } catch (Exception e) {
            // A null return therefore means either "not found" or "query failed"; only the log
            // tells them apart.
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
     * 根据唯一键查询属性配置
     * 
     * @param channelId
     * @param propertyType
     * @param storeId
     * @param propertyKey1
     * @param propertyKey2
     * @param propertyKey3
     * @param propertyKey4
     * @param propertyKey5
     * @return
     */
    public CcpPropertyConfigBean getCcpPropertyConfigByKey(int channelId, int propertyType, int storeId,
            String propertyKey1, String propertyKey2, String propertyKey3, String propertyKey4, String propertyKey5) {
        CcpPropertyConfigBean bean = null;
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectR();
            // All five keys are compared with "=". A key passed as null is bound as SQL NULL, and
            // "= NULL" is never true in SQL, so that call matches no row.
            String sql = "select * from ccp_property_config where channel_id = ? and property_type = ? and store_id = ? "
                    + "and property_key_1 = ? and property_key_2 = ? and property_key_3 = ? and property_key_4 = ? and property_key_5 = ?";
            PreparedStatement ps = db.getPreparedStatement(sql);
            ps.setInt(1, channelId);
            ps.setInt(2, propertyType);
            ps.setInt(3, storeId);
            ps.setString(4, propertyKey1);
            ps.setString(5, propertyKey2);
            ps.setString(6, propertyKey3);
            ps.setString(7, propertyKey4);
            ps.setString(8, propertyKey5);
            ResultSet rs = db.executePstmtQuery();
            // If several rows match, only the first returned is used, and that order is undefined
            // because the query has no ORDER BY.
            if (rs.next()) {
                bean = (CcpPropertyConfigBean) BeanKit.resultSet2Bean(rs, CcpPropertyConfigBean.class);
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
     * 根据唯一键查询属性配置
     * 
     * @param channelId
     * @param propertyType
     * @param propertyKey1
     * @param propertyKey2
     * @param propertyKey3
     * @param propertyKey4
     * @param propertyKey5
     * @return
     */
    public CcpPropertyConfigBean getCcpPropertyConfigByKey(int channelId, int propertyType, String propertyKey1,
            String propertyKey2, String propertyKey3, String propertyKey4, String propertyKey5) {
        CcpPropertyConfigBean bean = null;
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectR();
            // Same lookup as the store-specific overload but without store_id, so rows from any
            // store can match.
            String sql = "select * from ccp_property_config where channel_id = ? and property_type = ? "
                    + "and property_key_1 = ? and property_key_2 = ? and property_key_3 = ? and property_key_4 = ? and property_key_5 = ?";
            PreparedStatement ps = db.getPreparedStatement(sql);
            // With no store_id, every key binding shifts down one index: propertyKey1 is at 3 and
            // propertyKey5 at 7.
            ps.setInt(1, channelId);
            ps.setInt(2, propertyType);
            ps.setString(3, propertyKey1);
            ps.setString(4, propertyKey2);
            ps.setString(5, propertyKey3);
            ps.setString(6, propertyKey4);
            ps.setString(7, propertyKey5);
            ResultSet rs = db.executePstmtQuery();
            if (rs.next()) {
                bean = (CcpPropertyConfigBean) BeanKit.resultSet2Bean(rs, CcpPropertyConfigBean.class);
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
     * 根据propertyType查询配置列表
     * 
     * @param channelId
     * @param propertyType
     * @param status
     * @return
     */
    public List<CcpPropertyConfigBean> getCcpPropertyConfigListByPropertyType(int channelId, int propertyType, int status) {
        // The list is created before the try, so the method never returns null: an error gives an
        // empty list or the rows read before the failure.
        List<CcpPropertyConfigBean> list = new ArrayList<CcpPropertyConfigBean>();
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectR();
            String sql = "select * from ccp_property_config where channel_id = ? and property_type = ? and status = ?";
            PreparedStatement ps = db.getPreparedStatement(sql);
            ps.setInt(1, channelId);
            ps.setInt(2, propertyType);
            ps.setInt(3, status);
            ResultSet rs = db.executePstmtQuery();
            // Every matching row becomes one bean, in the order the database returns them.
            while (rs.next()) {
                CcpPropertyConfigBean bean = (CcpPropertyConfigBean) BeanKit.resultSet2Bean(rs, CcpPropertyConfigBean.class);
                list.add(bean);
            }
            rs.close();
        } catch (Exception e) {
            // No rollback of the list here, so rows already added before an exception stay in the
            // returned list.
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
     * 根据条件分页查询配置列表
     * 
     * @param condMap
     * @param pageBean
     * @return
     */
    public PageResultBean<CcpPropertyConfigBean> getCcpPropertyConfigPageListByMap(HashMap<String, String> condMap,
            PageBean pageBean) {
        // Returned unchanged when anything fails, so callers get an empty page bean rather than
        // null.
        PageResultBean<CcpPropertyConfigBean> result = new PageResultBean<CcpPropertyConfigBean>();
        DBFactory dbFactory = new CcpDBFactory();
        DBObject db = null;
        try {
            db = dbFactory.getDBObjectR();
            String sql = "select * from ccp_property_config";
            // Index 0 holds the condition fragments and index 1 their bound values in the same
            // order; condMap must not be null, or this call throws and the empty result is
            // returned.
            List<List<String>> queryList = processCond(condMap);
            // Used when orderBy is missing or fails the pattern. For example, "store_id asc,
            // property_id desc" passes, while "status desc limit 1" fails because of its trailing
            // words, so the default order applies.
            String orderQuery = "order by property_id desc";
            String orderBy = condMap.get("orderBy");
            // 只接受"列名 [asc|desc]"形式的排序，防止SQL注入
            if (StringKit.isValid(orderBy)
                    && orderBy.trim().matches("(?i)[\\w.]+(\\s+(asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(asc|desc))?)*")) {
                orderQuery = " order by " + orderBy;
            }
            // The open DBObject is passed in, so the page query runs on the connection that the
            // finally block closes afterwards.
            DBExecutor dbExecutor = dbFactory.getDBExecutor();
            result = dbExecutor.getPageResult(sql, orderQuery, queryList.get(0), queryList.get(1),
                    CcpPropertyConfigBean.class, pageBean, db);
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
     * Turns condMap into a list of condition fragments and a list of values that stay aligned
     * placeholder by placeholder, adding only keys whose value passes StringKit.isValid. For
     * example, {channelId:"3", propertyValue1:"vip"} gives ["channel_id = ?", "property_value_1
     * like ?"] and ["3", "%vip%"]. An empty map gives two empty lists, and every value stays a
     * String.
     */
    private List<List<String>> processCond(HashMap<String, String> condMap) {
        List<String> condList = new ArrayList<String>();
        List<String> paramList = new ArrayList<String>();
        String channelId = condMap.get("channelId");
        if (StringKit.isValid(channelId)) {
            condList.add("channel_id = ?");
            paramList.add(channelId);
        }
        String propertyType = condMap.get("propertyType");
        if (StringKit.isValid(propertyType)) {
            condList.add("property_type = ?");
            paramList.add(propertyType);
        }
        String storeId = condMap.get("storeId");
        if (StringKit.isValid(storeId)) {
            condList.add("store_id = ?");
            paramList.add(storeId);
        }
        // storeId and storeIds are handled separately, so when both are set, both conditions are
        // added.
        String storeIds = condMap.get("storeIds");
        if (StringKit.isValid(storeIds)) {
            // For example, "1,2,5" splits into three items, so parseInQuery(3) builds the
            // placeholder list and "1", "2", "5" are appended in the same order.
            String[] storeIdArray = storeIds.split(",");
            // A string made only of commas, such as ",", splits to an empty array, so this check
            // skips the condition instead of emitting an empty IN list.
            if (storeIdArray.length > 0) {
                condList.add("store_id in (" + SqlKit.parseInQuery(storeIdArray.length) + ")");
                for (String storeStr : storeIdArray) {
                    paramList.add(storeStr);
                }
            }
        }
        String propertyKey1 = condMap.get("propertyKey1");
        if (StringKit.isValid(propertyKey1)) {
            condList.add("property_key_1 = ?");
            paramList.add(propertyKey1);
        }
        String propertyKey2 = condMap.get("propertyKey2");
        if (StringKit.isValid(propertyKey2)) {
            condList.add("property_key_2 = ?");
            paramList.add(propertyKey2);
        }
        String propertyKey3 = condMap.get("propertyKey3");
        if (StringKit.isValid(propertyKey3)) {
            condList.add("property_key_3 = ?");
            paramList.add(propertyKey3);
        }
        String propertyKey4 = condMap.get("propertyKey4");
        if (StringKit.isValid(propertyKey4)) {
            condList.add("property_key_4 = ?");
            paramList.add(propertyKey4);
        }
        String propertyKey5 = condMap.get("propertyKey5");
        if (StringKit.isValid(propertyKey5)) {
            condList.add("property_key_5 = ?");
            paramList.add(propertyKey5);
        }
        String propertyValue1 = condMap.get("propertyValue1");
        if (StringKit.isValid(propertyValue1)) {
            // The value is wrapped in % on both sides, so this is a "contains" match; any % or _
            // typed in the value also acts as a wildcard.
            condList.add("property_value_1 like ?");
            paramList.add(("%" + propertyValue1 + "%"));
        }
        String propertyValue2 = condMap.get("propertyValue2");
        if (StringKit.isValid(propertyValue2)) {
            condList.add("property_value_2 like ?");
            paramList.add(("%" + propertyValue2 + "%"));
        }
        String propertyValue3 = condMap.get("propertyValue3");
        if (StringKit.isValid(propertyValue3)) {
            condList.add("property_value_3 like ?");
            paramList.add(("%" + propertyValue3 + "%"));
        }
        String status = condMap.get("status");
        if (StringKit.isValid(status)) {
            condList.add("status = ?");
            paramList.add(status);
        }
        // The caller reads the outer list by position, so the conditions must stay at index 0 and
        // the values at index 1.
        List<List<String>> result = new ArrayList<List<String>>();
        result.add(condList);
        result.add(paramList);
        return result;
    }

}
