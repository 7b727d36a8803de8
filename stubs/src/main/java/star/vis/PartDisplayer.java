// Stand-in for the host program's PartDisplayer: the parts a scene shows, with surface and mesh flags and hidden parts.
package star.vis;

import java.util.Collection;
import java.util.Vector;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.common.PartGroup;
import star.common.Representation;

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

    /** Shows exactly these parts. */
    public void setDisplayerParts(Vector<?> parts) {
        getParts().setObjects(parts);
    }

    public void setRepresentation(Representation rep) {
        set("Representation", rep);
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

    public void setOutline(boolean outline) {
        set("Outline", outline);
    }

    public void setColorMode(int mode) {
        set("ColorMode", mode);
    }

    public void setDisplayerColor(DoubleVector rgb) {
        set("DisplayerColor", rgb);
    }

    public void setMeshColor(DoubleVector rgb) {
        set("MeshColor", rgb);
    }

    public void setOpacity(double opacity) {
        set("Opacity", opacity);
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
