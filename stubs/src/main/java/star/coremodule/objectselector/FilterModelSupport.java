// Stand-in for the host program's FilterModelSupport: which objects a filter model offers, found by walking the tree.
package star.coremodule.objectselector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.CsoKeyProvider;
import star.common.FilterModel;

public class FilterModelSupport {

    /**
     * The object type a filter offers, read from its name: the first word of the table found in the name gives
     * the simple class names accepted (for example PartSurfacesInMeshPartFilterModel offers PartSurface).
     */
    private static final String[][] TYPES = {
        {"Empty"},
        {"SurfacesAndCurves", "PartSurface", "PartCurve"},
        {"Surfaces", "PartSurface"},
        {"Curves", "PartCurve"},
        {"Points", "PartPoint"},
        {"Contacts", "PartSurfaceContact"},
        {"PartsBrowser", "GeometryPart", "PartSurfaceContact"},
        {"CompositeParts", "CompositePart"},
        {"DescriptionSource", "MeshPartDescriptionSource"},
        {"FieldFunction", "FieldFunction"},
        {"Parts", "GeometryPart"},
        {"Tag", "Tag"},
        {"FilePathGlobalParameters", "FilePathGlobalParameter"},
    };

    /** The key strings of those of the given objects that the descriptor's filter offers. */
    public static Set<String> filterByModel(ModelDescriptor descriptor, Collection<? extends CsoKeyProvider> objects) {
        Set<String> keys = new LinkedHashSet<>();
        for (CsoKeyProvider o : objects) {
            if (o != null && descriptor.accepts(o)) {
                keys.add(String.valueOf(o.getObjectKey()));
            }
        }
        return keys;
    }

    /** Whether the filter offers the object; a filter whose name names no type offers every object. */
    public static boolean accepts(FilterModel filter, Object o) {
        String name = String.valueOf(filter);
        for (String[] type : TYPES) {
            if (name.contains(type[0])) {
                for (int i = 1; i < type.length; i++) {
                    if (isA(o.getClass(), type[i])) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    private static boolean isA(Class<?> c, String simpleName) {
        if (c == null) {
            return false;
        }
        if (c.getSimpleName().equals(simpleName) || isA(c.getSuperclass(), simpleName)) {
            return true;
        }
        for (Class<?> i : c.getInterfaces()) {
            if (isA(i, simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The objects under the descriptor's context objects that it accepts (for a browser or widget, among the objects
     * it holds under "BrowsedObjects"); when the context has none (or there is no context), those of the whole simulation.
     */
    static List<ClientServerObject> candidates(ModelDescriptor descriptor) {
        List<ClientServerObject> found = new ArrayList<>();
        for (ClientServerObject c : descriptor.getContextObjects()) {
            Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
            if (c.hasProperty("BrowsedObjects")) {
                // a server-side browser or widget offers what it works on
                for (ClientServerObject o : c.<ClientServerObject>getObjectVector("BrowsedObjects")) {
                    collect(o, descriptor, found, seen);
                }
                continue;
            }
            collect(c, descriptor, found, seen);
        }
        if (found.isEmpty() && descriptor.getSimulation() != null) {
            collect(descriptor.getSimulation(), descriptor, found, Collections.newSetFromMap(new IdentityHashMap<>()));
        }
        return found;
    }

    private static void collect(ClientServerObject o, ModelDescriptor d, List<ClientServerObject> found,
            Set<Object> seen) {
        if (!seen.add(o)) {
            return;
        }
        if (o != d.getSimulation() && d.accepts(o) && !found.contains(o)) {
            found.add(o);
        }
        List<Object> children = new ArrayList<>(o.getNamedChildren());
        try {
            children.addAll(o.getChildren());
            if (o instanceof ClientServerObjectManager) {
                children.addAll(((ClientServerObjectManager<?>) o).getObjects());
            }
        } catch (RuntimeException e) {
            // an object that cannot list its children here offers only its named ones
        }
        for (Object c : children) {
            if (c instanceof ClientServerObject) {
                collect((ClientServerObject) c, d, found, seen);
            }
        }
    }
}
