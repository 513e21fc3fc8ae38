package com.calnotro.ccp.console;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One GET or POST through a servlet (HttpServlet.service) with request / response doubles made by
 * java.lang.reflect.Proxy: the request holds the given parameters and the attributes the servlet sets, its
 * dispatcher records the forwarded path, the response's writer is captured.
 */
public class ServletDoubles {

	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private final StringWriter out = new StringWriter();
	/** The path the servlet forwarded to, or null. */
	public String forwardedPath;

	/**
	 * Each pair in nameValues is a parameter name then its value.
	 */
	public static ServletDoubles get(HttpServlet servlet, String... nameValues) throws Exception {
		return run(servlet, "GET", nameValues);
	}

	public static ServletDoubles post(HttpServlet servlet, String... nameValues) throws Exception {
		return run(servlet, "POST", nameValues);
	}

	private static ServletDoubles run(HttpServlet servlet, String method, String... nameValues) throws Exception {
		ServletDoubles d = new ServletDoubles();
		Map<String, String> params = new HashMap<String, String>();
		// Names and values alternate. An odd count throws ArrayIndexOutOfBoundsException on the
		// last name. A repeated name keeps its later value.
		for (int i = 0; i < nameValues.length; i += 2) {
			params.put(nameValues[i], nameValues[i + 1]);
		}
		// Any request method not listed throws, so a servlet that needs more of the request fails
		// loudly instead of getting null.
		HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> switch (m.getName()) {
			case "getMethod" -> method;
			case "getParameter" -> params.get(a[0]);
			case "getAttribute" -> d.attributes.get(a[0]);
			case "setAttribute" -> d.attributes.put((String) a[0], a[1]);
			case "getRequestDispatcher" -> proxy(RequestDispatcher.class,
					(dp, dm, da) -> dm.getName().equals("forward") ? d.forwardedPath = (String) a[0] : null);
			default -> throw new UnsupportedOperationException(m.getName());
		});
		PrintWriter writer = new PrintWriter(d.out);
		// Every response method but getWriter answers null. One with a primitive return type would
		// throw NullPointerException from the proxy.
		servlet.service(request, proxy(HttpServletResponse.class, (p, m, a) -> m.getName().equals("getWriter") ? writer : null));
		writer.flush();
		return d;
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
	}

	/** The request attribute of that name. */
	@SuppressWarnings("unchecked")
	public <T> T attr(String name) {
		return (T) attributes.get(name);
	}

	/** The CondList attribute as sorted name=value pairs, e.g. [configCode=A, status=1]. */
	public String conds() {
		List<String> list = new ArrayList<String>();
		// Throws NullPointerException when the servlet set no CondList. Each entry needs at least
		// a name and a value.
		for (String[] cond : this.<List<String[]>>attr("CondList")) {
			list.add(cond[0] + "=" + cond[1]);
		}
		Collections.sort(list);
		return list.toString();
	}

	/** The script of the alert page written by HttpResponseKit, or the whole output when there is none. */
	public String script() {
		// (?s) lets the dots cross line breaks. The greedy .* keeps only the last script's body.
		// With no script the pattern does not match and the output comes back whole.
		return out.toString().replaceAll("(?s).*<script>(.*)</script>.*", "$1");
	}
}
