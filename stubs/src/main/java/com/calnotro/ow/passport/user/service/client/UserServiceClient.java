/*
 * Stand-in for the passport service's user client: reads users and their third-party auth from the
 * stand-in tables ow_user_reg and ow_user_auth in the ccp database (see sql/stubs.sql).
 */
package com.calnotro.ow.passport.user.service.client;

import com.calnotro.fw.common.db.MysqlDBObject;
import com.calnotro.fw.common.util.BeanKit;
import com.calnotro.fw.common.web.ReturnMessageBean;
import com.calnotro.ow.passport.user.bean.UserAuthBean;
import com.calnotro.ow.passport.user.bean.UserRegBean;
import com.calnotro.ow.passport.user.service.bean.UserAuthQueryRequestBean;
import com.calnotro.ow.passport.user.service.bean.UserRegQueryRequestBean;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserServiceClient {

	private static final Logger log = LoggerFactory.getLogger(UserServiceClient.class);

	/**
	 * @return code 1 and the UserRegBean as content when the user is found, else code 0
	 */
	public ReturnMessageBean getUserReg(UserRegQueryRequestBean request) {
		return queryOne("select user_id, user_login_id, user_login_phone from ow_user_reg where user_id = ?",
				UserRegBean.class, request.getUserId());
	}

	/**
	 * @return code 1 and the UserAuthBean as content when the auth row is found, else code 0
	 */
	public ReturnMessageBean getUserAuth(UserAuthQueryRequestBean request) {
		return queryOne("select outer_user_id from ow_user_auth where user_id = ? and store_id = ? and auth_type = ?",
				UserAuthBean.class, request.getUserId(), request.getStoreId(), request.getAuthType());
	}

	private ReturnMessageBean queryOne(String sql, Class<?> cls, int... params) {
		ReturnMessageBean message = new ReturnMessageBean();
		message.setCode(0);
		MysqlDBObject db = null;
		try {
			db = new MysqlDBObject("passport_r");
			PreparedStatement ps = db.getPreparedStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setInt(i + 1, params[i]);
			}
			ResultSet rs = db.executePstmtQuery();
			if (rs.next()) {
				message.setContent(BeanKit.resultSet2Bean(rs, cls));
				message.setCode(1);
			}
			rs.close();
		} catch (Exception e) {
			log.error("", e);
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (SQLException e) {
				log.error("", e);
			}
		}
		return message;
	}
}
