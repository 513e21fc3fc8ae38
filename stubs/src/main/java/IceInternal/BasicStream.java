/* Stand-in for ZeroC Ice 3.4's IceInternal.BasicStream: here an in-memory queue of the values written. */
package IceInternal;

import java.util.LinkedList;

public class BasicStream {

	private final LinkedList<Object> _values = new LinkedList<Object>();

	public void writeString(String v) {
		_values.addLast(v);
	}

	/**
	 * Reading past the end throws NoSuchElementException here, where Ice throws
	 * UnmarshalOutOfBoundsException.
	 */
	public String readString() {
		return (String) _values.removeFirst();
	}

	public void writeProxy(Ice.ObjectPrx v) {
		_values.addLast(v);
	}

	public Ice.ObjectPrx readProxy() {
		return (Ice.ObjectPrx) _values.removeFirst();
	}

	/* Encapsulations only frame bytes on the wire; nothing to do in memory. */
	public void endWriteEncaps() {
	}

	public void startReadEncaps() {
	}

	public void endReadEncaps() {
	}
}
