/* Stand-in for ZeroC Ice 3.4's Ice.ObjectPrx, reduced to what the ccp component proxy uses. */
package Ice;

import java.util.Map;

public interface ObjectPrx {

	boolean ice_isA(String id);

	boolean ice_isA(String id, Map<String, String> ctx);

	ObjectPrx ice_facet(String facet);
}
