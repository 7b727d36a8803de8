// Stand-in for the host program's GeometryObject: a part, surface, curve or point of the geometry tree.
package star.common;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class GeometryObject extends SimulationObject implements Queryable, Selectable {

    public GeometryObject(ClientServerObjectKey key) {
        super(key);
    }

    /** The object this one was derived from (kept under "DerivedFrom"), or null. */
    public GeometryObject hasDerivedFrom() {
        Object v = getProperty("DerivedFrom");
        if (v instanceof ClientServerObjectKey) {
            v = ((ClientServerObjectKey) v).getObject();
        }
        return v instanceof GeometryObject ? (GeometryObject) v : null;
    }

    /** The nearest geometry object above this one (a surface's part, a child part's composite). */
    public GeometryObject parentGeometryObject() {
        for (ClientServerObject o = getParent(); o != null; o = o.getParent()) {
            if (o instanceof GeometryObject) {
                return (GeometryObject) o;
            }
        }
        return null;
    }

    public String getObjectKeyAsString() {
        return getObjectKey().toString();
    }

    /** Still registered, i.e. not deleted. */
    public boolean isConnected() {
        return getObjectRegistry().getObject(getObjectKey().getId()) == this;
    }

    /** The groups that hold this object; what a scene's displayer shows is not held. */
    public Vector<ClientServerObject> getReferences() {
        Vector<ClientServerObject> refs = new Vector<>();
        for (ClientServerObject o : getObjectRegistry().getObjects()) {
            if (o instanceof ManagerWithFilterModel && !(o.getParent() instanceof star.vis.Displayer)
                    && ((ManagerWithFilterModel<?>) o).getObjects().contains(this)) {
                refs.add(o);
            }
        }
        return refs;
    }

    public boolean inUse() {
        return !getReferences().isEmpty();
    }

    public boolean canRename() {
        return true;
    }
}
