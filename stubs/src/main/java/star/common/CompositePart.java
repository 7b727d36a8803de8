// Stand-in for the host program's CompositePart: a part made of child parts.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import star.base.neo.ClientServerObjectKey;

public class CompositePart extends GeometryPart {

    public CompositePart(ClientServerObjectKey key) {
        super(key);
    }

    public CompositePartManager getChildParts() {
        return (CompositePartManager) getClientServerObject("ChildParts");
    }

    @Override
    public Collection<GeometryPart> getLeafParts() {
        List<GeometryPart> leaves = new ArrayList<>();
        for (GeometryPart p : getChildParts().getParts()) {
            leaves.addAll(p.getLeafParts());
        }
        return leaves;
    }

    @Override
    public Collection<PartSurface> getPartSurfaces() {
        List<PartSurface> l = new ArrayList<>();
        for (GeometryPart p : getLeafParts()) {
            l.addAll(p.getPartSurfaces());
        }
        return l;
    }

    @Override
    public Collection<Object> getChildren() {
        return new ArrayList<>(getChildParts().getObjects());
    }

    /** What an action needs to know of the selected parts, composites opened to their leaves. */
    public static class CompositePartAssemblyInfo {

        /** The classes of the leaf parts. */
        public final Set<Class> types = new LinkedHashSet<>();
        private boolean _dummy;
        private boolean _detached = true;

        public CompositePartAssemblyInfo(Collection<? extends GeometryPart> parts) {
            for (GeometryPart part : parts) {
                for (GeometryPart leaf : part.getLeafParts()) {
                    types.add(leaf.getClass());
                    _dummy |= leaf.isDummy();
                    _detached &= isDetached(leaf);
                }
            }
        }

        /** A part that can be detached (it has isDetached()) counts as it answers; others are free. */
        private static boolean isDetached(GeometryPart p) {
            try {
                return (Boolean) p.getClass().getMethod("isDetached").invoke(p);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return true;
            }
        }

        public boolean containsDummyPart() {
            return _dummy;
        }

        public boolean areAllPartsDetached() {
            return _detached;
        }
    }
}
