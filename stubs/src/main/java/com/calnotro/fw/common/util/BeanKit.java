/* Stand-in for the calnotro framework's bean filler (from a map, a request, a result set), on java.beans. */
package com.calnotro.fw.common.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class BeanKit {

	/* Sets each writable property named by a key; a value that does not fit the property type is skipped. */
	public static Object map2Bean(Map<String, ?> map, Class<?> cls) throws Exception {
		Object bean = cls.getDeclaredConstructor().newInstance();
		for (PropertyDescriptor pd : writableProperties(cls).values()) {
			if (map.containsKey(pd.getName())) {
				set(bean, pd, map.get(pd.getName()));
			}
		}
		return bean;
	}

	public static Object request2Bean(HttpServletRequest request, Class<?> cls) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (String name : writableProperties(cls).keySet()) {
			String value = request.getParameter(name);
			if (value != null) {
				map.put(name, value);
			}
		}
		return map2Bean(map, cls);
	}

	/* Column label config_id or CONFIG_ID fills property configId; columns without a property are ignored. */
	public static Object resultSet2Bean(ResultSet rs, Class<?> cls) throws Exception {
		Map<String, PropertyDescriptor> byName = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : writableProperties(cls).values()) {
			byName.put(pd.getName().toLowerCase(), pd);
		}
		Object bean = cls.getDeclaredConstructor().newInstance();
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			PropertyDescriptor pd = byName.get(meta.getColumnLabel(i).replace("_", "").toLowerCase());
			if (pd != null) {
				set(bean, pd, rs.getObject(i, boxed(pd.getPropertyType())));
			}
		}
		return bean;
	}

	private static Map<String, PropertyDescriptor> writableProperties(Class<?> cls) throws Exception {
		Map<String, PropertyDescriptor> map = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : Introspector.getBeanInfo(cls).getPropertyDescriptors()) {
			if (pd.getWriteMethod() != null) {
				map.put(pd.getName(), pd);
			}
		}
		return map;
	}

	/* A null leaves the default; a String is converted to a number when the setter needs one. */
	private static void set(Object bean, PropertyDescriptor pd, Object value) throws Exception {
		if (value == null) {
			return;
		}
		Class<?> type = boxed(pd.getPropertyType());
		if (!type.isInstance(value)) {
			String s = String.valueOf(value).trim();
			try {
				if (type == String.class) {
					value = String.valueOf(value);
				} else if (type == Integer.class) {
					value = Integer.valueOf(s);
				} else if (type == Long.class) {
					value = Long.valueOf(s);
				} else {
					return;
				}
			} catch (NumberFormatException e) {
				return;
			}
		}
		pd.getWriteMethod().invoke(bean, value);
	}

	private static Class<?> boxed(Class<?> type) {
		return MethodType.methodType(type).wrap().returnType();
	}
}
