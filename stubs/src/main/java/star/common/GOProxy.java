// Stand-in for the host program's GOProxy: a client-side tree entry standing for a geometry object.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Its children are further proxies and the derived objects themselves. */
public class GOProxy implements Queryable {

    private final GeometryObject _object;
    private final List<GeometryObject> _owners;
    protected final List<Object> _children = new ArrayList<>();

    public GOProxy(GeometryObject object, List<GeometryObject> owners) {
        _object = object;
        _owners = owners;
    }

    public GeometryObject getGeometryObject() {
        return _object;
    }

    /** The objects above this one in the proxy tree, outermost first. */
    public Collection<GeometryObject> getOwners() {
        return new ArrayList<>(_owners);
    }

    public GOProxy findChildByGeometryObject(GeometryObject object) {
        for (Object c : _children) {
            if (c instanceof GOProxy && ((GOProxy) c).getGeometryObject() == object) {
                return (GOProxy) c;
            }
        }
        return null;
    }

    /** The child proxy of the object, made on first use. */
    GOProxy proxyFor(GeometryObject object) {
        GOProxy p = findChildByGeometryObject(object);
        if (p == null) {
            List<GeometryObject> owners = new ArrayList<>(_owners);
            if (_object != null) {
                owners.add(_object);
            }
            p = new GOProxy(object, owners);
            _children.add(p);
        }
        return p;
    }

    public Collection<Object> getChildren() {
        return new ArrayList<>(_children);
    }

    public int getChildrenCount() {
        return _children.size();
    }

    public String getPresentationName() {
        return _object == null ? "" : _object.getPresentationName();
    }

    @Override
    public String toString() {
        return getPresentationName();
    }
}
