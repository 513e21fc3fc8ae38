/*
 * Builds per-provider SMS connection settings from console configuration entries. Every getter
 * looks up config codes through getCcpConfigInfoByConfigCode, reads getConfigValue and copies the
 * values into a provider bean. Cell and ZT use fixed keys shared by all stores. Mobset, SuZhi,
 * TangChen, XuanWu and GlobalCall build store-specific keys by filling a key template with the
 * store code and upper-casing the result. Because the lookup helper substitutes an empty bean for
 * a missing entry, an absent setting yields the bean's default value instead of failing at the
 * lookup.
 */
package com.calnotro.ccp.server.sms.business;

import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.cache.CcpConfigInfoCache;
import com.calnotro.ccp.server.sms.bean.CellInfoBean;
import com.calnotro.ccp.server.sms.bean.GlobalCallInfoBean;
import com.calnotro.ccp.server.sms.bean.MobsetInfoBean;
import com.calnotro.ccp.server.sms.bean.SuZhiInfoBean;
import com.calnotro.ccp.server.sms.bean.TangChenInfoBean;
import com.calnotro.ccp.server.sms.bean.XuanWuInfoBean;
import com.calnotro.ccp.server.sms.bean.ZTInfoBean;
import com.calnotro.ccp.server.sms.config.CellConfig;
import com.calnotro.ccp.server.sms.config.GlobalCallConfig;
import com.calnotro.ccp.server.sms.config.MobsetConfig;
import com.calnotro.ccp.server.sms.config.SuZhiConfig;
import com.calnotro.ccp.server.sms.config.TangChenConfig;
import com.calnotro.ccp.server.sms.config.XuanWuConfig;
import com.calnotro.ccp.server.sms.config.ZTConfig;
import com.calnotro.fw.common.util.StringKit;

import java.text.MessageFormat;

/**
 * 
 * @ClassName: SmsMessageBusiness
 * @Description: 短信服务
 */
public class SmsMessageBusiness {

    /**
     * @Description: 获取Cell短信接口信息
     * @return CellInfoBean
     */
    public CellInfoBean getCellSmsInfo() {
        // Uses fixed keys, so every store shares one Cell endpoint and login.
        CellInfoBean cellInfoBean = new CellInfoBean();
        String smsUrl = getCcpConfigInfoByConfigCode(CellConfig.CELL_SMS_URL).getConfigValue();
        String smsUserId = getCcpConfigInfoByConfigCode(CellConfig.CELL_SMS_USER_ID).getConfigValue();
        String smsPassword = getCcpConfigInfoByConfigCode(CellConfig.CELL_SMS_PASSWORD).getConfigValue();
        cellInfoBean.setUrl(smsUrl);
        cellInfoBean.setUserId(smsUserId);
        cellInfoBean.setPassword(smsPassword);
        return cellInfoBean;
    }

    /**
     * @Description: 获取Cell短信接收信息
     * @return CellInfoBean
     */
    public CellInfoBean getCellSmsRecInfo() {
        // Differs from getCellSmsInfo only in the URL key; the user id and password keys are the
        // same.
        CellInfoBean cellInfoBean = new CellInfoBean();
        String smsUrl = getCcpConfigInfoByConfigCode(CellConfig.CELL_SMS_RECEIVE_URL).getConfigValue();
        String smsUserId = getCcpConfigInfoByConfigCode(CellConfig.CELL_SMS_USER_ID).getConfigValue();
        String smsPassword = getCcpConfigInfoByConfigCode(CellConfig.CELL_SMS_PASSWORD).getConfigValue();
        cellInfoBean.setUrl(smsUrl);
        cellInfoBean.setUserId(smsUserId);
        cellInfoBean.setPassword(smsPassword);
        return cellInfoBean;
    }

