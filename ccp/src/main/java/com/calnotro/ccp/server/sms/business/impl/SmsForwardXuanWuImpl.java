/*
 * Sends SMS messages through an HTTP gateway whose account settings are looked up per store. send
 * and sendBatch only wrap sendSMS in a task and queue it, so callers return before anything is
 * delivered. Single messages go to a one-thread pool, and batches go to a larger pool. sendSMS
 * builds the text and resolves the recipients. It then encodes every parameter as GBK into a GET
 * query, calls the gateway, and logs the gateway's numeric reply as a readable status.
 */
package com.calnotro.ccp.server.sms.business.impl;

import com.calnotro.ccp.console.cache.StoreInfoCache;
import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ccp.server.business.ServerUtil;
import com.calnotro.ccp.server.config.ThreadPoolConfig;
import com.calnotro.ccp.server.sms.bean.SmsMessageBean;
import com.calnotro.ccp.server.sms.bean.XuanWuInfoBean;
import com.calnotro.ccp.server.sms.business.SmsForward;
import com.calnotro.ccp.server.sms.business.SmsMessageBusiness;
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

public class SmsForwardXuanWuImpl extends SmsForward
{
	private static final Logger log = LoggerFactory.getLogger(SmsForwardXuanWuImpl.class);
	
	/**
	 * The queue is unbounded, so this executor never grows past its 5 core threads and the maximum
	 * of 10 is never reached; extra batches wait in the queue instead of being rejected.
	 */
	private static final ThreadPoolExecutor xuanWuSmsBatchThreadPool=new ThreadPoolExecutor(5, 10, 1, ThreadPoolConfig.TIMEUNIT, new LinkedBlockingQueue<Runnable>());
	
	/**
	 * One thread with an unbounded queue means single sends run strictly one after another, in the
	 * order they were submitted.
	 */
	private static final ThreadPoolExecutor xuanWuSmsThreadPool=new ThreadPoolExecutor(1, 1, 0, ThreadPoolConfig.SINGLETIMEUNIT, new LinkedBlockingQueue<Runnable>());
	
	@Override
	public void send(final SmsMessageBean bean)
	{
		Runnable runnable =  new Runnable()
		{
			@Override
			public void run()
			{
				sendSMS(bean);
			}
		};
		
		// Returns at once; the delivery outcome is only logged and never reported back to the
		// caller.
		xuanWuSmsThreadPool.execute(runnable);
		
	}
	@Override
	public void sendBatch(final SmsMessageBean bean)
	{
		Runnable runnable =  new Runnable()
		{
			@Override
			public void run()
			{
				sendSMS(bean);
			}
		};
		
		xuanWuSmsBatchThreadPool.execute(runnable);
	}
	
	public void sendSMS(SmsMessageBean smsBean)
	{
		String content="";
		// Template mode renders the template named by templateId, with the message data merged
		// over the kit's own content map; any other mode sends the content field unchanged.
		if (smsBean.getMode().equals(CcpConfig.CM_TEMPLATE))
		{
			FreemarkerKit freemarkerKit=new FreemarkerKit();
			
			HashMap<String, Object> contentMap=freemarkerKit.getContentMap();
			contentMap.putAll(smsBean.getData());
			
			content=ServerUtil.getContent(freemarkerKit, contentMap, smsBean.getTemplateId());
		}
		else
		{
			content=smsBean.getContent();
		}
		
		int storeId=smsBean.getStoreId();
		
		StoreInfoCache storeInfoCache=new StoreInfoCache();
		HashMap<Integer, String> map=storeInfoCache.getStoreCodeByIdMap();
		
		// The store id maps to a store code, and that code selects the gateway account: user,
		// password, message type and URL.
		String storeCode=map.get(storeId);
		
		SmsMessageBusiness business=new SmsMessageBusiness();
		
		XuanWuInfoBean bean=business.getXuanWuInfo(storeCode);
		
		String userName=bean.getUserName();
		
		String password=bean.getPassword();
		
		int msgType=bean.getMsgType();
		
		String smsUrl=bean.getUrl();
		
		List<String> toNumberList=new ArrayList<String>();
		
		String toMobileNumber=smsBean.getToMobileNumber();
		
		if (StringKit.isValid(toMobileNumber))
		{
			toNumberList=ListKit.string2List(toMobileNumber, ",");
		}
		
		// Explicit comma-separated numbers take priority. Only when none are given are recipients
		// resolved from toUserId for the SMS channel. For example, "a,b" yields two entries and
		// skips this lookup.
		if (toNumberList.size()<=0)
		{
			String toUserId=smsBean.getToUserId();
			
			toNumberList=ServerUtil.getUserList(toUserId, "SMS");
		}
		
		// This gateway expects recipients separated by spaces, so "a,b" becomes "a b" before it is
		// encoded.
		String destnumbers=ListKit.list2String(toNumberList, " ");
		
		String result=null;
		
		try
		{
			// The password fragment is held in its own string so the exact same text can be found
			// and replaced in the log line below.
			String passwordParam="&password="+URLEncoder.encode(password, "GBK");
			StringBuilder url=new StringBuilder(smsUrl);
			url.append("?username="+URLEncoder.encode(userName, "GBK"));
			url.append(passwordParam);
			url.append("&to="+URLEncoder.encode(destnumbers, "GBK"));
			url.append("&text="+URLEncoder.encode(content, "GBK"));
			url.append("&msgtype="+msgType);
			
			// the password is masked before logging
			log.info("url : "+url.toString().replace(passwordParam, "&password=******"));
			
			HttpClientKit httpClientKit=new HttpClientKit();
			
			// Parameters are sent GBK-encoded, but the reply is decoded as UTF-8 and is expected
			// to be a bare integer status.
			HttpClientResultBean resultBean=httpClientKit.getContent(url.toString(), "UTF-8");
			
			result=new String(resultBean.getResultByteContent(), "UTF-8");
			
			// A non-numeric reply throws NumberFormatException, which is caught below, so no
			// send-result line is logged in that case.
			int message=Integer.parseInt(result.trim());
			
			// Each known status code is replaced with a fixed description; any other code,
			// including positive ones, falls through to the generic message.
			switch (message)
			{
			case 0:
				result="正常发送";
				break;
			case -12:
				result="余额不足";
				break;
			case -11:
				result="发送号码数理大于最大发送数量";
				break;
			case -99:
				result="内部处理错误";
				break;
			case -7:
				result="用户不存在";
				break;
			case -6:
				result="密码错误";
				break;
			case -3:
				result="用户载入延迟";
				break;
			case -2:
				result="发送参数填定不正确";
				break;
			default:
				result="未知错误";
				break;
			}
			
			// The logged count is the number of recipients attempted, not a count the gateway
			// confirmed.
			log.info("于 {} 发送 短信 {}, 发送结果: {}", DateKit.getCurrentDateTime(), toNumberList.size()+"条" , result);
		}
		catch (UnsupportedEncodingException | NumberFormatException e)
		{
			log.error("", e);
		}
	}
}
