/*
 * Drives each console servlet through the ServletDoubles get and post helpers, checking the
 * forwarded JSP path, request attributes, the returned alert script and the rows then stored.
 * Setup loads the shared schema once and adds stores 3 and 4 with insert ignore, so a second run
 * leaves one row each. Tests share the database and the cache, so each uses its own codes and keys
 * and counts only those.
 */
package com.calnotro.ccp.console;

import static com.calnotro.ccp.console.ServletDoubles.get;
import static com.calnotro.ccp.console.ServletDoubles.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnotro.ccp.TestDb;
import com.calnotro.ccp.console.action.ApnsConfigInfoList;
import com.calnotro.ccp.console.action.CcpConfigInfoList;
import com.calnotro.ccp.console.action.CcpConfigInfoManage;
import com.calnotro.ccp.console.action.MailConfigInfoList;
import com.calnotro.ccp.console.action.WeixinConfigInfoList;
import com.calnotro.ccp.console.bean.ApnsConfigBean;
import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.bean.CcpPropertyConfigBean;
import com.calnotro.ccp.console.bean.MailConfigBean;
import com.calnotro.ccp.console.bean.WeixinConfigBean;
import com.calnotro.ccp.console.business.CcpConfigInfoBusiness;
import com.calnotro.ccp.console.business.CcpPropertyConfigBusiness;
import com.calnotro.ccp.console.template.action.CcpTemplateInfoList;
import com.calnotro.ccp.console.template.action.CcpTemplateInfoManage;
import com.calnotro.ccp.console.template.action.CcpTemplatePreview;
import com.calnotro.ccp.console.template.bean.CcpTemplateInfoBean;
import com.calnotro.ccp.console.template.business.CcpTemplateInfoBusiness;
import com.calnotro.ccp.console.weixin.action.TokenRefresh;
import com.calnotro.ccp.console.weixin.action.WeixinTemplateInfoList;
import com.calnotro.ccp.console.weixin.action.WeixinTemplateInfoManage;
import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.fw.common.cache.RemoteCache;
import com.calnotro.fw.common.page.PageBean;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console jobs through their servlets against the test database. Store settings and WeChat
 * tokens use the test stores S03 and S04, so the tokens of S01 / S02 in the shared Redis are left alone.
 */
public class ConsoleJobsTest {

	private final CcpConfigInfoBusiness configBusiness = new CcpConfigInfoBusiness();
	private final CcpPropertyConfigBusiness propertyBusiness = new CcpPropertyConfigBusiness();
	private final CcpTemplateInfoBusiness templateBusiness = new CcpTemplateInfoBusiness();
	/**
	 * The same cache the servlets write tokens into; tests delete, seed and read keys directly,
	 * always passing Ccp as the first argument.
	 */
	private final RemoteCache cache = RemoteCache.getInstance();

	@BeforeClass
	public static void setUp() throws Exception {
		TestDb.load();
		// insert ignore skips any row that clashes with an existing key, so rerunning setup
		// against a database already holding these stores does not fail.
		TestDb.execute("insert ignore into ec_store_info (store_id, store_code, store_name) values "
				+ "(3, 'S03', '测试三店'), (4, 'S04', '测试四店')");
	}

	/**
	 * Adds a config row straight through the business layer, bypassing the servlet and setting no
	 * value, and returns the new id.
	 */
	private int addConfig(String code, String name, int status) {
		CcpConfigInfoBean bean = new CcpConfigInfoBean();
		bean.setConfigCode(code);
		bean.setConfigName(name);
		bean.setStatus(status);
		return configBusiness.addCcpConfigInfo(bean);
	}

	/**
	 * Adds a property row fixed to channel 1 and property type 1; only store, key and status vary
	 * between callers.
	 */
	private void addProperty(int storeId, String key, int status) {
		CcpPropertyConfigBean bean = new CcpPropertyConfigBean();
		bean.setChannelId(1);
		bean.setPropertyType(1);
		bean.setStoreId(storeId);
		bean.setPropertyKey1(key);
		bean.setStatus(status);
		propertyBusiness.addCcpPropertyConfig(bean);
	}

