/*
 * Sends low-balance SMS alerts to store managers for stores whose messages go through the XuanWu
 * provider. sendBalanceToManager walks every store id and code from StoreInfoCache. For each store
 * it reads the forwarding setting and manager phone from console configuration, and it loads the
 * store's XuanWu credentials through SmsMessageBusiness. sendXuanWuManager then queries that
 * account's balance and sends the alert only when the balance is below
 * XuanWuConfig.XUANWU_BALANCE. main is separate and only prints a formatted percentage.
 */
package com.calnotro.ccp.server.sms.business;

import com.esms.PostMsg;
import com.esms.common.entity.Account;
import com.esms.common.entity.AccountInfo;
import com.calnotro.ccp.console.cache.CcpConfigInfoCache;
import com.calnotro.ccp.console.cache.StoreInfoCache;
import com.calnotro.ccp.console.config.SmsConfig;
import com.calnotro.ccp.server.sms.bean.SmsMessageBean;
import com.calnotro.ccp.server.sms.bean.XuanWuInfoBean;
import com.calnotro.ccp.server.sms.config.XuanWuConfig;
import com.calnotro.ccp.server.sms.factory.SmsForwardFactory;
import com.calnotro.fw.common.util.StringKit;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsBalance {

    private static final Logger log = LoggerFactory.getLogger(SmsBalance.class);

    public static void sendBalanceToManager(String[] args) {

        StoreInfoCache storeInfoCache = new StoreInfoCache();
        SmsMessageBusiness biz = new SmsMessageBusiness();

        HashMap<Integer, String> storeCodeMap = storeInfoCache.getStoreCodeByIdMap();
        for (Map.Entry<Integer, String> entry : storeCodeMap.entrySet()) {

            int storeId = entry.getKey();
            String storeCode = entry.getValue();
            String forwardConfigKey = SmsConfig.getSmsForwardKey(storeCode);
            CcpConfigInfoCache ccpCache = new CcpConfigInfoCache();
            String forwardValue = ccpCache.getCcpConfigInfoByConfigCode(forwardConfigKey).getConfigValue();

            // Only an exact, case-sensitive match on XUANWU leads to a balance check; stores on
            // any other provider are skipped.
            if (forwardValue.equals("XUANWU")) {
                XuanWuInfoBean xuanWuInfoBean = biz.getXuanWuInfo(storeCode);
                String xuanwuPhoneConfigKey = SmsConfig.getSmsPhoneManageKey(storeCode);
                String xuanwuPhoneConfigValue = ccpCache.getCcpConfigInfoByConfigCode(xuanwuPhoneConfigKey).getConfigValue();

                // A store with no manager phone configured gets neither a check nor a log line.
                // The log below runs whenever sendXuanWuManager returns, including when no alert
                // was needed or the query failed, because that method catches its own exceptions.
                if (StringKit.isValid(xuanwuPhoneConfigValue)) {
                    sendXuanWuManager(xuanWuInfoBean.getUserName(), xuanWuInfoBean.getPassword(), storeId, xuanwuPhoneConfigValue, storeCode);
                    log.info(storeCode + "发送短信通知成功!");
                }
            }
        }
    }

    public static void sendXuanWuManager(String userName, String passWord, int storeId, String toPhone, String storeCode) {

        SmsMessageBean messageBean = new SmsMessageBean();
        messageBean.setStoreId(storeId);
        messageBean.setToMobileNumber(toPhone);
        // The threshold is divided by 100 with long division to give the amount shown in yuan, so
        // a threshold of 5000 shows 50 and 5050 also shows 50.
        String message = "你好," + storeCode + "短信供应商余额已小于" + (XuanWuConfig.XUANWU_BALANCE / 100L) + "元,请尽快充值!否则该品牌将不能收发短信!";
        messageBean.setContent(message);
        PostMsg postMsg = new PostMsg();
        Account account = new Account(userName, passWord);
        postMsg.getCmHost().setHost("211.147.239.62", 9080);
        postMsg.getWsHost().setHost("211.147.239.62", 9070);

        try {
            AccountInfo accountInfo = postMsg.getAccountInfo(account);
            // Only notify the manager when the balance is below the threshold
            if (accountInfo.getBalance() < XuanWuConfig.XUANWU_BALANCE) {
                // The factory picks the forwarder from storeId and toPhone, so this code does not
                // tie the alert to the XuanWu account checked above.
                SmsForwardFactory smsForwardFactory = new SmsForwardFactory();
                SmsForward smsForward = smsForwardFactory.getSmsForward(storeId, toPhone);
                smsForward.send(messageBean);
            }
        } catch (Exception e) {
            // Any failure in the balance query or the send is logged and swallowed, so the store
            // loop in sendBalanceToManager moves on to the next store.
            log.error("", e);
        }
    }

    /**
     * The 00% pattern scales by 100 and pads to at least two integer digits, so 7L prints as 700%.
     */
    public static void main(String[] args) {

        DecimalFormat df = (DecimalFormat) NumberFormat.getPercentInstance();
        df.applyPattern("00%");
        df.setMaximumFractionDigits(2);
        System.out.println(df.format(7L));
    }

}
