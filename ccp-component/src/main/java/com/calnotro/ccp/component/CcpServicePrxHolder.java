/*
 * Mutable box for passing a CcpServicePrx as an out-parameter.
 */
package com.calnotro.ccp.component;

public final class CcpServicePrxHolder {

	public CcpServicePrxHolder()
	{
	}

	public CcpServicePrxHolder(CcpServicePrx value)
	{
		this.value = value;
	}

	public CcpServicePrx value;
}
