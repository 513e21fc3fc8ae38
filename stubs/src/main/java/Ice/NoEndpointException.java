/* Stand-in for ZeroC Ice 3.4's Ice.NoEndpointException: the proxy has nowhere to send the call. */
package Ice;

public class NoEndpointException extends LocalException {

	public NoEndpointException() {
		super("no endpoint: the proxy holds no in-process servant", null);
	}
}
