/* Stand-in for ZeroC Ice 3.4's Ice.OperationMode. */
package Ice;

public enum OperationMode {
	/**
	 * Ice also defines Nonmutating and Idempotent; only Normal exists in this stub.
	 */
	Normal
}
