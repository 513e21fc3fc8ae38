/*
 * Builds the test schema at most once per class loader: load recreates the database and runs two
 * classpath SQL scripts statement by statement, then sets a flag so later calls return at once.
 * execute runs one statement on that database through the full db.url, opening and closing a
 * connection each time.
 */
package com.calnotro.ccp;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Test database: a fresh database named by the db.url that the build sets (test.db), holding ccp.sql and stubs.sql.
 */
public class TestDb {

	/**
	 * Read and written only inside the synchronized load, so test classes running in one JVM share
	 * one schema build.
	 */
	private static boolean loaded;

	public static synchronized void load() throws Exception {
		if (loaded) {
			return;
		}
		try (Connection conn = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "");
				Statement st = conn.createStatement()) {
			String name = System.getProperty("db.url").replaceAll(".*/", "");
			st.execute("drop database if exists " + name);
			st.execute("create database " + name + " default character set utf8mb4");
			st.execute("use " + name);
			for (String file : new String[] { "sql/ccp.sql", "sql/stubs.sql" }) {
				try (InputStream in = TestDb.class.getClassLoader().getResourceAsStream(file)) {
					// Statements are split where a semicolon ends a line, so each script statement
					// must end its last line with the semicolon; a semicolon inside a line does
					// not split.
					for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*\n")) {
						// Chunks holding only blank text or lines starting with -- are skipped;
						// comment lines inside a real statement are still sent, since the stripped
						// copy is used only for this test.
						if (!sql.replaceAll("(?m)^--.*$", "").isBlank()) {
							st.execute(sql);
						}
					}
				}
			}
		}
		// Set only after both scripts ran; if any statement throws, the flag stays false and the
		// next load starts over with a fresh drop.
		loaded = true;
	}

	public static void execute(String sql) throws Exception {
		try (Connection conn = DriverManager.getConnection(System.getProperty("db.url"), "root", "");
				Statement st = conn.createStatement()) {
			st.execute(sql);
		}
	}
}
