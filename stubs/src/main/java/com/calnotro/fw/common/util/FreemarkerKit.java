/* Stand-in for the calnotro framework's template helper, on FreeMarker. */
package com.calnotro.fw.common.util;

import freemarker.core.TemplateClassResolver;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class FreemarkerKit {

	private static final Configuration CONFIG = new Configuration(Configuration.VERSION_2_3_34);

	static {
		// numbers such as codes and ids are written without grouping (123456, not 123,456)
		CONFIG.setNumberFormat("computer");
		// a template error goes to the caller, who logs it
		CONFIG.setLogTemplateExceptions(false);
		// templates come from the console: ?new may make no object of any class
		CONFIG.setNewBuiltinClassResolver(TemplateClassResolver.ALLOWS_NOTHING_RESOLVER);
	}

	public HashMap<String, Object> getContentMap() {
		return new HashMap<String, Object>();
	}

	public String mergeTemplate(Map<String, Object> contentMap, String templateContent) {
		try {
			Template template = new Template("template", templateContent, CONFIG);
			StringWriter out = new StringWriter();
			template.process(contentMap, out);
			return out.toString();
		} catch (IOException | TemplateException e) {
			throw new IllegalArgumentException("template merge failed: " + e.getMessage(), e);
		}
	}
}
