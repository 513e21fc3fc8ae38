/*
 * Stand-in helper of the calnotro framework: reads the settings file config/fw_config.properties from the
 * classpath; a system property of the same name (-Dkey=value) overrides each key.
 */
package com.calnotro.fw.common.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FwConfig {

	private static final Properties PROPS = new Properties();

	static {
		try (InputStream in = FwConfig.class.getClassLoader().getResourceAsStream("config/fw_config.properties")) {
			if (in != null) {
				PROPS.load(in);
			}
		} catch (IOException e) {
			throw new IllegalStateException("config/fw_config.properties unreadable", e);
		}
	}

	public static String get(String key) {
		return System.getProperty(key, PROPS.getProperty(key));
	}

	public static String get(String key, String defaultValue) {
		String value = get(key);
		return value == null ? defaultValue : value;
	}
}