	/**
	 * Adds an active template in app 1 and channel 1 and returns its id; the group-rights test
	 * passes group 9 as a group the user does not hold.
	 */
	private int addTemplate(String name, int groupId, String content) {
		CcpTemplateInfoBean bean = new CcpTemplateInfoBean();
		bean.setTemplateName(name);
		bean.setAppId(1);
		bean.setChannelId(1);
		bean.setGroupId(groupId);
		bean.setTemplateContent(content);
		bean.setStatus(1);
		return templateBusiness.addCcpTemplateInfo(bean);
	}

	/**
	 * Reduces store beans to their codes so tests can check membership by code.
	 */
	private static List<String> storeCodes(List<StoreInfoBean> list) {
		return list.stream().map(StoreInfoBean::getStoreCode).collect(Collectors.toList());
	}

	@Test
	public void configListSearchesByCodeAndStatusWithPaging() throws Exception {
		addConfig("CFG_LIST_A", "", 1);
		addConfig("CFG_LIST_B", "", 1);
		addConfig("CFG_LIST_OFF", "", 0);

		// No status is sent, yet conds shows status=1, so the list defaults to active rows and
		// CFG_LIST_OFF drops out: 2 records, and at one per page 2 pages, with CFG_LIST_A on page
		// 2.
		ServletDoubles r = get(new CcpConfigInfoList(), "configCode", "CFG_LIST", "pageNum", "2", "pageSize", "1");
		assertEquals("/WEB-INF/pages/ccp//CcpConfigInfoList.jsp", r.forwardedPath);
		assertEquals("CFG_LIST_A", r.<List<CcpConfigInfoBean>>attr("ConfigInfoList").get(0).getConfigCode());
		assertEquals(2, r.<PageBean>attr("PageResult").getTotalRecordNum());
		assertEquals(2, r.<PageBean>attr("PageResult").getTotalPageNum());
		assertEquals("[configCode=CFG_LIST, status=1]", r.conds());
		assertNotNull(r.attr("UserHelper"));
	}

	@Test
	public void configRowIsCreatedShownAndEdited() throws Exception {
		// A post without configId creates a row; on success the script alerts and returns to the
		// list page.
		ServletDoubles r = post(new CcpConfigInfoManage(), "configCode", "CFG_NEW", "configName", "配置名",
				"configValue", "值", "status", "1", "memo", "备注");
		assertEquals("alert('处理成功');location.href='/ccp/CcpConfigInfoList.do';", r.script());
		// The new id is read back by code, because the servlet answers only with a script.
		String configId = String.valueOf(configBusiness.getCcpConfigInfoByConfigCode("CFG_NEW").getConfigId());

		r = get(new CcpConfigInfoManage(), "configId", configId);
		assertEquals("/WEB-INF/pages/ccp//CcpConfigInfoManage.jsp", r.forwardedPath);
		assertEquals("配置名", r.<CcpConfigInfoBean>attr("ConfigInfoBean").getConfigName());

		// Posting with configId edits that row in place: value and status both change while the
		// code stays CFG_NEW.
		post(new CcpConfigInfoManage(), "configId", configId, "configCode", "CFG_NEW", "configName", "配置名",
				"configValue", "新值", "status", "0");
		CcpConfigInfoBean edited = configBusiness.getCcpConfigInfoByKey(Integer.parseInt(configId));
		assertEquals("新值", edited.getConfigValue());
		assertEquals(0, edited.getStatus());
	}

	@Test
	public void duplicateConfigCodeIsRefused() throws Exception {
		int configId = addConfig("CFG_DUP", "原配置", 1);
		// A post without configId whose code already exists is refused with a step back, and the
		// original row's name is left unchanged.
		ServletDoubles r = post(new CcpConfigInfoManage(), "configCode", "CFG_DUP", "configName", "另一配置");
		assertEquals("alert('已存在相同的配置编码');history.go(-1);", r.script());
		assertEquals("原配置", configBusiness.getCcpConfigInfoByKey(configId).getConfigName());
	}

