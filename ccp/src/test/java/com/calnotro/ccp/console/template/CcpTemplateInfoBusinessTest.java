/*
 * Checks CcpTemplateInfoBusiness's paged search against the test database: three templates sharing
 * a name part are added in groups 1, 2 and 3, then searched by that name part, first with a
 * comma-separated groupIds list and then with a single groupId.
 */
package com.calnotro.ccp.console.template;

import static org.junit.Assert.assertEquals;

import com.calnotro.ccp.TestDb;
import com.calnotro.ccp.console.template.bean.CcpTemplateInfoBean;
import com.calnotro.ccp.console.template.business.CcpTemplateInfoBusiness;
import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class CcpTemplateInfoBusinessTest {

	private final CcpTemplateInfoBusiness business = new CcpTemplateInfoBusiness();

	/**
	 * The test database is loaded once for the class, before any test adds rows.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		TestDb.load();
	}

	/**
	 * Only name and group vary between the rows this builds; content, app, channel and status are
	 * fixed, and the id from addCcpTemplateInfo is returned.
	 */
	private int add(String name, int groupId) {
		CcpTemplateInfoBean bean = new CcpTemplateInfoBean();
		bean.setTemplateName(name);
		bean.setTemplateContent("您好${name}");
		bean.setAppId(1);
		bean.setChannelId(1);
		bean.setGroupId(groupId);
		bean.setStatus(1);
		return business.addCcpTemplateInfo(bean);
	}

	@Test
	public void pagedSearchKeepsToTheGivenGroups() {
		add("分组检索A", 1);
		add("分组检索B", 2);
		add("分组检索C", 3);

		HashMap<String, String> condMap = new HashMap<String, String>();
		condMap.put("templateName", "分组检索");
		condMap.put("groupIds", "1,3");
		PageResultBean<CcpTemplateInfoBean> page = business.getCcpTemplateInfoPageListByMap(condMap, new PageBean(1, 20));
		assertEquals(2, page.getTotalRecordNum());
		// With groups 1 and 3 kept, C, added after A, is expected as the first record.
		assertEquals("分组检索C", page.getRecordList().get(0).getTemplateName());

		// groupIds is removed first so that only the single-group condition is in the map.
		condMap.remove("groupIds");
		condMap.put("groupId", "2");
		page = business.getCcpTemplateInfoPageListByMap(condMap, new PageBean(1, 20));
		assertEquals(1, page.getTotalRecordNum());
		assertEquals("分组检索B", page.getRecordList().get(0).getTemplateName());
	}
}
