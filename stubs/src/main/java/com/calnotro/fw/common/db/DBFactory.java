/*
 * Stand-in for the calnotro framework's database factory: a project subclass hands out its DB objects.
 */
package com.calnotro.fw.common.db;

import java.sql.SQLException;

public abstract class DBFactory {

	public abstract DBObject getDBObjectR() throws SQLException;

	public abstract DBObject getDBObjectW() throws SQLException;

	public abstract DBExecutor getDBExecutor();

	protected abstract void init();
}
