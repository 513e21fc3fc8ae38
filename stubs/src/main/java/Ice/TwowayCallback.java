/* Stand-in for ZeroC Ice 3.4's Ice.TwowayCallback: base of the typed callbacks of twoway operations. */
package Ice;

public abstract class TwowayCallback extends IceInternal.CallbackBase {

	public abstract void exception(LocalException ex);
}
