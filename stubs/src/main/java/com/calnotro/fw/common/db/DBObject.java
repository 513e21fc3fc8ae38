/*
 * Stand-in for the calnotro framework's DB object: one connection and the statement prepared on it.
 */
package com.calnotro.fw.common.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface DBObject {

	PreparedStatement getPreparedStatement(String sql) throws SQLException;

	ResultSet executePstmtQuery() throws SQLException;

	/** @return the generated key of the new row, else the count of rows inserted */
	int executePstmtInsert() throws SQLException;

	int executePstmtUpdate() throws SQLException;

	void close() throws SQLException;
}
