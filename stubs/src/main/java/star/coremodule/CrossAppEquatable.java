// Stand-in for the host program's CrossAppEquatable.
package star.coremodule;

public interface CrossAppEquatable {
}
