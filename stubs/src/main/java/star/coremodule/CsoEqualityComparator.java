// Stand-in for the host program's CsoEqualityComparator.
package star.coremodule;

public class CsoEqualityComparator {
}
