/* Stand-in for ZeroC Ice 3.4's IceInternal.LocalExceptionWrapper: a LocalException carried as a checked exception. */
package IceInternal;

public class LocalExceptionWrapper extends Exception {

	private final Ice.LocalException _ex;

	/**
	 * Takes no retry flag, unlike Ice's wrapper, which records whether the call may be retried.
	 */
	public LocalExceptionWrapper(Ice.LocalException ex) {
		super(ex);
		_ex = ex;
	}

	public Ice.LocalException get() {
		return _ex;
	}
}
