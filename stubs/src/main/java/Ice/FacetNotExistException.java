/* Stand-in for ZeroC Ice 3.4's Ice.FacetNotExistException. */
package Ice;

public class FacetNotExistException extends LocalException {

	public FacetNotExistException(String facet) {
		super("facet does not exist: " + facet, null);
	}
}
