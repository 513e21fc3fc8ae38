/*
 * Sends SMS through the `sms_Send` client, using gateway credentials chosen per store, on one
 * shared worker thread. `send` and `sendBatch` both queue `sendSMS`, so sends from this class are
 * serialized in submission order. `sendSMS` renders or takes the text and maps the message's store
 * id to a store code to load that store's gateway settings. It then resolves the recipients and
 * sends them in chunks of at most fifty numbers, joined by semicolons, logging the gateway's error
 * message after each call.
 */
package com.calnotro.ccp.server.sms.business.impl;

import com.calnotro.ccp.console.config.CcpConfig;
import com.mobset.bean.DataObjectBean;
import com.mobset.bean.msmResultBean;
import com.mobset.sms.sms_Send;
import com.calnotro.ccp.console.cache.StoreInfoCache;
import com.calnotro.ccp.server.business.ServerUtil;
import com.calnotro.ccp.server.config.ThreadPoolConfig;
import com.calnotro.ccp.server.sms.bean.MobsetInfoBean;
import com.calnotro.ccp.server.sms.bean.SmsMessageBean;
import com.calnotro.ccp.server.sms.business.SmsForward;
import com.calnotro.ccp.server.sms.business.SmsMessageBusiness;
import com.calnotro.fw.common.util.DateKit;
import com.calnotro.fw.common.util.FreemarkerKit;
import com.calnotro.fw.common.util.JsonKit;
import com.calnotro.fw.common.util.ListKit;
import com.calnotro.fw.common.util.StringKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsForwardMobsetImpl extends SmsForward {
    private static final Logger log = LoggerFactory
            .getLogger(SmsForwardMobsetImpl.class);

    /**
     * Single-thread pool with an unbounded queue, static and shared by all instances, so batches
     * from different messages never interleave.
     */
    private final static ThreadPoolExecutor mobsetSmsThreadPool = new ThreadPoolExecutor(
            1, 1, 0, ThreadPoolConfig.SINGLETIMEUNIT, new LinkedBlockingQueue<Runnable>());

    @Override
    public void send(final SmsMessageBean bean) {
        singleThreadSend(bean);
    }

    @Override
    public void sendBatch(final SmsMessageBean bean) {
        singleThreadSend(bean);
    }

    public void singleThreadSend(final SmsMessageBean bean) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                sendSMS(bean);
            }
        };
        mobsetSmsThreadPool.execute(runnable);
    }

    /**
     * Runs on the pool thread. The message text is computed once and reused for every chunk sent
     * below.
     */
    public void sendSMS(SmsMessageBean smsBean) {
        String content = "";
        if (smsBean.getMode().equals(CcpConfig.CM_TEMPLATE)) {
            FreemarkerKit freemarkerKit = new FreemarkerKit();
            HashMap<String, Object> contentMap = freemarkerKit.getContentMap();
            contentMap.putAll(smsBean.getData());
            content = ServerUtil.getContent(freemarkerKit, contentMap,
                    smsBean.getTemplateId());
        } else {
            content = smsBean.getContent();
        }

        // 获取短信连接
        int storeId = smsBean.getStoreId();
        StoreInfoCache storeInfoCache = new StoreInfoCache();
        // The store id is mapped to a store code, and that code selects the gateway account. A
        // store id missing from the map gives a null code.
        HashMap<Integer, String> map = storeInfoCache.getStoreCodeByIdMap();
        String storeCode = map.get(storeId);
        SmsMessageBusiness business = new SmsMessageBusiness();
        MobsetInfoBean bean = business.getMobsetSmsInfo(storeCode);

        log.info("storeCode is:" + storeCode);
        // the password is masked before logging
        log.info(JsonKit.toJson(bean).replace("\"password\":" + JsonKit.toJson(bean.getPassword()), "\"password\":\"******\""));

        List<String> toNumberList = new ArrayList<String>(); // 最终发送用户列表

        String toMobileNumber = smsBean.getToMobileNumber();

        // 如果填写了电话号码则直接发送，否则根据用户Id进行查询发送
        if (StringKit.isValid(toMobileNumber)) {
            toNumberList = ListKit.string2List(toMobileNumber, ",");
        }
        if (toNumberList.size() <= 0) {
            String toUserId = smsBean.getToUserId();
            toNumberList = ServerUtil.getUserList(toUserId, "SMS");
        }

        // 设置信息
        DataObjectBean objectBean = new DataObjectBean();
        objectBean.setServerIP(bean.getUrl());
        objectBean.setCordId(bean.getCorpId());
        objectBean.setUserName(bean.getUserName());
        objectBean.setPasswd(bean.getPassword());

        // 发送短信
        // 群发超过五十个，拆分多次发送
        int init = 50;
        int total = toNumberList.size();
        int cycleTotal = total / init;
        // 获取发送次数
        if ((total % init) != 0) {
            cycleTotal++;
            // 总数小于初始数，直接赋值给初始数
            if (total < init) {
                // With fewer than fifty numbers, for example 30, the chunk size becomes 30 and
                // there is one round of 30.
                init = toNumberList.size();
            }
        }
        msmResultBean result = new msmResultBean();
        List<String> numbers = new ArrayList<String>();
        for (int i = 0; i < cycleTotal; i++) {
            // 获取列表中的五十个号码，最后一次循环可能不足五十个
            for (int j = 0; j < init && j < toNumberList.size(); j++) {
                if (toNumberList.get(j) == null) {
                    break;
                }
                numbers.add(toNumberList.get(j));
            }
            // `removeAll` drops every occurrence of the chunk's numbers, so the next round starts
            // from the first unsent number.
            toNumberList.removeAll(numbers);

            // This gateway takes numbers separated by semicolons, unlike the comma-separated
            // recipient input.
            String destnumbers = ListKit.list2String(numbers, ";");
            // 发送短信
            result = sms_Send.SendMsg(destnumbers, content, objectBean);

            log.info("于 {} 发送 短信 {}, 发送内容:{},发送结果: {}",
                    DateKit.getCurrentDateTime(), numbers.size() + "条", content,
                    result.getErrMsg().value);

            // The chunk buffer is reused, so it is emptied before the next round collects its
            // numbers.
            numbers.clear();
        }
    }
}
