/*
 * Servant-side rpc signature that receives the Ice.Current call information.
 */
package com.calnotro.ccp.component;

import Ice.Current;

public interface _CcpServiceOperations {
	String rpc(String pMethod, String jsonParams, Current __current);
}