    /**
     * @Description: 获取MOBSET接口信息
     * @return MobsetInfoBean
     */
    public MobsetInfoBean getMobsetSmsInfo(String storeCode) {
        // Each key is the template filled with storeCode and then upper-cased as a whole, so store
        // codes ab and AB resolve to the same entry. For example, a template of the form
        // PREFIX_{0} with storeCode ab becomes PREFIX_AB.
        MobsetInfoBean mobsetInfoBean = new MobsetInfoBean();
        String smsUrl = getCcpConfigInfoByConfigCode(MessageFormat.format(MobsetConfig.MOBSET_SMS_URL, storeCode).toUpperCase()).getConfigValue();
        String smsCorpId = getCcpConfigInfoByConfigCode(MessageFormat.format(MobsetConfig.MOBSET_SMS_CORP_ID, storeCode).toUpperCase()).getConfigValue();
        String smsUserId = getCcpConfigInfoByConfigCode(MessageFormat.format(MobsetConfig.MOBSET_SMS_USER_ID, storeCode).toUpperCase()).getConfigValue();
        String smsPassword = getCcpConfigInfoByConfigCode(MessageFormat.format(MobsetConfig.MOBSET_SMS_PASSWORD, storeCode).toUpperCase()).getConfigValue();
        mobsetInfoBean.setUrl(smsUrl);
        mobsetInfoBean.setCorpId(smsCorpId);
        // The value read from the user id key is stored as the bean's user name.
        mobsetInfoBean.setUserName(smsUserId);
        mobsetInfoBean.setPassword(smsPassword);
        return mobsetInfoBean;
    }

    /**
     * @Description: 获取ZT短信信息
     * @return ZTInfoBean
     */
    public ZTInfoBean getZTSmsInfo() {
        // Uses fixed keys like the Cell getters, and adds a product id to the usual URL and login
        // pair.
        ZTInfoBean ztInfoBean = new ZTInfoBean();
        String url = getCcpConfigInfoByConfigCode(ZTConfig.ZT_SMS_URL).getConfigValue();
        String userName = getCcpConfigInfoByConfigCode(ZTConfig.ZT_SMS_USER_NAME).getConfigValue();
        String password = getCcpConfigInfoByConfigCode(ZTConfig.ZT_SMS_PASSWORD).getConfigValue();
        String productId = getCcpConfigInfoByConfigCode(ZTConfig.ZT_SMS_PRODUCT_ID).getConfigValue();
        ztInfoBean.setUrl(url);
        ztInfoBean.setUserName(userName);
        ztInfoBean.setPassword(password);
        ztInfoBean.setProductId(productId);
        return ztInfoBean;
    }

    /**
     * @Description: 获取SuZhi信息
     * @return SuZhiInfoBean
     */
    public SuZhiInfoBean getSuZhiInfo(String storeCode) {
        // Follows the same store-scoped key pattern as getMobsetSmsInfo, with an account value in
        // place of a corp id.
        SuZhiInfoBean suZhiInfoBean = new SuZhiInfoBean();
        String url = getCcpConfigInfoByConfigCode(MessageFormat.format(SuZhiConfig.SUZHI_SMS_URL, storeCode).toUpperCase()).getConfigValue();
        String userId = getCcpConfigInfoByConfigCode(MessageFormat.format(SuZhiConfig.SUZHI_SMS_USER_ID, storeCode).toUpperCase()).getConfigValue();
        String account = getCcpConfigInfoByConfigCode(MessageFormat.format(SuZhiConfig.SUZHI_SMS_ACCOUNT, storeCode).toUpperCase()).getConfigValue();
        String password = getCcpConfigInfoByConfigCode(MessageFormat.format(SuZhiConfig.SUZHI_SMS_PASSWORD, storeCode).toUpperCase()).getConfigValue();
        suZhiInfoBean.setUrl(url);
        suZhiInfoBean.setUserId(userId);
        suZhiInfoBean.setAccount(account);
        suZhiInfoBean.setPassword(password);
        return suZhiInfoBean;
    }

    /**
     * @Description: 获取TangChen信息
     * @return TangChenInfoBean
     */
    public TangChenInfoBean getTangChenInfo(String storeCode) {
        // Reads the same four settings as getSuZhiInfo, but under TangChen key templates.
        TangChenInfoBean tangChenInfoBean = new TangChenInfoBean();
        String url = getCcpConfigInfoByConfigCode(MessageFormat.format(TangChenConfig.TANGCHEN_SMS_URL, storeCode).toUpperCase()).getConfigValue();
        String userId = getCcpConfigInfoByConfigCode(MessageFormat.format(TangChenConfig.TANGCHEN_SMS_USER_ID, storeCode).toUpperCase()).getConfigValue();
        String account = getCcpConfigInfoByConfigCode(MessageFormat.format(TangChenConfig.TANGCHEN_SMS_ACCOUNT, storeCode).toUpperCase()).getConfigValue();
        String password = getCcpConfigInfoByConfigCode(MessageFormat.format(TangChenConfig.TANGCHEN_SMS_PASSWORD, storeCode).toUpperCase()).getConfigValue();
        tangChenInfoBean.setUrl(url);
        tangChenInfoBean.setUserId(userId);
        tangChenInfoBean.setAccount(account);
        tangChenInfoBean.setPassword(password);
        return tangChenInfoBean;
    }

