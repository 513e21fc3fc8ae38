/*
 * Delegate for calls made through a remote connection; its rpc never reaches a server, because
 * every call throws Ice.NoEndpointException.
 */
package com.calnotro.ccp.component;

public final class _CcpServiceDelM extends Ice._ObjectDelM implements _CcpServiceDel{

    @Override
    public String rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx)
        throws IceInternal.LocalExceptionWrapper
    {
        // 组件只在本进程内调用，没有远程端点
        throw new Ice.NoEndpointException();
    }
}
