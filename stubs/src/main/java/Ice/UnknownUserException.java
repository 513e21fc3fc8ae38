/* Stand-in for ZeroC Ice 3.4's Ice.UnknownUserException: a user exception the caller did not expect. */
package Ice;

public class UnknownUserException extends LocalException {

	public UnknownUserException(String unknown, Throwable cause) {
		super(unknown, cause);
	}
}
