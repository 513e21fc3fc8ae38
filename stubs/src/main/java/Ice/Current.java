/* Stand-in for ZeroC Ice 3.4's Ice.Current: what a servant learns about the call. */
package Ice;

import java.util.Map;

public class Current {

	/**
	 * Only operation and ctx here; Ice's Current also carries adapter, id, facet and mode.
	 */
	public String operation;

	public Map<String, String> ctx;
}
