// Stand-in for the host program's GeometryPart: a part of the geometry, with its surfaces, curves and points.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class GeometryPart extends GeometryObject {

    public GeometryPart(ClientServerObjectKey key) {
        super(key);
    }

    /** The manager that holds this part: the part manager, or a composite part's child parts. */
    @SuppressWarnings("unchecked")
    public ClientServerObjectManager<GeometryPart> getManager() {
        return (ClientServerObjectManager<GeometryPart>) getParent();
    }

    public Collection<PartSurface> getPartSurfaces() {
        return new ArrayList<>();
    }

    public Collection<PartCurve> getPartCurves() {
        return new ArrayList<>();
    }

    /** This part, or the leaf parts below it for a composite. */
    public Collection<GeometryPart> getLeafParts() {
        List<GeometryPart> l = new ArrayList<>();
        l.add(this);
        return l;
    }

    public boolean isPartEmpty() {
        return getPartSurfaces().isEmpty();
    }

    public boolean isEmpty() {
        return getPartSurfaces().isEmpty() && getPartCurves().isEmpty();
    }

    public boolean isDummy() {
        return getBoolean("Dummy");
    }

    public boolean isShell() {
        return getBoolean("IsShell");
    }

    public boolean needsUpdate() {
        return false;
    }

    public boolean canDeletePartSurface() {
        return true;
    }

    public int getIndex() {
        return getInt("Index");
    }

    /** The region the part is assigned to, or null. */
    public Region hasRegion() {
        Object v = getProperty("Region");
        if (v instanceof ClientServerObjectKey) {
            v = ((ClientServerObjectKey) v).getObject();
        }
        return v instanceof Region ? (Region) v : null;
    }

    /** The names of the composites above this part and its own, joined by ".". */
    public String getPathInHierarchy() {
        GeometryObject up = parentGeometryObject();
        return up instanceof GeometryPart ? ((GeometryPart) up).getPathInHierarchy() + "." + getPresentationName()
                : getPresentationName();
    }

    /** The boolean actions need non-empty, non-dummy leaf parts. */
    public boolean shouldEnableBooleanAction(Collection<GeometryPart> parts) {
        return allUsableLeaves(parts);
    }

    /** Split by surface topology: likewise. */
    public boolean shouldEnableSBSTAction(Collection<GeometryPart> parts) {
        return allUsableLeaves(parts);
    }

    private static boolean allUsableLeaves(Collection<GeometryPart> parts) {
        for (GeometryPart p : parts) {
            for (GeometryPart leaf : p.getLeafParts()) {
                if (leaf.isDummy()) {
                    return false;
                }
            }
        }
        return !parts.isEmpty();
    }
}
