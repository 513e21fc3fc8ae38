/*
 * Servant-side rpc signature without the Ice.Current parameter.
 */
package com.calnotro.ccp.component;

public interface _CcpServiceOperationsNC {
	String rpc(String pMethod, String jsonParams);
}
