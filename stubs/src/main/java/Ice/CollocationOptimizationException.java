/* Stand-in for ZeroC Ice 3.4's Ice.CollocationOptimizationException: refused for an in-process (collocated) proxy. */
package Ice;

public class CollocationOptimizationException extends LocalException {

	public CollocationOptimizationException() {
		super("operation not supported on a collocated proxy", null);
	}
}
