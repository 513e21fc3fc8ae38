/* Stand-in for ZeroC Ice 3.4's Ice._ObjectDel: the delegate a proxy calls through. */
package Ice;

public interface _ObjectDel {
}
