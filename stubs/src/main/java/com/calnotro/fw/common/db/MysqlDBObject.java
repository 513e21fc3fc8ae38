/*
 * Stand-in for the calnotro framework's MySQL DB object: JDBC to MariaDB at the settings db.url, db.user and
 * db.password. Every link name (read or write) goes to that one database.
 */
package com.calnotro.fw.common.db;

import com.calnotro.fw.common.config.FwConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlDBObject implements DBObject {

	private final Connection conn;
	private PreparedStatement ps;

	public MysqlDBObject(String dbLink) throws SQLException {
		conn = DriverManager.getConnection(FwConfig.get("db.url"), FwConfig.get("db.user"), FwConfig.get("db.password", ""));
	}

	public PreparedStatement getPreparedStatement(String sql) throws SQLException {
		ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		return ps;
	}

	public ResultSet executePstmtQuery() throws SQLException {
		return ps.executeQuery();
	}

	public int executePstmtInsert() throws SQLException {
		int count = ps.executeUpdate();
		try (ResultSet keys = ps.getGeneratedKeys()) {
			return keys.next() ? keys.getInt(1) : count;
		}
	}

	public int executePstmtUpdate() throws SQLException {
		return ps.executeUpdate();
	}

	public void close() throws SQLException {
		conn.close();
	}
}
