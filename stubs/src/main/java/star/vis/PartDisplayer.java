// Stand-in for the host program's PartDisplayer: the parts a scene shows, with surface and mesh flags and hidden parts.
package star.vis;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import star.base.neo.ClientServerObjectKey;
import star.common.PartGroup;

public class PartDisplayer extends Displayer {

    private final Set<Object> _hidden = ConcurrentHashMap.newKeySet();

    public PartDisplayer(ClientServerObjectKey key) {
        super(key);
    }

    public PartGroup getParts() {
        return (PartGroup) getClientServerObject("Parts");
    }

    public PartGroup getInputParts() {
        return getParts();
    }

    public boolean getSurface() {
        return getBoolean("Surface");
    }

    public void setSurface(boolean surface) {
        set("Surface", surface);
    }

    public boolean getMesh() {
        return getBoolean("Mesh");
    }

    public void setMesh(boolean mesh) {
        set("Mesh", mesh);
    }

    public void setLineWidth(double width) {
        set("LineWidth", width);
    }

    public boolean isPartHidden(Object part) {
        return _hidden.contains(part);
    }

    void setPartsHidden(Collection<?> parts, boolean hidden) {
        if (hidden) {
            _hidden.addAll(parts);
        } else {
            _hidden.removeAll(parts);
        }
    }
}
