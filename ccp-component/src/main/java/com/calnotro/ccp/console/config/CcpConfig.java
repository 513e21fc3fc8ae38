/*
 * Shared constants: the application id used to get the Ccp proxy, a property file path, a page
 * path, paging defaults and two content-kind labels.
 */
package com.calnotro.ccp.console.config;

public class CcpConfig {

	public static final String APP_ID = "Ccp";

    public static final String CCP_PROP_FILE_NAME = "config/ccp_config";

	public static final String PAGE_PATH = "/WEB-INF/pages/ccp/";
    
    public static final int DEFAULT_PAGE_NUM = 1;
    
    public static final int DEFAULT_PAGE_SIZE = 20;
    
    public static final String CM_CONTENT = "CONTENT";
 
    public static final String CM_TEMPLATE = "TEMPLATE";
    
}
