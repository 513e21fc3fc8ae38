/* Stand-in for ZeroC Ice 3.4's Ice.LocalException: the unchecked run-time failures of Ice. */
package Ice;

public abstract class LocalException extends RuntimeException {

	protected LocalException(String message, Throwable cause) {
		super(message, cause);
	}
}
