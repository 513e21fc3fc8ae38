/*
 * Starts the server side once through CcpServerListener.contextInitialized, against the test
 * database and a local VendorListener, then drives the SMS, CDN, mail, Weixin and token paths.
 * Each vendor request is compared as the listener records it, a decoded "METHOD /path?query body"
 * string. setUp saves config rows that choose each store's forwarder and point every vendor URL at
 * the listener, adds one template, and empties the Redis queues before start-up. tearDown shuts
 * start-up down before stopping the listener, and each test starts with the recorded requests
 * cleared, so vendor.next() returns what that test caused.
 */
package com.calnotro.ccp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnotro.ccp.TestDb;
import com.calnotro.ccp.client.CcpServiceClient;
import com.calnotro.ccp.client.CdnRefreshClient;
import com.calnotro.ccp.client.MailMessageClient;
import com.calnotro.ccp.client.SmsMessageClient;
import com.calnotro.ccp.client.WeixinTemplateMessageClient;
import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.business.CcpConfigInfoBusiness;
import com.calnotro.ccp.console.template.bean.CcpTemplateInfoBean;
import com.calnotro.ccp.console.template.business.CcpTemplateInfoBusiness;
import com.calnotro.ccp.console.weixin.business.WeixinTokenBusiness;
import com.calnotro.ccp.server.cdn.bean.CdnRefreshMessageBean;
import com.calnotro.ccp.server.cdn.business.impl.CdnForwardChinaCacheImpl;
import com.calnotro.ccp.server.listener.CcpServerListener;
import com.calnotro.ccp.server.mail.bean.MailMessageBean;
import com.calnotro.ccp.server.sms.bean.SmsMessageBean;
import com.calnotro.ccp.server.sms.business.SmsBalance;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardCellImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardMobsetImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardSuZhiImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardTangChenImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardXuanWuImpl;
import com.calnotro.ccp.server.sms.business.impl.SmsForwardZTImpl;
import com.calnotro.ccp.server.sms.factory.SmsForwardFactory;
import com.calnotro.ccp.server.weixin.bean.WeixinTemplateMessageBean;
import com.calnotro.fw.common.cache.RedisKit;
import com.calnotro.fw.common.cache.RemoteCache;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server side as the start (CcpServerListener) joins it: queues, forwarders, the Ccp component and the
 * scheduled jobs, with the vendors answered by a listener on 127.0.0.1. Store 1 (S01) forwards to CELL,
 * store 2 (S02) to XUANWU.
 */
public class ServerJobsTest {

	/**
	 * Shared by every test: the listener standing in for the vendors, the started server side, and
	 * the id of the template setUp adds.
	 */
	private static VendorListener vendor;
	private static CcpServerListener start;
	private static int templateId;

