/*
 * Exercises the config business layer against the test database, which is loaded once per class:
 * adding, saving by code, duplicate checks and paged name search. It also checks that a save
 * refreshes the value a fresh cache object returns by config code. Each test uses its own codes,
 * so rows left by other tests do not change its counts.
 */
package com.calnotro.ccp.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.ccp.TestDb;
import com.calnotro.ccp.console.bean.CcpConfigInfoBean;
import com.calnotro.ccp.console.business.CcpConfigInfoBusiness;
import com.calnotro.ccp.console.cache.CcpConfigInfoCache;
import com.calnotro.fw.common.page.PageBean;
import com.calnotro.fw.common.page.PageResultBean;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class CcpConfigInfoBusinessTest {

	private final CcpConfigInfoBusiness business = new CcpConfigInfoBusiness();

	@BeforeClass
	public static void setUp() throws Exception {
		TestDb.load();
	}

	/**
	 * Builds an unsaved bean with no config id set, so add always inserts while save finds any
	 * existing row by code.
	 */
	private static CcpConfigInfoBean bean(String code, String name, String value, int status) {
		CcpConfigInfoBean bean = new CcpConfigInfoBean();
		bean.setConfigCode(code);
		bean.setConfigName(name);
		bean.setConfigValue(value);
		bean.setStatus(status);
		return bean;
	}

	@Test
	public void saveOfAnExistingCodeUpdatesItAndRefreshesTheCache() {
		int configId = business.addCcpConfigInfo(bean("BIZ_SAVE", "保存", "v1", 1));
		assertTrue(configId > 0);
		assertEquals("v1", new CcpConfigInfoCache().getCcpConfigInfoByConfigCode("BIZ_SAVE").getConfigValue());

		// Saving with the code of an existing row returns that row's id instead of inserting, so
		// v1 becomes v2 under the same id.
		assertEquals(configId, business.saveCcpConfigInfo(bean("BIZ_SAVE", "保存", "v2", 1)));

		assertEquals("v2", business.getCcpConfigInfoByKey(configId).getConfigValue());
		// A new cache object still sees v2, so the save refreshed cache state held outside any one
		// cache instance, not only the database row.
		assertEquals("v2", new CcpConfigInfoCache().getCcpConfigInfoByConfigCode("BIZ_SAVE").getConfigValue());
	}

	@Test
	public void saveOfANewCodeAddsIt() {
		int configId = business.saveCcpConfigInfo(bean("BIZ_NEW", "新增", "n", 1));
		assertEquals("BIZ_NEW", business.getCcpConfigInfoByKey(configId).getConfigCode());
	}

	@Test
	public void duplicateConfigCodeIsAnotherRowWithTheSameCode() {
		int configId = business.addCcpConfigInfo(bean("BIZ_DUP", "重复", "d", 1));
		// Id 0 stands for a new row, so any row with the code counts as a duplicate; passing the
		// row's own id excludes it from the check.
		assertTrue(business.isDuplicateConfigCode(0, "BIZ_DUP"));
		assertFalse(business.isDuplicateConfigCode(configId, "BIZ_DUP"));
		assertFalse(business.isDuplicateConfigCode(0, "BIZ_DUP_NONE"));
	}

	@Test
	public void pagedSearchFindsNamesContainingTheGivenText() {
		business.addCcpConfigInfo(bean("SEARCH_NAME_1", "按名检索一", "", 1));
		business.addCcpConfigInfo(bean("SEARCH_NAME_2", "其他", "", 1));

		HashMap<String, String> condMap = new HashMap<String, String>();
		condMap.put("configName", "名检索");
		PageResultBean<CcpConfigInfoBean> page = business.getCcpConfigInfoPageListByMap(condMap, new PageBean(1, 20));
		// Only 按名检索一 contains 名检索; the other row's name 其他 lacks it, so the total is 1.
		assertEquals(1, page.getTotalRecordNum());
		assertEquals("SEARCH_NAME_1", page.getRecordList().get(0).getConfigCode());
	}
}
