/*
 * Consumes CDN refresh messages from a WebSphere MQ queue. Each JSON message is parsed into a map,
 * and its urlList, dirList and storeId are copied into a CdnRefreshMessageBean. The bean is then
 * passed to the CdnForward that CdnForwardFactory picks for the store id. A key that is missing
 * leaves that bean field unset, and any exception is logged and not rethrown.
 */
package com.calnotro.ccp.server.cdn.business;

import com.calnotro.ccp.server.cdn.bean.CdnRefreshMessageBean;
import com.calnotro.ccp.server.cdn.factory.CdnForwardFactory;
import com.calnotro.fw.common.mq.webspheremq.WebSphereMQReceiver;
import com.calnotro.fw.common.util.JsonKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 刷新cdn
 * 
 */
public class CdnRefreshMQReceiver extends WebSphereMQReceiver {

	private static final Logger log = LoggerFactory.getLogger(CdnRefreshMQReceiver.class);

	public CdnRefreshMQReceiver(String brokerId) {
		super(brokerId);
	}

	@Override
	public void process(String message) {
		try {
			HashMap hashMap = JsonKit.toBean(message, HashMap.class);
			List<String> urlList = new ArrayList<String>();
			List<String> dirList = new ArrayList<String>();
			CdnRefreshMessageBean bean = new CdnRefreshMessageBean();
			if (hashMap.get("urlList") != null) {
				urlList = (List<String>) hashMap.get("urlList");
				bean.setUrlList(urlList);
			}
			if (hashMap.get("dirList") != null) {
				dirList = (List<String>) hashMap.get("dirList");
				bean.setDirList(dirList);
			}
			if (hashMap.get("storeId") != null) {
				// The cast expects JsonKit to turn storeId into an Integer; any other number type
				// raises ClassCastException, which the catch below logs.
				bean.setStoreId((Integer) hashMap.get("storeId"));
			}
			CdnForwardFactory factory = new CdnForwardFactory();
			CdnForward forward = factory.getCdnForward(bean.getStoreId());
			// The refresh result string is not used here.
			forward.refresh(bean);
		} catch (Exception e) {
			log.error("cdn error:", e);
		}
	}

}
