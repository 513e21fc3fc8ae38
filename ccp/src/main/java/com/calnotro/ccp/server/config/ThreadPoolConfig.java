package com.calnotro.ccp.server.config;

import java.util.concurrent.TimeUnit;

/**
 * 线程池配置
 */
public class ThreadPoolConfig {

	/** 批量发送线程池空闲线程存活时间单位 */
	public static final TimeUnit TIMEUNIT = TimeUnit.MINUTES;

	/** 单线程池存活时间单位 */
	public static final TimeUnit SINGLETIMEUNIT = TimeUnit.MILLISECONDS;
}
