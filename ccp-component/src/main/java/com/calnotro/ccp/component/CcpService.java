/*
 * Servant-side type joining Ice.Object with both rpc operation signatures.
 */
package com.calnotro.ccp.component;

public interface CcpService extends Ice.Object, _CcpServiceOperations, _CcpServiceOperationsNC{
}
