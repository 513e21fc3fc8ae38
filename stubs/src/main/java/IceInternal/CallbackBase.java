/* Stand-in for ZeroC Ice 3.4's IceInternal.CallbackBase: what an asynchronous call reports completion to. */
package IceInternal;

public abstract class CallbackBase {

	public abstract void __completed(Ice.AsyncResult r);
}
