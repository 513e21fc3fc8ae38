/* Stand-in for ZeroC Ice 3.4's Ice.ObjectPrxHelperBase: a proxy on a servant living in this process. */
package Ice;

import java.util.Collections;
import java.util.Map;

public class ObjectPrxHelperBase implements ObjectPrx {

	protected static final Map<String, String> _emptyContext = Collections.emptyMap();

	private Ice.Object _servant;
	private String _facet = "";

	public ObjectPrxHelperBase() {
	}

	public ObjectPrxHelperBase(Ice.Object servant) {
		_servant = servant;
	}

	@Override
	public boolean ice_isA(String id) {
		return ice_isA(id, _emptyContext);
	}

	/* True for ::Ice::Object and for an id whose last part names an interface the servant implements. */
	@Override
	public boolean ice_isA(String id, Map<String, String> ctx) {
		if (!_facet.isEmpty()) {
			throw new FacetNotExistException(_facet);
		}
		if (_servant == null) {
			throw new NoEndpointException();
		}
		return "::Ice::Object".equals(id) || implementsNamed(_servant.getClass(), id.substring(id.lastIndexOf("::") + 2));
	}

	@Override
	public ObjectPrx ice_facet(String facet) {
		ObjectPrxHelperBase prx = new ObjectPrxHelperBase(_servant);
		prx._facet = facet;
		return prx;
	}

	public void __copyFrom(ObjectPrx from) {
		ObjectPrxHelperBase base = (ObjectPrxHelperBase) from;
		_servant = base._servant;
		_facet = base._facet;
	}

	/* Every proxy here is twoway: nothing to check. */
	protected void __checkTwowayOnly(String name) {
	}

	protected void __checkAsyncTwowayOnly(String name) {
	}

	protected _ObjectDel __getDelegate(boolean ami) {
		if (ami) {
			throw new CollocationOptimizationException();
		}
		if (_servant == null) {
			return __createDelegateM();
		}
		if (!_facet.isEmpty()) {
			throw new FacetNotExistException(_facet);
		}
		_ObjectDelD delegate = __createDelegateD();
		delegate.__servant = _servant;
		return delegate;
	}

	protected _ObjectDelM __createDelegateM() {
		return new _ObjectDelM();
	}

	protected _ObjectDelD __createDelegateD() {
		return new _ObjectDelD();
	}

	protected void __handleExceptionWrapper(_ObjectDel delegate, IceInternal.LocalExceptionWrapper ex) {
		throw ex.get();
	}

	/* Nothing is remote, so there is nothing to retry. */
	protected int __handleException(_ObjectDel delegate, LocalException ex, java.lang.Object interval, int cnt) {
		throw ex;
	}

	private static boolean implementsNamed(Class<?> cls, String simpleName) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			for (Class<?> i : c.getInterfaces()) {
				if (i.getSimpleName().equals(simpleName) || implementsNamed(i, simpleName)) {
					return true;
				}
			}
		}
		return false;
	}
}
