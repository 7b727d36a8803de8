// Stand-in for the host program's SplitByContactMode: how a split by contact groups the new surfaces.
package star.common;

public enum SplitByContactMode {
    PER_CONTACTING_PATCH, PER_CONTACTING_PART_SURFACE, PER_CONTACTING_PART;

    public static SplitByContactMode toEnum(int index) {
        return values()[index];
    }
}
