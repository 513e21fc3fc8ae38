/*
 * Names the read and write database links used for CCP data.
 */
package com.calnotro.ccp.console.config;

/**
 * CCP数据库连接名
 */
public class CcpDBConfig {

	public static final String DB_LINK_CCP_R = "ccp_r";

	public static final String DB_LINK_CCP_W = "ccp_w";
}
