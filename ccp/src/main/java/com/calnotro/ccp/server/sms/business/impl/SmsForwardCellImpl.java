/*
 * Queues each SMS request onto one shared worker thread and sends it as a single HTTP GET to the
 * connection settings cached under the fixed key "CELL". `send` and `sendBatch` both go through
 * `singleThreadSend`, so every message from this class is sent one at a time in submission order.
 * On the worker, `sendSMS` first builds the text, from a template or as given, then resolves the
 * recipients, builds the encoded query URL, calls the endpoint and logs the decoded reply.
 */
package com.calnotro.ccp.server.sms.business.impl;

import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ccp.server.business.ServerUtil;
import com.calnotro.ccp.server.config.ThreadPoolConfig;
import com.calnotro.ccp.server.sms.bean.CellInfoBean;
import com.calnotro.ccp.server.sms.bean.SmsMessageBean;
import com.calnotro.ccp.server.sms.business.SmsForward;
import com.calnotro.ccp.server.sms.cache.CellConfigCache;
import com.calnotro.fw.common.transfer.HttpClientKit;
import com.calnotro.fw.common.transfer.HttpClientResultBean;
import com.calnotro.fw.common.util.DateKit;
import com.calnotro.fw.common.util.FreemarkerKit;
import com.calnotro.fw.common.util.ListKit;
import com.calnotro.fw.common.util.StringKit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 用于移动短信. <br>
 * 
 */
public class SmsForwardCellImpl extends SmsForward {
    private static final Logger log = LoggerFactory
            .getLogger(SmsForwardCellImpl.class);

    /**
     * One core thread, one maximum thread and an unbounded queue, so tasks never run in parallel
     * and submission never blocks. The pool is static, so every instance of this class shares the
     * same queue.
     */
    private final static ThreadPoolExecutor cellSmsThreadPool = new ThreadPoolExecutor(
            1, 1, 0, ThreadPoolConfig.SINGLETIMEUNIT, new LinkedBlockingQueue<Runnable>());

    @Override
    public void send(final SmsMessageBean bean) {
        singleThreadSend(bean);
    }

    @Override
    public void sendBatch(SmsMessageBean bean) {
        singleThreadSend(bean);
    }

    /**
     * Returns at once; the actual send happens later on the pool thread, so callers never see its
     * result or its failures.
     */
    public void singleThreadSend(final SmsMessageBean bean) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                sendSMS(bean);
            }
        };
        cellSmsThreadPool.execute(runnable);
    }

    /**
     * `getMode` must be non-null because `equals` is called on it. In template mode the bean's
     * data entries are merged into the template model and rendered by template id; otherwise the
     * literal content is used.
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
        CellConfigCache cache = new CellConfigCache();
        // Unlike the store-based senders, the connection settings come from one fixed key and are
        // the same for every message.
        CellInfoBean bean = cache.getCellInfoByCompany("CELL");
        String userId = bean.getUserId();
        String password = bean.getPassword();
        String smsUrl = bean.getUrl();

        List<String> toNumberList = new ArrayList<String>(); // 最终发送用户列表

        String toMobileNumber = smsBean.getToMobileNumber();

        // 如果填写了电话号码则直接发送，否则根据用户Id进行查询发送
        if (StringKit.isValid(toMobileNumber)) {
            toNumberList = ListKit.string2List(toMobileNumber, ",");
        }
        // The user-id lookup runs whenever the number list is still empty, so it covers both an
        // invalid number string and one that splits into no entries.
        if (toNumberList.size() <= 0) {
            String toUserId = smsBean.getToUserId();
            toNumberList = ServerUtil.getUserList(toUserId, "SMS");
        }

        String destnumbers = ListKit.list2String(toNumberList, ",");

        // 发送短信

        String result = null;
        try {
            // Each value is URL-encoded as UTF-8, so commas between numbers and any spaces or
            // non-ASCII text in the message stay intact inside the query string.
            StringBuilder url = new StringBuilder(smsUrl);
            url.append("?userid=" + URLEncoder.encode(userId, "UTF-8"));
            url.append("&password=" + URLEncoder.encode(password, "UTF-8"));
            url.append("&destnumbers=" + URLEncoder.encode(destnumbers, "UTF-8"));
            url.append("&msg=" + URLEncoder.encode(content, "UTF-8"));

            HttpClientKit httpClientKit = new HttpClientKit();
            HttpClientResultBean resultBean = httpClientKit.getContent(
                    url.toString(), "UTF-8");
            // The raw reply bytes are decoded as UTF-8 only for logging; the reply is not
            // inspected, so a gateway-side rejection looks the same here as a success.
            result = new String(resultBean.getResultByteContent(), "UTF-8");

            log.info("于 {} 发送 短信 {}, 发送结果: {}",
                    DateKit.getCurrentDateTime(), toNumberList.size() + "条", result);

        } catch (UnsupportedEncodingException e) {
            log.error("", e);
        }
    }
}
