/*
 * Sends CDN refresh requests to ChinaCache. refresh queues the work on a single-thread pool, so
 * requests run one after another, and blocks until its own request is done. refreshCdn checks each
 * url and dir with isUrl; if any fail, it returns the list of bad entries and does not contact the
 * CDN. Otherwise it builds a JSON task and calls startRefreshTask, which posts the credentials and
 * task, reads the returned r_id and fetches that task's status. The result is status text or a
 * message, and it is also logged.
 */
package com.calnotro.ccp.server.cdn.business.impl;

import com.calnotro.ccp.server.cdn.bean.CdnRefreshMessageBean;
import com.calnotro.ccp.server.cdn.bean.ChinaCacheInfoBean;
import com.calnotro.ccp.server.cdn.business.CdnForward;
import com.calnotro.ccp.server.cdn.cache.ChinaCacheConfigCache;
import com.calnotro.ccp.server.config.ThreadPoolConfig;
import com.calnotro.fw.common.transfer.HttpClientKit;
import com.calnotro.fw.common.transfer.HttpClientResultBean;
import com.calnotro.fw.common.util.DateKit;
import com.calnotro.fw.common.util.JsonKit;
import com.calnotro.fw.common.util.StringKit;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * chinacache cdn功能实现类
 */
public class CdnForwardChinaCacheImpl extends CdnForward {

	
	private static final Logger log = LoggerFactory.getLogger(CdnForwardChinaCacheImpl.class);

	/**
	 * One core and one maximum thread with an unbounded queue, so submitted refreshes wait and run
	 * in FIFO order.
	 */
	private static final ThreadPoolExecutor chinaCacheThreadPool = new ThreadPoolExecutor(1, 1, 0L,
			ThreadPoolConfig.SINGLETIMEUNIT, new LinkedBlockingQueue()); //线程池

	/**
	 * cdn刷新接口
	 */
	@Override
	public String refresh(final CdnRefreshMessageBean cdnInfoBean) {
		// 创建线程
		Callable<String> callable = new Callable<String>() {
			public String call() throws Exception {
				return refreshCdn(cdnInfoBean);
			}
		};

		// 提交到单线程池，逐个执行
		Future f = chinaCacheThreadPool.submit(callable);
		String result = "";
		try {
			// get blocks the caller until the task finishes; on interruption or an execution
			// failure the stack trace is printed and an empty string is returned.
			result = f.get().toString();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 执行cdn刷新接口
	 */
	public String refreshCdn(CdnRefreshMessageBean cdnInfoBean) {
		ChinaCacheConfigCache cache = new ChinaCacheConfigCache();
		ChinaCacheInfoBean bean = cache.getChinaCacheInfo();
		String cdnUserName = bean.getUserName();
		String cdnPassword = bean.getPassword();
		String cdnUrl = bean.getUrl();
		List<String> urlList = cdnInfoBean.getUrlList();
		List<String> dirList = cdnInfoBean.getDirList();
		StringBuffer errorUrl = new StringBuffer();
		StringBuffer refreshUrl = new StringBuffer();

			// 验证路径是否合法
		for (String s : urlList) {
			// Every entry is recorded for the log line, whether it is valid or not.
			refreshUrl.append("urls-->\t" + s + "\r\n");
			if (!isUrl(s))
				errorUrl.append(s + " 格式错误!\r\n");
		}
		for (String s : dirList) {
			refreshUrl.append("dirs-->\t" + s + "\r\n");
			if (!isUrl(s))
				errorUrl.append(s + " 格式错误!\r\n");
		}
		String result = "";
		// One bad entry stops the whole batch, and the caller gets the error list instead of a CDN
		// result.
		if (errorUrl.length() > 0) {
			log.info("于 {} 刷新以下网址cdn {}, 刷新结果: {}",
					DateKit.getCurrentDateTime(),
							refreshUrl.toString(), errorUrl.toString());
			result = errorUrl.toString();
		} else {
			// When both lists are empty, nothing is sent or logged and the result stays empty.
			if ((urlList.size() > 0) || (dirList.size() > 0)) {
				String task = toTaskText(urlList, dirList);
				result = startRefreshTask(cdnUrl, cdnUserName, cdnPassword,
						task);
				log.info("于 {} 刷新以下网址cdn {}, 刷新结果: {}",
						DateKit.getCurrentDateTime(),
								refreshUrl.toString(), result);
			}
		}
		return result;
	}

	public boolean isUrl(String url) {
		String regex = "((https|http)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(url);
		return matcher.lookingAt();
	}

	/**
	 * Null lists become empty lists, so the JSON always has urls, dirs and an empty callback list.
	 */
	public String toTaskText(List<String> urlList, List<String> dirList) {
		if (urlList == null) {
			urlList = new ArrayList();
		}
		if (dirList == null) {
			dirList = new ArrayList();
		}
		List<String> callBack = new ArrayList();
		HashMap map = new HashMap();
		map.put("urls", urlList);
		map.put("dirs", dirList);
		map.put("callback", callBack);
		return JsonKit.toJson(map);
	}

	public String startRefreshTask(String url, String username, String password,
			String task) {
		String result = "";
		// Without both user name and password no request is made, and the result is "Connection
		// error".
		if ((StringKit.isValid(username)) && (StringKit.isValid(password))) {
			Map postData = new HashMap();
			postData.put("username", username);
			postData.put("password", password);
			postData.put("task", task);
			HttpClientKit httpClientKit = new HttpClientKit();
			HttpClientResultBean resultBean = httpClientKit.postContent(url,
					postData);
			String rid = "";
			String ridResult = "";
			try {
				if (resultBean.getResultByteContent() != null) {
					ridResult = new String(
							resultBean.getResultByteContent(), "UTF-8");
					Map map = JsonKit.toBean(ridResult, HashMap.class);
					// The r_id from the POST names the refresh task; its status is read with a GET
					// on url/r_id, with the user name and password URL-encoded as query
					// parameters.
					rid = (String) map.get("r_id");
					StringBuilder cdnUrl = new StringBuilder(url + "/" + rid);
					cdnUrl.append("?username=" + URLEncoder.encode(username, "UTF-8"));
					cdnUrl.append("&password=" + URLEncoder.encode(password, "UTF-8"));
					HttpClientResultBean bean = httpClientKit.getContent(
							cdnUrl.toString(), "UTF-8");
					if (bean.getResultByteContent() != null) {
						result = new String(bean.getResultByteContent(),
								"UTF-8");
						result = result
								+ "(如果status状态为UNKNOWN,可能是cdn服务器正在刷新,请稍候)";
					}
				} else {
					// A POST with no body gives a message that the account, password or refresh
					// address may be wrong.
					result = "有可能用户账号、密码错误或者刷新地址有错误！";
				}
			} catch (Throwable e) {
				// Any failure is logged and the result keeps whatever was set before, normally an
				// empty string.
				log.error("", e);
			}
		} else {
			result = "Connection error";
		}
		return result;
	}

}
