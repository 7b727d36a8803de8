// Stand-in for the host program's GeometryObjectProxy: a mesh operation part's stand-in for an input geometry object.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObjectKey;

public class GeometryObjectProxy extends GeometryObject {

    public GeometryObjectProxy(ClientServerObjectKey key) {
        super(key);
    }

    /** The first object down the derived-from chain that is not itself a proxy. */
    public GeometryObject getPartUltimatelyDerivedFrom() {
        GeometryObject o = hasDerivedFrom();
        while (o instanceof GeometryObjectProxy) {
            o = o.hasDerivedFrom();
        }
        return o;
    }

    /** The owners (kept as keys under "Owners"), outermost first. */
    public Collection<GeometryObject> getOwners() {
        List<GeometryObject> l = new ArrayList<>();
        Object v = getProperty("Owners");
        if (v instanceof Collection) {
            for (Object k : (Collection<?>) v) {
                Object o = k instanceof ClientServerObjectKey ? ((ClientServerObjectKey) k).getObject() : k;
                if (o instanceof GeometryObject) {
                    l.add((GeometryObject) o);
                }
            }
        }
        return l;
    }
}
