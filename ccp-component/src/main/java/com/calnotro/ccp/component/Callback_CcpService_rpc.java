/*
 * Base class for asynchronous rpc callers, where subclasses implement response to receive the
 * returned string.
 */
package com.calnotro.ccp.component;

import Ice.TwowayCallback;

public abstract class Callback_CcpService_rpc extends TwowayCallback {

    public abstract void response(
            String __ret);

    public final void __completed(Ice.AsyncResult __result)
    {
        CcpServicePrx __proxy = (CcpServicePrx)__result.getProxy();
        String __ret = null;
        // A local failure goes to exception and returns early, so response never runs for a failed
        // call.
        try
        {
            __ret = __proxy.end_rpc(__result);
        }
        catch(Ice.LocalException __ex)
        {
            exception(__ex);
            return;
        }
        response(__ret);
    }
}
