/* Stand-in for ZeroC Ice 3.4's Ice.Object: the marker of a servant. */
package Ice;

public interface Object {
}