	@BeforeClass
	public static void setUp() throws Exception {
		TestDb.load();
		vendor = new VendorListener();
		// Each row is a config code and its value. SMS_FORWARD_Sxx picks a store's forwarder, each
		// *_URL points at a path on the listener, and the short user and password values are the
		// ones the asserted queries carry back.
		String[][] rows = { { "SMS_FORWARD_S01", "CELL" }, { "SMS_FORWARD_S02", "XUANWU" },
				{ "SMS_PHONE_MANAGE_S02", "13911112222" },
				{ "CELL_SMS_URL", vendor.url("/cell") }, { "CELL_SMS_USER_ID", "cu" }, { "CELL_SMS_PASSWORD", "cp" },
				{ "ZT_SMS_URL", vendor.url("/zt") }, { "ZT_SMS_USER_NAME", "zu" }, { "ZT_SMS_PASSWORD", "zp" },
				{ "ZT_SMS_PRODUCT_ID", "676" },
				{ "MOBSET_SMS_URL_S01", vendor.url("/mobset") }, { "MOBSET_SMS_CORP_ID_S01", "mc" },
				{ "MOBSET_SMS_USER_ID_S01", "mu" }, { "MOBSET_SMS_PASSWORD_S01", "mp" },
				{ "SUZHI_SMS_URL_S01", vendor.url("/suzhi") }, { "SUZHI_SMS_USER_ID_S01", "11" },
				{ "SUZHI_SMS_ACCOUNT_S01", "sa" }, { "SUZHI_SMS_PASSWORD_S01", "sp" },
				{ "TANGCHEN_SMS_URL_S01", vendor.url("/tangchen") }, { "TANGCHEN_SMS_USER_ID_S01", "22" },
				{ "TANGCHEN_SMS_ACCOUNT_S01", "ta" }, { "TANGCHEN_SMS_PASSWORD_S01", "tp" },
				{ "XUANWU_SMS_URL_S02", vendor.url("/xuanwu") }, { "XUANWU_SMS_USERNAME_S02", "xu" },
				{ "XUANWU_SMS_PASSWORD_S02", "xp" }, { "XUANWU_SMS_MSGTYPE_S02", "1" },
				{ "CHINACACHE_CDN_URL", vendor.url("/cdn") }, { "CHINACACHE_CDN_USER_NAME", "cc" },
				{ "CHINACACHE_CDN_PASSWORD", "ccp" },
				{ "WEIXIN_S01_APPID", "wxapp" }, { "WEIXIN_S01_APPSECRET", "wxsecret" } };
		for (String[] row : rows) {
			CcpConfigInfoBean bean = new CcpConfigInfoBean();
			bean.setConfigCode(row[0]);
			bean.setConfigValue(row[1]);
			new CcpConfigInfoBusiness().saveCcpConfigInfo(bean);
		}
		CcpTemplateInfoBean template = new CcpTemplateInfoBean();
		template.setTemplateName("验证码");
		template.setTemplateContent("${name}的验证码${code}");
		// Used by the template-mode test; ${name} and ${code} are filled from the message's data.
		templateId = new CcpTemplateInfoBusiness().addCcpTemplateInfo(template);
		// The queues are emptied before start-up so entries left in Redis by earlier runs cannot
		// turn into unexpected vendor requests.
		RedisKit.getClient().del("CCP_SmsQueue", "CCP_SmsBatchQueue", "CCP_CdnRefreshQueue", "CCP_MailQueue",
				"CCP_MailBatchQueue", "CCP_WeixinTemplateQueue", "CCP_WeixinTemplateBatchQueue");
		// Start-up comes last, once the config it reads and the queues it consumes are in place.
		start = new CcpServerListener();
		start.contextInitialized(null);
	}

	@AfterClass
	public static void tearDown() {
		// The server side is shut down first, then the listener it sends to.
		start.contextDestroyed(null);
		vendor.stop();
	}

	@Before
	public void clear() {
		// Drops requests already recorded, so a test never reads one left by an earlier test.
		vendor.clear();
	}

	/**
	 * Numbers are comma-separated; all other fields keep the bean's defaults.
	 */
	private static SmsMessageBean sms(int storeId, String numbers, String content) {
		SmsMessageBean bean = new SmsMessageBean();
		bean.setStoreId(storeId);
		bean.setToMobileNumber(numbers);
		bean.setContent(content);
		return bean;
	}

	@Test
	public void smsSentThroughTheQueueReachesTheStoresVendor() throws Exception {
		// send goes through the queue, so the request arrives later; next() waits up to 10 seconds
		// for it. Store 1 forwards to CELL, whose query keeps the numbers comma-separated.
		new SmsMessageClient().send(sms(1, "13900000001,13900000002", "你好"));
		assertEquals("GET /cell?userid=cu&password=cp&destnumbers=13900000001,13900000002&msg=你好 ", vendor.next());
	}

	@Test
	public void batchSmsReachesTheOtherStoresVendor() throws Exception {
		// sendBatch uses the batch queue; store 2's XUANWU request is decoded by the listener as
		// GBK.
		new SmsMessageClient().sendBatch(sms(2, "13900000003", "批量"));
		assertEquals("GET /xuanwu?username=xu&password=xp&to=13900000003&text=批量&msgtype=1 ", vendor.next());
	}

	@Test
	public void forwarderIsChosenByTheStoresConfig() {
		SmsForwardFactory factory = new SmsForwardFactory();
		assertTrue(factory.getSmsForward(1, "") instanceof SmsForwardCellImpl);
		assertTrue(factory.getSmsForward(2, "") instanceof SmsForwardXuanWuImpl);
		// A store without an SMS_FORWARD row gets null, not a default forwarder.
		assertNull(factory.getSmsForward(99, ""));
	}

