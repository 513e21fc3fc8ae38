/*
 * Stand-in for ZeroC Ice 3.4's IceInternal.OutgoingAsync. Every proxy of this stand-in is collocated, and Ice 3.4
 * refuses asynchronous calls on a collocated proxy, so the constructor always throws; the rest is never reached.
 */
package IceInternal;

public class OutgoingAsync extends Ice.AsyncResult {

	private final BasicStream _os = new BasicStream();

	public OutgoingAsync(Ice.ObjectPrx prx, String operation, CallbackBase cb) throws Ice.CollocationOptimizationException {
		super(prx, operation);
		throw new Ice.CollocationOptimizationException();
	}

	public void __prepare(String operation, Ice.OperationMode mode, java.util.Map<String, String> ctx, boolean explicitCtx) {
	}

	public BasicStream __os() {
		return _os;
	}

	public boolean __send(boolean synchronous) {
		throw new Ice.CollocationOptimizationException();
	}

	public void __exceptionAsync(Ice.LocalException ex) {
		_exception = ex;
	}
}
