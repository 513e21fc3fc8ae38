/*
 * Supplies MySQL access for the CCP console through the shared DBFactory contract, with reads and
 * writes bound to two separately configured links.
 */
package com.calnotro.ccp.console.factory;

import com.calnotro.ccp.console.config.CcpDBConfig;
import com.calnotro.fw.common.db.DBExecutor;
import com.calnotro.fw.common.db.DBFactory;
import com.calnotro.fw.common.db.DBObject;
import com.calnotro.fw.common.db.MysqlDBExecutor;
import com.calnotro.fw.common.db.MysqlDBObject;

import java.sql.SQLException;

/**
 * CCP数据库连接工厂
 */
public class CcpDBFactory extends DBFactory {


	/**
	 * Builds a fresh connection object on every call; write access goes through getDBObjectW
	 * instead.
	 */
	public DBObject getDBObjectR() throws SQLException {
		return new MysqlDBObject(CcpDBConfig.DB_LINK_CCP_R);
	}

	public DBObject getDBObjectW() throws SQLException {
		return new MysqlDBObject(CcpDBConfig.DB_LINK_CCP_W);
	}


	public DBExecutor getDBExecutor() {
		return new MysqlDBExecutor();
	}


	protected void init() {
	}
}
