/*
 * Stand-in for the ec system service's helper for the signed-in user: that user is a super administrator
 * (see AdminUserHelper), so every valid store is theirs.
 */
package com.calnotro.ec.system.business;

import com.calnotro.ec.admin.business.AdminUserHelper;
import com.calnotro.ec.system.bean.StoreInfoBean;
import com.calnotro.ec.system.client.SystemServiceClient;

import java.util.List;

public class SystemInfoHelper {

	public SystemInfoHelper(AdminUserHelper userHelper) {
	}

	public List<StoreInfoBean> getUserValidStoreList() {
		return new SystemServiceClient().getStoreInfoValidList();
	}
}
