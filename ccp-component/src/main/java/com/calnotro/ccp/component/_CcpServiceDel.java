/*
 * Delegate contract that the proxy's synchronous rpc path calls through.
 */
package com.calnotro.ccp.component;

public interface _CcpServiceDel extends Ice._ObjectDel{
    String rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx)
        throws IceInternal.LocalExceptionWrapper;
}
