/*
 * Sends SMS messages through a second HTTP gateway, using one fixed account read from the cache
 * under company "ZT". send and sendBatch queue sendSMS on either a single-thread pool or a
 * five-thread batch pool, so callers return before delivery. sendSMS renders the text and resolves
 * the recipients. It then builds a UTF-8 encoded GET query that carries a product id, and logs the
 * content together with the raw gateway reply.
 */
package com.calnotro.ccp.server.sms.business.impl;

import com.calnotro.ccp.console.config.CcpConfig;
import com.calnotro.ccp.server.business.ServerUtil;
import com.calnotro.ccp.server.config.ThreadPoolConfig;
import com.calnotro.ccp.server.sms.bean.SmsMessageBean;
import com.calnotro.ccp.server.sms.bean.ZTInfoBean;
import com.calnotro.ccp.server.sms.business.SmsForward;
import com.calnotro.ccp.server.sms.cache.ZTConfigCache;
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

public class SmsForwardZTImpl extends SmsForward
{
	private static final Logger log = LoggerFactory.getLogger(SmsForwardZTImpl.class);
	
	/**
	 * Because the queue is unbounded, this pool stays at its 5 core threads and any further
	 * batches wait in line.
	 */
	private static final ThreadPoolExecutor ztSmsBatchThreadPool=new ThreadPoolExecutor(5, 10, 1, ThreadPoolConfig.TIMEUNIT, new LinkedBlockingQueue<Runnable>());
	
	/**
	 * The single thread keeps individual sends in the order they were submitted.
	 */
	private static final ThreadPoolExecutor ztSmsThreadPool=new ThreadPoolExecutor(1, 1, 0, ThreadPoolConfig.SINGLETIMEUNIT, new LinkedBlockingQueue<Runnable>());
	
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
		
		ztSmsThreadPool.execute(runnable);
		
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
		
		ztSmsBatchThreadPool.execute(runnable);
	}
	
	public void sendSMS(SmsMessageBean smsBean)
	{
		String content="";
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
		
		ZTConfigCache cache=new ZTConfigCache();
		
		// The account does not depend on the message's store; every message uses the entry cached
		// for "ZT".
		ZTInfoBean bean=cache.getZTInfoByCompany("ZT");
		
		String userName=bean.getUserName();
		
		String password=bean.getPassword();
		
		String smsUrl=bean.getUrl();
		
		String productId=bean.getProductId();
		
		List<String> toNumberList=new ArrayList<String>();
		
		String toMobileNumber=smsBean.getToMobileNumber();
		
		if (StringKit.isValid(toMobileNumber))
		{
			toNumberList=ListKit.string2List(toMobileNumber, ",");
		}
		
		// Same recipient rule as the other gateway: listed numbers come first, otherwise users are
		// resolved from toUserId on the SMS channel.
		if (toNumberList.size()<=0)
		{
			String toUserId=smsBean.getToUserId();
			
			toNumberList=ServerUtil.getUserList(toUserId, "SMS");
		}
		
		// This gateway takes a comma-separated list, so the numbers are joined again with commas.
		String destnumbers=ListKit.list2String(toNumberList, ",");
		
		String result=null;
		
		try
		{
			StringBuilder url=new StringBuilder(smsUrl);
			url.append("?username="+URLEncoder.encode(userName, "UTF-8"));
			url.append("&password="+URLEncoder.encode(password, "UTF-8"));
			// The number list and the product id are appended as they are, without URL encoding,
			// unlike the other fields.
			url.append("&mobile="+destnumbers);
			url.append("&content="+URLEncoder.encode(content, "UTF-8"));
			url.append("&productid="+productId);
			
			HttpClientKit httpClientKit=new HttpClientKit();
			
			HttpClientResultBean resultBean=httpClientKit.getContent(url.toString(), "UTF-8");
			
			// The reply is logged verbatim and is not parsed, so any gateway error status appears
			// only in the log text.
			result=new String(resultBean.getResultByteContent(), "UTF-8");
			
			log.info("于 {} 发送 短信 {}, 发送内容:{},发送结果: {}", DateKit.getCurrentDateTime(), toNumberList.size()+"条",content, result);
		}
		catch (UnsupportedEncodingException e)
		{
			log.error("", e);
		}
	}
}
