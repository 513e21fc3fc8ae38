/*
 * Command-line driver that takes a kind and one argument. For a message kind it parses the
 * argument as JSON into that channel's message bean and hands it to the matching client, single or
 * batch. For a token kind it looks up a store's Weixin token and prints it.
 */
package com.calnotro.ccp.client;

import com.calnotro.ccp.server.cdn.bean.CdnRefreshMessageBean;
import com.calnotro.ccp.server.mail.bean.MailMessageBean;
import com.calnotro.ccp.server.sms.bean.SmsMessageBean;
import com.calnotro.ccp.server.weixin.bean.WeixinTemplateMessageBean;
import com.calnotro.fw.common.util.JsonKit;

/**
 * 客户端示例：发送一条消息，或取得商店的微信token
 * <pre>
 * sms|smsBatch|mail|mailBatch|weixin|weixinBatch|cdn 消息JSON
 * tokenByCode 商店编码 | tokenById 商店ID
 * </pre>
 */
public class CcpClientExample {

	public static void main(String[] args) throws Exception {
		// Both arguments are required; with fewer than two, an ArrayIndexOutOfBoundsException is
		// thrown before any client is created.
		String kind = args[0];
		String arg = args[1];
		switch (kind) {
		case "sms":
			new SmsMessageClient().send(JsonKit.toBean(arg, SmsMessageBean.class));
			break;
		case "smsBatch":
			new SmsMessageClient().sendBatch(JsonKit.toBean(arg, SmsMessageBean.class));
			break;
		case "mail":
			new MailMessageClient().send(JsonKit.toBean(arg, MailMessageBean.class));
			break;
		case "mailBatch":
			new MailMessageClient().sendBatch(JsonKit.toBean(arg, MailMessageBean.class));
			break;
		case "weixin":
			new WeixinTemplateMessageClient().send(JsonKit.toBean(arg, WeixinTemplateMessageBean.class));
			break;
		case "weixinBatch":
			new WeixinTemplateMessageClient().sendBatch(JsonKit.toBean(arg, WeixinTemplateMessageBean.class));
			break;
		case "cdn":
			new CdnRefreshClient().sendCdnRefresh(JsonKit.toBean(arg, CdnRefreshMessageBean.class));
			break;
		case "tokenByCode":
			System.out.println(new CcpServiceClient().getWeixinTokenByStoreCode(arg));
			// Token lookups return here, so the closing sent line is printed only for message
			// kinds.
			return;
		case "tokenById":
			// tokenById needs a decimal integer; otherwise Integer.parseInt throws
			// NumberFormatException.
			System.out.println(new CcpServiceClient().getWeixinTokenByStoreId(Integer.parseInt(arg)));
			return;
		default:
			// An unmatched kind fails before anything is parsed or sent.
			throw new IllegalArgumentException("unknown kind: " + kind);
		}
		System.out.println("sent " + kind);
	}
}