	@Test
	public void apnsSettingsAreSavedAndShownForTheStore() throws Exception {
		// Saving these settings for S03 writes config rows coded APNS_ plus store code plus field,
		// such as APNS_S03_APPSTOREKEYPATH, named by the store name followed by a field label.
		ServletDoubles r = post(new ApnsConfigInfoList(), "storeCode", "S03", "appStoreKeyPath", "/证书/s03.p12",
				"appStorePassword", "pw");
		assertEquals("alert('处理成功');location.href='/ccp/ApnsConfigInfoList.do?storeCode=S03';", r.script());
		assertEquals("测试三店苹果商店证书路径",
				configBusiness.getCcpConfigInfoByConfigCode("APNS_S03_APPSTOREKEYPATH").getConfigName());

		// The get reads the settings back for the store code in the query and also supplies the
		// store list, which includes S03 from setup.
		r = get(new ApnsConfigInfoList(), "storeCode", "S03");
		assertEquals("/WEB-INF/pages/ccp//ApnsConfigInfoList.jsp?storeCode=S03", r.forwardedPath);
		ApnsConfigBean bean = r.attr("apnsConfigInfoBean");
		assertEquals("/证书/s03.p12", bean.getAppStoreKeyPath());
		assertEquals("pw", bean.getAppStorePassword());
		assertTrue(storeCodes(r.attr("storeInfoList")).contains("S03"));
	}

	@Test
	public void mailSettingsAreSavedAndShownForTheStore() throws Exception {
		// Mail settings are stored per store code; a mailFrom holding a display name and angle
		// brackets must round-trip unchanged.
		ServletDoubles r = post(new MailConfigInfoList(), "storeCode", "S03", "mailHost", "smtp.example.com",
				"mailPort", "25", "mailUser", "u", "mailPassword", "p", "mailFrom", "测试三店 <s03@example.com>");
		assertEquals("alert('处理成功');location.href='/ccp/MailConfigInfoList.do?storeCode=S03';", r.script());

		r = get(new MailConfigInfoList(), "storeCode", "S03");
		assertEquals("/WEB-INF/pages/ccp//MailConfigInfoList.jsp?storeCode=S03", r.forwardedPath);
		MailConfigBean bean = r.attr("mailConfigInfoBean");
		assertEquals("smtp.example.com", bean.getMailHost());
		assertEquals("测试三店 <s03@example.com>", bean.getMailFrom());
		assertEquals("S03", bean.getStoreCode());
		// The store code is also set as its own request attribute, beside the copy inside the
		// bean.
		assertEquals("S03", r.attr("storeCode"));
	}

	@Test
	public void weixinSettingsAreSavedAndTheStoresTokenRefreshed() throws Exception {
		// The token key is deleted first, so the non-null check below passes only if saving the
		// settings fetched a new token.
		cache.delete("Ccp", "WEIXIN_TOKEN_BY_STORE_CODE_S03");
		ServletDoubles r = post(new WeixinConfigInfoList(), "storeCode", "S03", "appId", "wx03", "appSecret", "secret03");
		assertEquals("alert('处理成功');location.href='/ccp/WeixinConfigInfoList.do?storeCode=S03';", r.script());
		// Saving app id and secret for S03 refreshes that store's token, cached under
		// WEIXIN_TOKEN_BY_STORE_CODE_ plus the store code.
		assertNotNull(cache.get("Ccp", "WEIXIN_TOKEN_BY_STORE_CODE_S03"));

		r = get(new WeixinConfigInfoList(), "storeCode", "S03");
		assertEquals("/WEB-INF/pages/ccp//WeixinConfigInfoList.jsp?storeCode=S03", r.forwardedPath);
		WeixinConfigBean bean = r.attr("weixinConfigBean");
		assertEquals("wx03/secret03", bean.getAppId() + "/" + bean.getAppSecret());
		assertEquals("S03", bean.getStoreCode());
	}

