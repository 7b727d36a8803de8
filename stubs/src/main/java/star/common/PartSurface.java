// Stand-in for the host program's PartSurface: a named surface of a part, held by its PartSurfaceManager.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class PartSurface extends GeometryObject implements Comparable<Object> {

    public PartSurface(ClientServerObjectKey key) {
        super(key);
    }

    public PartSurfaceManager getManager() {
        return (PartSurfaceManager) getParent();
    }

    public GeometryPart getPart() {
        return (GeometryPart) parentGeometryObject();
    }

    /** By name, so lists of parts and surfaces can be sorted for display. */
    @Override
    public int compareTo(Object o) {
        return toString().compareTo(String.valueOf(o));
    }
}
