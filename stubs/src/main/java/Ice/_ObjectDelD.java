/* Stand-in for ZeroC Ice 3.4's Ice._ObjectDelD: the in-process delegate; subclasses call __servant directly. */
package Ice;

public class _ObjectDelD implements _ObjectDel {

	protected Ice.Object __servant;
}