	@Test
	public void eachForwarderSendsItsVendorsRequest() throws Exception {
		// Forwarders are called directly here, without the queue, each with store 1's config; the
		// trailing space is the empty body.
		new SmsForwardZTImpl().sendSMS(sms(1, "13900000004", "zt"));
		assertEquals("GET /zt?username=zu&password=zp&mobile=13900000004&content=zt&productid=676 ", vendor.next());
		new SmsForwardSuZhiImpl().sendSMS(sms(1, "13900000005", "sz"));
		assertEquals("GET /suzhi?action=send&userid=11&account=sa&password=sp&mobile=13900000005&content=sz ", vendor.next());
		new SmsForwardTangChenImpl().sendSMS(sms(1, "13900000006", "tc"));
		assertEquals("GET /tangchen?action=send&userid=22&account=ta&password=tp&mobile=13900000006&content=tc&sendTime=&extno= ",
				vendor.next());
		new SmsForwardMobsetImpl().sendSMS(sms(1, "13900000007,13900000008", "ms"));
		// Mobset posts a form body with no query string, so the recorded query reads null, and its
		// numbers are joined by semicolons.
		assertEquals("POST /mobset?null corpId=mc&userName=mu&passwd=mp&mobile=13900000007;13900000008&content=ms",
				vendor.next());
	}

	@Test
	public void mobsetSendsAtMostFiftyNumbersAtATime() throws Exception {
		List<String> numbers = new ArrayList<String>();
		// 120 numbers, from 13700000000 to 13700000119.
		for (int i = 0; i < 120; i++) {
			numbers.add(String.valueOf(13700000000L + i));
		}
		new SmsForwardMobsetImpl().sendSMS(sms(1, String.join(",", numbers), "m"));
		// 120 numbers must arrive as three POSTs of 50, 50 and 20, in that order.
		for (int size : new int[] { 50, 50, 20 }) {
			// Keeps only the semicolon-separated numbers after mobile=.
			String mobile = vendor.next().replaceAll(".*mobile=([0-9;]*).*", "$1");
			assertEquals(size, mobile.split(";").length);
		}
		// A one-second wait for a fourth request must come back empty.
		assertNull(vendor.poll(1));
	}

	/** @return what run logs */
	private static String logOf(Runnable run) throws Exception {
		// System.err is swapped for a UTF-8 buffer only while run runs, and restored in finally
		// even if run throws.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true, "UTF-8"));
		try {
			run.run();
		} finally {
			System.setErr(err);
		}
		return log.toString("UTF-8");
	}

	@Test
	public void mobsetAccountIsLoggedWithoutItsPassword() throws Exception {
		String text = logOf(() -> new SmsForwardMobsetImpl().sendSMS(sms(1, "13900000010", "m")));
		// The account must be logged with userName mu and the password masked, and the real value
		// "mp" must not appear quoted anywhere.
		assertTrue(text, text.contains("\"userName\":\"mu\",\"password\":\"******\"") && !text.contains("\"mp\""));
	}

	@Test
	public void xuanWuReplyCodesAreLogged() throws Exception {
		String text;
		try {
			text = logOf(() -> {
				// The replies are set inside run so that both outcomes land in the captured log:
				// -12 is expected to be logged as 余额不足, and 5 as 未知错误.
				vendor.reply = "-12";
				new SmsForwardXuanWuImpl().sendSMS(sms(2, "13900000009", "x"));
				vendor.reply = "5";
				new SmsForwardXuanWuImpl().sendSMS(sms(2, "13900000009", "x"));
			});
		} finally {
			// Reset even on failure, because the listener is shared and the other tests expect its
			// default reply.
			vendor.reply = "0";
		}
		assertTrue(text, text.contains("发送结果: 余额不足") && text.contains("发送结果: 未知错误"));
	}

	@Test
	public void templateModeFillsTheTemplateAndUserIdsAreLookedUp() throws Exception {
		// Numbers and content start empty: the content is built from the template and data, and
		// the numbers come from looking up user ids 1 and 2, giving 13800000001 and 13800000002.
		SmsMessageBean bean = sms(1, "", "");
		bean.setMode("TEMPLATE");
		bean.setTemplateId(templateId);
		bean.getData().put("name", "李");
		bean.getData().put("code", "1234");
		bean.setToUserId("1,2");
		new SmsForwardCellImpl().sendSMS(bean);
		assertEquals("GET /cell?userid=cu&password=cp&destnumbers=13800000001,13800000002&msg=李的验证码1234 ", vendor.next());
	}

