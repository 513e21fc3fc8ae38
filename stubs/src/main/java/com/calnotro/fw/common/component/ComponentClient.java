/*
 * Stand-in for the calnotro framework's Ice component client. The component runs in this process: the servant class
 * is named by the setting "component.<appId>", made once per appId, and reached through a collocated proxy.
 */
package com.calnotro.fw.common.component;

import com.calnotro.fw.common.config.FwConfig;

import java.util.concurrent.ConcurrentHashMap;

public class ComponentClient {

	private static final ConcurrentHashMap<String, Ice.Object> SERVANTS = new ConcurrentHashMap<String, Ice.Object>();

	/* A proxy of type prxClass, made by prxClass's generated Helper.uncheckedCast. */
	public Ice.ObjectPrx getProxy(String appId, Class<?> prxClass) {
		Ice.Object servant = SERVANTS.computeIfAbsent(appId, ComponentClient::createServant);
		try {
			Class<?> helper = Class.forName(prxClass.getName() + "Helper", true, prxClass.getClassLoader());
			return (Ice.ObjectPrx) helper.getMethod("uncheckedCast", Ice.ObjectPrx.class)
					.invoke(null, new Ice.ObjectPrxHelperBase(servant));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no usable " + prxClass.getName() + "Helper.uncheckedCast", e);
		}
	}

	private static Ice.Object createServant(String appId) {
		String setting = "component." + appId;
		String className = FwConfig.get(setting);
		if (className == null || className.trim().isEmpty()) {
			throw new IllegalStateException("setting " + setting + " (servant class of component " + appId + ") is missing");
		}
		try {
			return (Ice.Object) Class.forName(className.trim()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new IllegalStateException("setting " + setting + ": cannot make an Ice.Object of class " + className, e);
		}
	}
}
