// Stand-in for the host program's CsoEqualityComparator: the rule by which CrossAppEquatable objects compare.
package star.coremodule;

public interface CsoEqualityComparator {
}
