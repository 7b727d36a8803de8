// Stand-in for the host program's GeometryObjectGroup: a group of geometry objects (parts, surfaces, curves, points), held by reference.
package star.common;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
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

    /** The objects of that type, as a view: adding to it or removing from it adds to or lets go of the group's. */
    private <U extends GeometryObject> Collection<U> of(Class<U> type) {
        return new AbstractCollection<U>() {
            private List<U> now() {
                List<U> l = new ArrayList<>();
                for (GeometryObject o : getObjects()) {
                    if (type.isInstance(o)) {
                        l.add(type.cast(o));
                    }
                }
                return l;
            }

            @Override
            public Iterator<U> iterator() {
                Iterator<U> it = now().iterator();
                return new Iterator<U>() {
                    private U _last;

                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public U next() {
                        _last = it.next();
                        return _last;
                    }

                    @Override
                    public void remove() {
                        removeObjects(List.of(_last));
                    }
                };
            }

            @Override
            public int size() {
                return now().size();
            }

            @Override
            public boolean add(U o) {
                addObjects(List.of(o));
                return true;
            }
        };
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
