/* Stand-in for ZeroC Ice 3.4's Ice._ObjectDelM: the remote delegate (no transport exists in this stand-in). */
package Ice;

public class _ObjectDelM implements _ObjectDel {
}
