/* Stand-in for ZeroC Ice 3.4's Ice.Callback: the generic completion callback of an asynchronous call. */
package Ice;

public abstract class Callback extends IceInternal.CallbackBase {

	public abstract void completed(AsyncResult r);

	@Override
	public final void __completed(AsyncResult r) {
		completed(r);
	}
}
