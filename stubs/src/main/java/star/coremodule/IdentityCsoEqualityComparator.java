// Stand-in for the host program's IdentityCsoEqualityComparator: the comparison rule used by plain equals().
package star.coremodule;

public class IdentityCsoEqualityComparator implements CsoEqualityComparator {
}
