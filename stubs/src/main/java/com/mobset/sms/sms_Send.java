/*
 * Stand-in for the Mobset SMS vendor SDK's sender: posts the numbers and the text as a form (corpId, userName,
 * passwd, mobile, content) to the bean's serverIP, a URL, and returns the reply text in errMsg.value.
 */
package com.mobset.sms;

import com.calnotro.fw.common.transfer.HttpClientKit;
import com.calnotro.fw.common.transfer.HttpClientResultBean;
import com.mobset.bean.DataObjectBean;
import com.mobset.bean.msmResultBean;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class sms_Send {

	private static final Logger log = LoggerFactory.getLogger(sms_Send.class);

	/**
	 * @param destNumbers the mobile numbers, ';'-separated
	 */
	public static msmResultBean SendMsg(String destNumbers, String content, DataObjectBean bean) {
		Map<String, String> postData = new LinkedHashMap<String, String>();
		postData.put("corpId", bean.getCordId());
		postData.put("userName", bean.getUserName());
		postData.put("passwd", bean.getPasswd());
		postData.put("mobile", destNumbers);
		postData.put("content", content);
		HttpClientResultBean httpResult = new HttpClientKit().postContent(bean.getServerIP(), postData);
		msmResultBean result = new msmResultBean();
		byte[] body = httpResult == null ? null : httpResult.getResultByteContent();
		if (body == null) {
			log.error("Mobset send failed: {}", bean.getServerIP());
			result.getErrMsg().value = "send failed: no reply from " + bean.getServerIP();
		} else {
			result.getErrMsg().value = new String(body, StandardCharsets.UTF_8);
		}
		return result;
	}
}
