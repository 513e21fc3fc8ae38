/*
 * Client proxy type for one remote operation, rpc, which takes a method name and a JSON string and
 * returns a string.
 */
package com.calnotro.ccp.component;

public interface CcpServicePrx extends Ice.ObjectPrx{
    public String rpc(String pMethod, String jsonParams);
    public String rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx);

    /**
     * Each asynchronous form returns an AsyncResult that must be handed to end_rpc on this proxy
     * to get the reply or the failure.
     */
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams);
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx);
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, Ice.Callback __cb);
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx, Ice.Callback __cb);
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, Callback_CcpService_rpc __cb);
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx, Callback_CcpService_rpc __cb);

    public String end_rpc(Ice.AsyncResult __result);
}
