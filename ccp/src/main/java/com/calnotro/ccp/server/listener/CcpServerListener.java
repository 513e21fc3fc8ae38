/*
 * Starts the server's background work with the web application and stops it on shutdown. The work
 * is three WebSphere MQ receivers, for the SMS, SMS batch and CDN refresh queues, plus a
 * two-thread scheduler. The scheduler refreshes Weixin tokens hourly and sends the SMS balance
 * report daily, running each job once at startup. Shutdown stops the scheduler before the
 * receivers.
 */
package com.calnotro.ccp.server.listener;

import com.calnotro.ccp.console.weixin.business.WeixinTokenBusiness;
import com.calnotro.ccp.server.cdn.business.CdnRefreshMQReceiver;
import com.calnotro.ccp.server.sms.business.SmsBalance;
import com.calnotro.ccp.server.sms.business.SmsBatchMQReceiver;
import com.calnotro.ccp.server.sms.business.SmsMQReceiver;
import com.calnotro.fw.common.mq.webspheremq.WebSphereMQReceiver;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 服务端启动：随应用启动队列接收和定时任务，随应用停止
 */
@WebListener
public class CcpServerListener implements ServletContextListener {
	private static final Logger log = LoggerFactory.getLogger(CcpServerListener.class);

	private final WebSphereMQReceiver[] receivers = {
			new SmsMQReceiver("CCP_SmsQueue"),
			new SmsBatchMQReceiver("CCP_SmsBatchQueue"),
			new CdnRefreshMQReceiver("CCP_CdnRefreshQueue") };

	private ScheduledExecutorService scheduler;

	@Override
	public void contextInitialized(ServletContextEvent event) {
		for (WebSphereMQReceiver receiver : receivers) {
			receiver.start();
		}
		scheduler = Executors.newScheduledThreadPool(2);
		// 微信token缓存一小时，每小时刷新
		scheduler.scheduleAtFixedRate(() -> runJob("autoRefreshToken", () -> WeixinTokenBusiness.autoRefreshToken(null)), 0, 1, TimeUnit.HOURS);
		scheduler.scheduleAtFixedRate(() -> runJob("sendBalanceToManager", () -> SmsBalance.sendBalanceToManager(null)), 0, 1, TimeUnit.DAYS);
		log.info("ccp server started");
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		scheduler.shutdownNow();
		for (WebSphereMQReceiver receiver : receivers) {
			receiver.stop();
		}
		log.info("ccp server stopped");
	}

	// 任务出错时记录日志，不影响下次执行
	private void runJob(String name, Runnable job) {
		// scheduleAtFixedRate drops all later runs of a task whose run throws, so each job catches
		// and logs its Exception here; an Error would still end that schedule.
		try {
			job.run();
		} catch (Exception e) {
			log.error(name, e);
		}
	}
}
