// Stand-in for the host program's Verbosity: how much a solver reports.
package star.common;

public enum Verbosity {
    NONE, LOW, HIGH
}
