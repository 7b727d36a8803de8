// Stand-in for the host program's GeometryObjectGroup: a group of geometry objects (parts, surfaces, curves, points), held by reference.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObjectKey;

public class GeometryObjectGroup extends ManagerWithFilterModel<GeometryObject> {

    public GeometryObjectGroup(ClientServerObjectKey key) {
        super(key);
    }

    public Collection<PartSurface> getPartSurfaces() {
        return of(PartSurface.class);
    }

    public Collection<PartCurve> getPartCurves() {
        return of(PartCurve.class);
    }

    private <U> Collection<U> of(Class<U> type) {
        List<U> l = new ArrayList<>();
        for (GeometryObject o : getObjects()) {
            if (type.isInstance(o)) {
                l.add(type.cast(o));
            }
        }
        return l;
    }

    /** The leaf parts among the objects, composites opened. */
    public Collection<GeometryPart> getLeafParts() {
        List<GeometryPart> l = new ArrayList<>();
        for (GeometryObject o : getObjects()) {
            if (o instanceof GeometryPart) {
                l.addAll(((GeometryPart) o).getLeafParts());
            }
        }
        return l;
    }
}
