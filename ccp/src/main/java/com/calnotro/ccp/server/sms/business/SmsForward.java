/*
 * Contract for a provider-specific sender: send handles one message bean and sendBatch handles a
 * batch bean.
 */
package com.calnotro.ccp.server.sms.business;

import com.calnotro.ccp.server.sms.bean.SmsMessageBean;

public abstract class SmsForward {

    public abstract void send(SmsMessageBean bean);

    public abstract void sendBatch(SmsMessageBean bean);

}
