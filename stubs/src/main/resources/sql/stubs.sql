-- Stand-in tables for the outside system and passport services (ec system service: stores, applications,
-- admin user groups; ow passport: users and their third-party auth), read by the stubs module's
-- com.calnotro.ec and com.calnotro.ow.passport stand-ins. Load into the selected database (ccp); safe to
-- load twice.

CREATE TABLE IF NOT EXISTS ec_store_info (
	store_id INT NOT NULL,
	store_code VARCHAR(32) NOT NULL,
	store_name VARCHAR(100) NOT NULL DEFAULT '',
	status INT NOT NULL DEFAULT 1,
	PRIMARY KEY (store_id),
	UNIQUE KEY uk_ec_store_info_code (store_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ec_sys_application (
	app_id INT NOT NULL,
	app_name VARCHAR(100) NOT NULL DEFAULT '',
	PRIMARY KEY (app_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ec_admin_user_group (
	group_id INT NOT NULL,
	group_name VARCHAR(100) NOT NULL DEFAULT '',
	PRIMARY KEY (group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ow_user_reg (
	user_id INT NOT NULL,
	user_login_id VARCHAR(100) NOT NULL DEFAULT '',
	user_login_phone VARCHAR(20) NOT NULL DEFAULT '',
	PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ow_user_auth (
	user_id INT NOT NULL,
	store_id INT NOT NULL,
	auth_type INT NOT NULL,
	outer_user_id VARCHAR(100) NOT NULL DEFAULT '',
	PRIMARY KEY (user_id, store_id, auth_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT IGNORE INTO ec_store_info (store_id, store_code, store_name, status) VALUES
	(1, 'S01', '第一商店', 1),
	(2, 'S02', '第二商店', 1);

INSERT IGNORE INTO ec_sys_application (app_id, app_name) VALUES
	(1, '消息中心'),
	(2, '网上商城');

INSERT IGNORE INTO ec_admin_user_group (group_id, group_name) VALUES
	(1, '系统管理组'),
	(2, '运营组');

INSERT IGNORE INTO ow_user_reg (user_id, user_login_id, user_login_phone) VALUES
	(1, 'user1@example.com', '13800000001'),
	(2, 'user2@example.com', '13800000002');

-- auth_type 24: WeChat openId of user 1 in store 1
INSERT IGNORE INTO ow_user_auth (user_id, store_id, auth_type, outer_user_id) VALUES
	(1, 1, 24, 'o_test_openid_0001');
