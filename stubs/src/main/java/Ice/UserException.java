/* Stand-in for ZeroC Ice 3.4's Ice.UserException: the checked exceptions an operation declares. */
package Ice;

public abstract class UserException extends Exception {

	/**
	 * Gives the Java class name, where Ice's generated exceptions give their Slice name.
	 */
	public String ice_name() {
		return getClass().getName();
	}
}
