// Stand-in for the host program's CadExchangeMode: the CAD translators an import can use.
package star.vis;

public enum CadExchangeMode {
    TECH_SOFT_3D,
    SIEMENS_ADAPTER;

    /** The number the server uses for the mode: 0, 1, ... in declaration order. */
    public int getValue() {
        return ordinal();
    }
}