	@Test
	public void tokenRefreshRenewsTheStoresToken() throws Exception {
		// A plain get forwards to the page and lists stores, including S04 from setup.
		ServletDoubles r = get(new TokenRefresh());
		assertEquals("/WEB-INF/pages/weixin//TokenRefresh.jsp", r.forwardedPath);
		assertTrue(storeCodes(r.attr("StoreInfoList")).contains("S04"));

		// S04 has no app id or secret yet, so the refresh fails and reports 处理失败 while still
		// returning to the page for S04.
		r = post(new TokenRefresh(), "storeCode", "S04");
		assertEquals("alert('处理失败');location.href='/weixin/TokenRefresh.do?storeCode=S04';", r.script());

		// The credentials are written straight through saveCcpConfigInfo under codes WEIXIN_ plus
		// store code plus APPID or APPSECRET.
		for (String[] row : new String[][] { { "WEIXIN_S04_APPID", "wx04" }, { "WEIXIN_S04_APPSECRET", "secret04" } }) {
			CcpConfigInfoBean bean = new CcpConfigInfoBean();
			bean.setConfigCode(row[0]);
			bean.setConfigValue(row[1]);
			configBusiness.saveCcpConfigInfo(bean);
		}
		// Seeding a known old value lets the test prove the refresh replaced the token rather than
		// leaving the earlier one.
		cache.set("Ccp", "WEIXIN_TOKEN_BY_STORE_CODE_S04", "old", 60L);
		r = post(new TokenRefresh(), "storeCode", "S04");
		assertEquals("alert('处理成功');location.href='/weixin/TokenRefresh.do?storeCode=S04';", r.script());
		assertNotNull(cache.get("Ccp", "WEIXIN_TOKEN_BY_STORE_CODE_S04"));
		assertNotEquals("old", cache.get("Ccp", "WEIXIN_TOKEN_BY_STORE_CODE_S04"));
	}

	@Test
	public void weixinTemplateIsCreatedShownAndEdited() throws Exception {
		// A get without propertyId shows an empty form whose bean defaults status to 1.
		ServletDoubles r = get(new WeixinTemplateInfoManage());
		assertEquals("/WEB-INF/pages/weixin//WeixinTemplateInfoManage.jsp", r.forwardedPath);
		assertEquals(1, r.<CcpPropertyConfigBean>attr("CcpPropertyConfigBean").getStatus());

		// A post without propertyId inserts a row, which is then found by the same numbers and key
		// with the four remaining lookup arguments empty.
		r = post(new WeixinTemplateInfoManage(), "storeId", "1", "channelId", "1", "propertyType", "1",
				"propertyKey1", "TPL_KEY", "propertyValue1", "tmpl_1", "status", "1", "memo", "微信模版");
		assertEquals("alert('处理成功');location.href='/weixin/WeixinTemplateInfoList.do';", r.script());
		CcpPropertyConfigBean saved = propertyBusiness.getCcpPropertyConfigByKey(1, 1, 1, "TPL_KEY", "", "", "", "");
		assertEquals("微信模版", saved.getMemo());
		String propertyId = String.valueOf(saved.getPropertyId());

		r = get(new WeixinTemplateInfoManage(), "propertyId", propertyId);
		assertEquals("tmpl_1", r.<CcpPropertyConfigBean>attr("CcpPropertyConfigBean").getPropertyValue1());

		// The edit moves the row to store 2 and changes its value; modifyUser records 1 as the
		// editor.
		post(new WeixinTemplateInfoManage(), "propertyId", propertyId, "storeId", "2", "channelId", "1",
				"propertyType", "1", "propertyKey1", "TPL_KEY", "propertyValue1", "tmpl_2", "status", "1");
		CcpPropertyConfigBean edited = propertyBusiness.getCcpPropertyConfigByKey(saved.getPropertyId());
		assertEquals("tmpl_2", edited.getPropertyValue1());
		assertEquals(2, edited.getStoreId());
		assertEquals(1, edited.getModifyUser());
	}

