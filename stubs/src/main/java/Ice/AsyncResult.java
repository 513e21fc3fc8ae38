/* Stand-in for ZeroC Ice 3.4's Ice.AsyncResult: the handle of an asynchronous call and its outcome. */
package Ice;

import IceInternal.BasicStream;

public class AsyncResult {

	protected final ObjectPrx _proxy;
	protected final String _operation;
	protected LocalException _exception;
	protected final BasicStream _is = new BasicStream();

	protected AsyncResult(ObjectPrx proxy, String operation) {
		_proxy = proxy;
		_operation = operation;
	}

	public ObjectPrx getProxy() {
		return _proxy;
	}

	public static void __check(AsyncResult r, ObjectPrx prx, String operation) {
		if (r.getProxy() != prx) {
			throw new IllegalArgumentException("end_" + operation + " called on another proxy than begin_" + operation);
		}
		if (!operation.equals(r._operation)) {
			throw new IllegalArgumentException("end_" + operation + " called with the result of begin_" + r._operation);
		}
	}

	/* Throws the failure the call ended with; true for a normal reply. */
	public boolean __wait() {
		// Unlike Ice, which blocks until the reply arrives, this stub never waits.
		if (_exception != null) {
			throw _exception;
		}
		return true;
	}

	/* No operation here declares user exceptions, so there is none to throw. */
	public void __throwUserException() throws UserException {
	}

	public BasicStream __is() {
		return _is;
	}
}