	@Test
	public void cdnRefreshPostsTheTaskThenReadsItsResult() throws Exception {
		CdnRefreshMessageBean bean = new CdnRefreshMessageBean();
		bean.setStoreId(1);
		bean.getUrlList().add("http://www.example.com/a.html");
		new CdnRefreshClient().sendCdnRefresh(bean);
		// The listener answers the POST with r_id task1, which the forwarder then reads back with
		// GET /cdn/task1.
		String post = vendor.next();
		assertTrue(post, post.startsWith("POST /cdn?null ") && post.contains("username=cc") && post.contains("password=ccp")
				&& post.contains("task={\"urls\":[\"http://www.example.com/a.html\"],\"dirs\":[],\"callback\":[]}"));
		assertEquals("GET /cdn/task1?username=cc&password=ccp ", vendor.next());
	}

	@Test
	public void malformedCdnUrlIsAnsweredWithoutACall() throws Exception {
		CdnRefreshMessageBean bean = new CdnRefreshMessageBean();
		bean.getUrlList().add("not-a-url");
		// A URL that does not parse is reported in the returned text, ending in CRLF, and the
		// one-second poll shows that no request was sent.
		assertEquals("not-a-url 格式错误!\r\n", new CdnForwardChinaCacheImpl().refreshCdn(bean));
		assertNull(vendor.poll(1));
	}

	@Test
	public void ccpComponentAnswersTheStoresToken() {
		CcpServiceClient client = new CcpServiceClient();
		// S01 has a Weixin appid and secret, so a 32-character token is expected, and store id 1
		// must give the same token. S02 has no Weixin rows and gets "".
		String token = client.getWeixinTokenByStoreCode("S01");
		assertEquals(32, token.length());
		assertEquals(token, client.getWeixinTokenByStoreId(1));
		assertEquals("", client.getWeixinTokenByStoreCode("S02"));
	}

	@Test
	public void autoRefreshTokenRenewsTheTokensOfConfiguredStores() {
		RemoteCache cache = RemoteCache.getInstance();
		// A stale value is planted for S01; autoRefreshToken(null) must replace it, and S02,
		// without Weixin config, must get no key.
		cache.set("Ccp", "WEIXIN_TOKEN_BY_STORE_CODE_S01", "old", 60L);
		WeixinTokenBusiness.autoRefreshToken(null);
		assertNotEquals("old", cache.get("Ccp", "WEIXIN_TOKEN_BY_STORE_CODE_S01"));
		assertNull(cache.get("Ccp", "WEIXIN_TOKEN_BY_STORE_CODE_S02"));
	}

	@Test
	public void balanceBelowTheLimitIsSentToTheManager() throws Exception {
		// A balance of 9999 must send the notice through XUANWU to the number in
		// SMS_PHONE_MANAGE_S02; next("/xuanwu") skips other requests. A balance of 20000 must send
		// nothing.
		System.setProperty("esms.balance", "9999");
		try {
			SmsBalance.sendBalanceToManager(null);
			assertTrue(vendor.next("/xuanwu").contains("to=13911112222&text=你好,S02短信供应商余额已小于100元"));
			System.setProperty("esms.balance", "20000");
			SmsBalance.sendBalanceToManager(null);
			assertNull(vendor.poll(1));
		} finally {
			// Cleared in finally so that no other test sees the property.
			System.clearProperty("esms.balance");
		}
	}

	@Test
	public void mailAndWeixinClientsPutTheirMessagesOnTheirQueues() throws Exception {
		MailMessageBean mail = new MailMessageBean();
		mail.setToMailAddress("a@example.com");
		new MailMessageClient().send(mail);
		mail.setToMailAddress("b@example.com");
		new MailMessageClient().sendBatch(mail);
		WeixinTemplateMessageBean weixin = new WeixinTemplateMessageBean();
		weixin.setToOpenId("o1");
		new WeixinTemplateMessageClient().send(weixin);
		weixin.setToOpenId("o2");
		new WeixinTemplateMessageClient().sendBatch(weixin);
		// Each message is checked on Redis itself, by popping one entry from each of the four
		// queues.
		assertTrue(RedisKit.getClient().rpop("CCP_MailQueue").contains("\"toMailAddress\":\"a@example.com\""));
		assertTrue(RedisKit.getClient().rpop("CCP_MailBatchQueue").contains("\"toMailAddress\":\"b@example.com\""));
		assertTrue(RedisKit.getClient().rpop("CCP_WeixinTemplateQueue").contains("\"toOpenId\":\"o1\""));
		assertTrue(RedisKit.getClient().rpop("CCP_WeixinTemplateBatchQueue").contains("\"toOpenId\":\"o2\""));
	}
}
