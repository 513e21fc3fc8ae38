/*
 * Implements the rpc proxy on the Ice runtime. The synchronous overloads lead into one private
 * method that gets a delegate and loops on local failures. The asynchronous overloads lead into
 * one that writes both string arguments and sends them, and end_rpc reads the reply back. Static
 * cast helpers turn a generic ObjectPrx into this type, and __read and __write move proxies
 * through streams.
 */
package com.calnotro.ccp.component;

public final class CcpServicePrxHelper extends Ice.ObjectPrxHelperBase implements CcpServicePrx{

	@Override
    public String rpc(String pMethod, String jsonParams)
    {
        return rpc(pMethod, jsonParams, null, false);
    }

    @Override
    public String rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx)
    {
        return rpc(pMethod, jsonParams, __ctx, true);
    }

    /**
     * __explicitCtx records whether the caller chose a context overload, so a null context from
     * such a call is replaced by the empty context instead of staying null.
     */
    private String rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        // Attempt counter passed through __handleException, which returns the updated count or
        // throws, so the loop ends only with a returned result or a thrown exception.
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly(__rpc_name);
                __delBase = __getDelegate(false);
                _CcpServiceDel __del = (_CcpServiceDel)__delBase;
                return __del.rpc(pMethod, jsonParams, __ctx);
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                // Failures wrapped by the delegate are handled here without advancing __cnt.
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    @Override
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams)
    {
        return begin_rpc(pMethod, jsonParams, null, false, null);
    }

    @Override
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx)
    {
        return begin_rpc(pMethod, jsonParams, __ctx, true, null);
    }

    @Override
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, Ice.Callback __cb)
    {
        return begin_rpc(pMethod, jsonParams, null, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_rpc(pMethod, jsonParams, __ctx, true, __cb);
    }

    @Override
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, Callback_CcpService_rpc __cb)
    {
        return begin_rpc(pMethod, jsonParams, null, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, java.util.Map<String, String> __ctx, Callback_CcpService_rpc __cb)
    {
        return begin_rpc(pMethod, jsonParams, __ctx, true, __cb);
    }

    /**
     * Any Ice.LocalException raised while preparing or sending is stored in the returned result,
     * not thrown, so callers see it later from end_rpc or through the callback.
     */
    private Ice.AsyncResult begin_rpc(String pMethod, String jsonParams, 
                                      java.util.Map<String, String> __ctx, 
                                      boolean __explicitCtx, 
                                      IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__rpc_name);
        IceInternal.OutgoingAsync __result = new IceInternal.OutgoingAsync(this, __rpc_name, __cb);
        try
        {
            __result.__prepare(__rpc_name, Ice.OperationMode.Normal, __ctx, __explicitCtx);
            IceInternal.BasicStream __os = __result.__os();
            // Arguments go out in declaration order, pMethod then jsonParams, and the receiving
            // side must read them in that same order.
            __os.writeString(pMethod);
            __os.writeString(jsonParams);
            // Closes the parameter encapsulation, which has to happen before __send.
            __os.endWriteEncaps();
            __result.__send(true);
        }
        catch(Ice.LocalException __ex)
        {
            __result.__exceptionAsync(__ex);
        }
        return __result;
    }

    @Override
    public String end_rpc(Ice.AsyncResult __result)
    {
        // Rejects a result that did not come from begin_rpc for this operation on this proxy.
        Ice.AsyncResult.__check(__result, this, __rpc_name);
        // __wait blocks until the reply arrives and returns false when the server answered with a
        // user exception; rpc declares none, so such an exception is rethrown as
        // UnknownUserException carrying its Ice name.
        if(!__result.__wait())
        {
            try
            {
                __result.__throwUserException();
            }
            catch(Ice.UserException __ex)
            {
                throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
            }
        }
        IceInternal.BasicStream __is = __result.__is();
        __is.startReadEncaps();
        String __ret;
        __ret = __is.readString();
        __is.endReadEncaps();
        return __ret;
    }

    /**
     * Returns null for a null proxy or for a target that does not report this type id; a proxy
     * already of this Java type comes back as is, with no remote call.
     */
    public static CcpServicePrx checkedCast(Ice.ObjectPrx __obj)
    {
        CcpServicePrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (CcpServicePrx)__obj;
            }
            catch(ClassCastException ex)
            {
                // ice_isA asks the target object whether it supports this type, and only on a yes
                // is a new helper built that copies the proxy's settings.
                if(__obj.ice_isA(ice_staticId()))
                {
                    CcpServicePrxHelper __h = new CcpServicePrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    public static CcpServicePrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        CcpServicePrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (CcpServicePrx)__obj;
            }
            catch(ClassCastException ex)
            {
                if(__obj.ice_isA(ice_staticId(), __ctx))
                {
                    CcpServicePrxHelper __h = new CcpServicePrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    /**
     * The facet form skips the local cast and always asks the facet proxy, and a missing facet
     * yields null instead of an exception.
     */
    public static CcpServicePrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        CcpServicePrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId()))
                {
                    CcpServicePrxHelper __h = new CcpServicePrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException ex)
            {
            }
        }
        return __d;
    }

    public static CcpServicePrx checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        CcpServicePrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId(), __ctx))
                {
                    CcpServicePrxHelper __h = new CcpServicePrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException ex)
            {
            }
        }
        return __d;
    }

    /**
     * Wraps the proxy with no remote type check, and a null argument gives null.
     */
    public static CcpServicePrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        CcpServicePrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (CcpServicePrx)__obj;
            }
            catch(ClassCastException ex)
            {
                CcpServicePrxHelper __h = new CcpServicePrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    /**
     * Always builds a new helper for the facet proxy, even when it is already of this type.
     */
    public static CcpServicePrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        CcpServicePrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            CcpServicePrxHelper __h = new CcpServicePrxHelper();
            __h.__copyFrom(__bb);
            __d = __h;
        }
        return __d;
    }

    /**
     * Index 0 holds the base Ice object id and index 1 this interface's id, which ice_staticId
     * returns.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::com::trendy::ccp::component::CcpService"
    };

    public static String ice_staticId()
    {
        return __ids[1];
    }

    /**
     * The base class builds its delegates through these factories, and the synchronous rpc path
     * casts whatever delegate it gets to _CcpServiceDel.
     */
    @Override
    protected Ice._ObjectDelM __createDelegateM()
    {
        return new _CcpServiceDelM();
    }

    @Override
    protected Ice._ObjectDelD __createDelegateD()
    {
        return new _CcpServiceDelD();
    }

    public static void __write(IceInternal.BasicStream __os, CcpServicePrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * A proxy read from the stream is rewrapped in this helper, and a null proxy in the stream
     * yields null.
     */
    public static CcpServicePrx __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            CcpServicePrxHelper result = new CcpServicePrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    /**
     * Operation name used on the wire and in the two-way and result checks, so it must match the
     * name the server dispatches on.
     */
    private static final String __rpc_name = "rpc";
}