	@Test
	public void weixinTemplateListSearchesByStoreKeyAndStatusWithPaging() throws Exception {
		addProperty(1, "TPL_LIST", 1);
		addProperty(2, "TPL_LIST", 1);
		addProperty(2, "TPL_LIST", 0);

		// Of the three TPL_LIST rows only one is in store 2 and active; as conds shows, the list
		// defaults status to 1, so the inactive store 2 row is left out.
		ServletDoubles r = get(new WeixinTemplateInfoList(), "storeId", "2", "propertyKey1", "TPL_LIST");
		assertEquals("/WEB-INF/pages/weixin//WeixinTemplateInfoList.jsp", r.forwardedPath);
		List<CcpPropertyConfigBean> rows = r.attr("PropertyConfigList");
		assertEquals(1, rows.size());
		assertEquals(1, rows.get(0).getStatus());
		assertEquals("[propertyKey1=TPL_LIST, status=1, storeId=2]", r.conds());
		assertTrue(storeCodes(r.attr("StoreInfoList")).contains("S02"));

		// Without a store filter the two active rows remain; one per page makes 2 pages, and page
		// 2 holds the store 1 row.
		r = get(new WeixinTemplateInfoList(), "propertyKey1", "TPL_LIST", "pageNum", "2", "pageSize", "1");
		assertEquals(1, r.<List<CcpPropertyConfigBean>>attr("PropertyConfigList").get(0).getStoreId());
		assertEquals(2, r.<PageBean>attr("PageResult").getTotalPageNum());
	}

	@Test
	public void duplicateWeixinTemplateKeyIsRefused() throws Exception {
		addProperty(1, "TPL_DUP", 1);
		// Store 1 already holds TPL_DUP, so a new row with the same store and key is refused and
		// the search still counts 1.
		ServletDoubles r = post(new WeixinTemplateInfoManage(), "storeId", "1", "channelId", "1", "propertyType", "1",
				"propertyKey1", "TPL_DUP", "status", "1");
		assertEquals("alert('当前商店微信模版重复');history.go(-1);", r.script());
		r = get(new WeixinTemplateInfoList(), "propertyKey1", "TPL_DUP");
		assertEquals(1, r.<PageBean>attr("PageResult").getTotalRecordNum());
	}

	@Test
	public void templateListSearchesAndNamesAppsAndGroups() throws Exception {
		addTemplate("模板检索甲", 1, "");
		addTemplate("模板检索乙", 2, "");

		// The name filter 模板检索 matches both templates, and groupId 2 narrows the result to 模板检索乙.
		ServletDoubles r = get(new CcpTemplateInfoList(), "templateName", "模板检索", "groupId", "2");
		assertEquals("/WEB-INF/pages/template//CcpTemplateInfoList.jsp", r.forwardedPath);
		List<CcpTemplateInfoBean> rows = r.attr("TemplateInfoList");
		assertEquals(1, rows.size());
		assertEquals("模板检索乙", rows.get(0).getTemplateName());
		assertEquals(1, r.<PageBean>attr("PageResult").getTotalRecordNum());
		assertEquals("[groupId=2, templateName=模板检索]", r.conds());
		// AppMap and GroupMap turn ids, as strings, into display names from the test database,
		// while AppList and GroupList each hold its two entries.
		assertEquals("消息中心", r.<Map<String, String>>attr("AppMap").get("1"));
		assertEquals("运营组", r.<Map<String, String>>attr("GroupMap").get("2"));
		assertEquals(2, r.<List<?>>attr("AppList").size());
		assertEquals(2, r.<List<?>>attr("GroupList").size());
	}

