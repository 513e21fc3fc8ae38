/*
 * Receives JSON messages from a WebSphere MQ queue and sends each as a single SMS. process maps
 * the known keys onto a new SmsMessageBean and skips absent or rejected values. It then resolves a
 * forwarder from the store id and mobile number through SmsForwardFactory and calls send. All
 * errors, from parsing through sending, are caught and logged inside process.
 */
package com.calnotro.ccp.server.sms.business;

import com.calnotro.ccp.server.sms.bean.SmsMessageBean;
import com.calnotro.ccp.server.sms.factory.SmsForwardFactory;
import com.calnotro.fw.common.mq.webspheremq.WebSphereMQReceiver;
import com.calnotro.fw.common.util.JsonKit;
import com.calnotro.fw.common.util.StringKit;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * @ClassName: SmsMQReceiver
 * @Description: 队列接收处理类
 */
public class SmsMQReceiver extends WebSphereMQReceiver {
    private static final Logger log = LoggerFactory.getLogger(SmsMQReceiver.class);

    public SmsMQReceiver(String name) {
        super(name);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void process(String message) {
        try {
            // Each value is cast by key, with strings for text keys and Integer for templateId and
            // storeId; a wrong JSON type throws ClassCastException, which the catch below logs.
            HashMap<String, Object> smsMap = JsonKit.toBean(message, HashMap.class);
            SmsMessageBean smsMessageBean = new SmsMessageBean();

            // StringKit.isValid guards each text field, so a rejected value leaves that bean
            // property untouched.
            if (StringKit.isValid((String) smsMap.get("toUserId"))) {
                smsMessageBean.setToUserId((String) smsMap.get("toUserId"));
            }
            if (StringKit.isValid((String) smsMap.get("toMobileNumber"))) {
                smsMessageBean.setToMobileNumber((String) smsMap.get("toMobileNumber"));
            }
            if (StringKit.isValid((String) smsMap.get("mode"))) {
                smsMessageBean.setMode((String) smsMap.get("mode"));
            }
            if (smsMap.get("data") != null) {
                smsMessageBean.setData((Map) smsMap.get("data"));
            }
            if (smsMap.get("templateId") != null) {
                smsMessageBean.setTemplateId((Integer) smsMap.get("templateId"));
            }
            if (StringKit.isValid((String) smsMap.get("content"))) {
                smsMessageBean.setContent((String) smsMap.get("content"));
            }
            if (smsMap.get("storeId") != null) {
                smsMessageBean.setStoreId((Integer) smsMap.get("storeId"));
            }

            // storeId and toMobileNumber must be set before this point because the factory uses
            // them to choose the provider.
            SmsForwardFactory smsForwardFactory = new SmsForwardFactory();
            SmsForward smsForward = smsForwardFactory.getSmsForward(smsMessageBean.getStoreId(), smsMessageBean.getToMobileNumber());
            smsForward.send(smsMessageBean);
        } catch (Exception e) {
            // The exception is logged and not rethrown, so a failed message goes no further in
            // this method.
            log.error("sms error:", e);
        }
    }

}
