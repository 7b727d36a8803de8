// Stand-in for the host program's GOProxyHierarchy: the client-side tree of the objects a part's geometry derives from.
package star.common;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.NeoSubject;

/**
 * Each derived object sits under the proxies of the geometry objects above its origin (composites,
 * then the part), so a surface derived from surface S of part P of composite C shows as C / P / surface.
 */
public class GOProxyHierarchy extends GOProxy {

    private final String _name;
    private final NeoSubject _changed = new NeoSubject();
    private boolean _ready;

    public GOProxyHierarchy(GOProxyable.ProxyOwner owner, String name) {
        super(null, new ArrayList<>());
        _name = name;
    }

    public boolean ready() {
        return _ready;
    }

    public void invalidate() {
        _ready = false;
    }

    public void rebuild(Collection<GeometryObject> derivedObjects) {
        _children.clear();
        for (GeometryObject o : derivedObjects) {
            GOProxy at = this;
            for (GeometryObject step : generateGOPathForObject(o)) {
                at = at.proxyFor(step);
            }
            at._children.add(o);
        }
        _ready = true;
    }

    /** The geometry objects above the object's origin, outermost first. */
    public ArrayList<GeometryObject> generateGOPathForObject(GeometryObject object) {
        ArrayList<GeometryObject> path = new ArrayList<>();
        GeometryObject origin = object.hasDerivedFrom();
        for (GeometryObject g = origin == null ? null : origin.parentGeometryObject(); g != null;
                g = g.parentGeometryObject()) {
            path.add(0, g);
        }
        return path;
    }

    public NeoSubject getChangedObservable() {
        return _changed;
    }

    @Override
    public String getPresentationName() {
        return _name;
    }
}
