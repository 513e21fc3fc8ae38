/*
 * Runs an rpc call directly against the local servant: it builds an Ice.Current that names the
 * operation and carries the caller's context map, then passes the call to the servant's
 * three-argument rpc.
 */
package com.calnotro.ccp.component;

public final class _CcpServiceDelD extends Ice._ObjectDelD implements _CcpServiceDel{

    @Override
    public String rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx)
        throws IceInternal.LocalExceptionWrapper
    {
        Ice.Current __current = new Ice.Current();
        __current.operation = "rpc";
        __current.ctx = __ctx;
        return ((CcpService)__servant).rpc(pMethod, jsonParams, __current);
    }
}