	@Test
	public void templateIsCreatedShownAndEdited() throws Exception {
		ServletDoubles r = get(new CcpTemplateInfoManage());
		assertEquals("/WEB-INF/pages/template//CcpTemplateInfoManage.jsp", r.forwardedPath);
		assertEquals(2, r.<List<?>>attr("AppList").size());
		assertEquals(2, r.<List<?>>attr("GroupList").size());

		r = post(new CcpTemplateInfoManage(), "templateName", "短信模板", "templateCode", "SMS_TPL", "appId", "2",
				"channelId", "1", "templateContent", "您好${name}", "groupId", "2", "status", "1");
		assertEquals("alert('处理成功');location.href='/template/CcpTemplateInfoList.do';", r.script());
		r = get(new CcpTemplateInfoList(), "templateName", "短信模板");
		int templateId = r.<List<CcpTemplateInfoBean>>attr("TemplateInfoList").get(0).getTemplateId();

		r = get(new CcpTemplateInfoManage(), "templateId", String.valueOf(templateId));
		assertEquals("您好${name}", r.<CcpTemplateInfoBean>attr("TemplateInfoBean").getTemplateContent());

		// Editing the same id sets new content and status 0 and records 1 as the modifying user.
		post(new CcpTemplateInfoManage(), "templateId", String.valueOf(templateId), "templateName", "短信模板",
				"appId", "2", "channelId", "1", "templateContent", "再见${name}", "groupId", "2", "status", "0");
		CcpTemplateInfoBean edited = templateBusiness.getCcpTemplateInfoByKey(templateId);
		assertEquals("再见${name}", edited.getTemplateContent());
		assertEquals(0, edited.getStatus());
		assertEquals(1, edited.getModifyUser());
	}

	@Test
	public void templateIsSavedOnlyInAGroupTheUserHolds() throws Exception {
		// A new template in group 9 is not stored, so a search by its name finds 0 rows.
		post(new CcpTemplateInfoManage(), "templateName", "他组新模板", "appId", "1", "channelId", "1", "groupId", "9");
		assertEquals(0, get(new CcpTemplateInfoList(), "templateName", "他组新模板").<PageBean>attr("PageResult").getTotalRecordNum());

		int templateId = addTemplate("他组原模板", 9, "原文");
		// An existing group 9 template keeps its original content even when the post moves it to
		// group 1, so the edit is refused as well.
		post(new CcpTemplateInfoManage(), "templateId", String.valueOf(templateId), "templateName", "他组原模板",
				"appId", "1", "channelId", "1", "templateContent", "改文", "groupId", "1");
		assertEquals("原文", templateBusiness.getCcpTemplateInfoByKey(templateId).getTemplateContent());
	}

	@Test
	public void previewFillsTheTemplateFromJson() throws Exception {
		int templateId = addTemplate("预览", 1, "您好${name}，订单${orderNo}");
		ServletDoubles r = get(new CcpTemplatePreview(), "templateId", String.valueOf(templateId));
		assertEquals("/WEB-INF/pages/template//CcpTemplatePreview.jsp", r.forwardedPath);
		assertEquals("您好${name}，订单${orderNo}", r.<CcpTemplateInfoBean>attr("templateInfoBean").getTemplateContent());

		// Each ${key} is replaced by the JSON value of the same name, and a numeric value appears
		// as its plain digits in the result.
		r = post(new CcpTemplatePreview(), "templateContent", "您好${name}，订单${orderNo}",
				"templateParameter", "{\"name\":\"张三\",\"orderNo\":20261210001}");
		assertEquals("/WEB-INF/pages/template//ShowTemplate.jsp", r.forwardedPath);
		assertEquals("您好张三，订单20261210001", r.attr("content"));
	}

	@Test
	public void malformedJsonIsAnsweredWithAnAlert() throws Exception {
		// Truncated JSON is answered with an alert and a step back, and nothing is forwarded, so
		// forwardedPath stays null.
		ServletDoubles r = post(new CcpTemplatePreview(), "templateContent", "您好${name}", "templateParameter", "{\"name\":");
		assertEquals("alert('你输入的json格式存在错误');history.go(-1);", r.script());
		assertNull(r.forwardedPath);
	}
}
