-- ccp tables: system config rows, property config rows (WeChat templates), message templates

CREATE TABLE IF NOT EXISTS ccp_config_info (
	config_id INT NOT NULL AUTO_INCREMENT,
	config_code VARCHAR(128) NOT NULL,
	config_name VARCHAR(255) NOT NULL DEFAULT '',
	config_value VARCHAR(2000) NOT NULL DEFAULT '',
	status INT NOT NULL DEFAULT 1,
	memo VARCHAR(500) NOT NULL DEFAULT '',
	create_time DATETIME,
	modify_time DATETIME,
	PRIMARY KEY (config_id),
	UNIQUE KEY uk_config_code (config_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ccp_property_config (
	property_id INT NOT NULL AUTO_INCREMENT,
	channel_id INT NOT NULL DEFAULT 0,
	property_type INT NOT NULL DEFAULT 0,
	store_id INT NOT NULL DEFAULT 0,
	property_key_1 VARCHAR(255) NOT NULL DEFAULT '',
	property_key_2 VARCHAR(255) NOT NULL DEFAULT '',
	property_key_3 VARCHAR(255) NOT NULL DEFAULT '',
	property_key_4 VARCHAR(255) NOT NULL DEFAULT '',
	property_key_5 VARCHAR(255) NOT NULL DEFAULT '',
	property_value_1 VARCHAR(2000) NOT NULL DEFAULT '',
	property_value_2 VARCHAR(2000) NOT NULL DEFAULT '',
	property_value_3 VARCHAR(2000) NOT NULL DEFAULT '',
	status INT NOT NULL DEFAULT 1,
	create_time DATETIME,
	create_user INT NOT NULL DEFAULT 0,
	modify_time DATETIME,
	modify_user INT NOT NULL DEFAULT 0,
	memo VARCHAR(500) NOT NULL DEFAULT '',
	PRIMARY KEY (property_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ccp_template_info (
	template_id INT NOT NULL AUTO_INCREMENT,
	template_name VARCHAR(255) NOT NULL DEFAULT '',
	template_code VARCHAR(128) NOT NULL DEFAULT '',
	app_id INT NOT NULL DEFAULT 0,
	channel_id INT NOT NULL DEFAULT 0,
	template_content TEXT,
	group_id INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 1,
	create_time DATETIME,
	create_user INT NOT NULL DEFAULT 0,
	modify_time DATETIME,
	modify_user INT NOT NULL DEFAULT 0,
	memo VARCHAR(500) NOT NULL DEFAULT '',
	PRIMARY KEY (template_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