    /**
     * @Description: 获取XuanWu信息
     * @return XuanWuInfoBean
     */
    public XuanWuInfoBean getXuanWuInfo(String storeCode) {
        // SmsBalance.sendBalanceToManager reads the user name and password from this bean to query
        // the XuanWu balance.
        XuanWuInfoBean xuanWuInfoBean = new XuanWuInfoBean();
        String url = getCcpConfigInfoByConfigCode(MessageFormat.format(XuanWuConfig.XUANWU_SMS_URL, storeCode).toUpperCase()).getConfigValue();
        String userName = getCcpConfigInfoByConfigCode(MessageFormat.format(XuanWuConfig.XUANWU_SMS_USERNAME, storeCode).toUpperCase()).getConfigValue();
        String password = getCcpConfigInfoByConfigCode(MessageFormat.format(XuanWuConfig.XUANWU_SMS_PASSWORD, storeCode).toUpperCase()).getConfigValue();
        String msgTypeValue = getCcpConfigInfoByConfigCode(MessageFormat.format(XuanWuConfig.XUANWU_SMS_MSGTYPE, storeCode).toUpperCase()).getConfigValue();
        // A message type rejected by StringKit.isValid becomes 0. A non-numeric value that passes
        // the check makes Integer.parseInt throw NumberFormatException, which this method does not
        // catch, so it reaches the caller.
        int msgType = StringKit.isValid(msgTypeValue) ? Integer.parseInt(msgTypeValue) : 0;
        xuanWuInfoBean.setUrl(url);
        xuanWuInfoBean.setUserName(userName);
        xuanWuInfoBean.setPassword(password);
        xuanWuInfoBean.setMsgType(msgType);
        return xuanWuInfoBean;
    }

    /**
     * @Description: 获取GLOBALCALL信息
     * @return GlobalCallInfoBean
     */
    public GlobalCallInfoBean getGlobalCallInfo(String storeCode) {
        // Reads the usual URL and login keys, plus a fixIp value, all scoped to the store.
        GlobalCallInfoBean globalCallInfoBean = new GlobalCallInfoBean();
        String url = getCcpConfigInfoByConfigCode(MessageFormat.format(GlobalCallConfig.GLOBALCALL_SMS_URL, storeCode).toUpperCase()).getConfigValue();
        String userName = getCcpConfigInfoByConfigCode(MessageFormat.format(GlobalCallConfig.GLOBALCALL_SMS_USERNAME, storeCode).toUpperCase()).getConfigValue();
        String password = getCcpConfigInfoByConfigCode(MessageFormat.format(GlobalCallConfig.GLOBALCALL_SMS_PASSWORD, storeCode).toUpperCase()).getConfigValue();
        String fixIp = getCcpConfigInfoByConfigCode(MessageFormat.format(GlobalCallConfig.GLOBALCALL_SMS_FIXIP, storeCode).toUpperCase()).getConfigValue();
        globalCallInfoBean.setUrl(url);
        globalCallInfoBean.setUserName(userName);
        globalCallInfoBean.setPassword(password);
        globalCallInfoBean.setFixIp(fixIp);
        return globalCallInfoBean;
    }

    /**
     * @Description: 获取一条控制台配置信息
     * @param configCode
     * @return 配置信息，不存在时返回空的配置对象
     */
    public CcpConfigInfoBean getCcpConfigInfoByConfigCode(String configCode) {
        // Every call builds its own CcpConfigInfoCache and keeps no state between lookups.
        CcpConfigInfoCache ccpConfigInfoCache = new CcpConfigInfoCache();
        CcpConfigInfoBean ccpConfigInfoBean = ccpConfigInfoCache.getCcpConfigInfoByConfigCode(configCode);
        // Substituting an empty bean keeps every getConfigValue call in the getters above from
        // dereferencing null; a missing setting then reads as the empty bean's default value.
        if (ccpConfigInfoBean == null) {
            ccpConfigInfoBean = new CcpConfigInfoBean();
        }
        return ccpConfigInfoBean;
    }

}
