// Stand-in for the host program's IdentityCsoEqualityComparator.
package star.coremodule;

public class IdentityCsoEqualityComparator {
}
