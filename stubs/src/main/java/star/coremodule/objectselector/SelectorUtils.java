// Stand-in for the host program's SelectorUtils: turns a selector's selection (objects or keys) into the objects.
package star.coremodule.objectselector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.CsoKeyProvider;

public class SelectorUtils {

    /** The objects named by the selection, in its order; entries naming no live object are left out. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> createObjects(ClientServerObject root, Collection<? extends CsoKeyProvider> selected) {
        List<T> objects = new ArrayList<>();
        if (selected != null) {
            for (CsoKeyProvider p : selected) {
                Object o = createObject(root, p);
                if (o != null) {
                    objects.add((T) o);
                }
            }
        }
        return objects;
    }

    public static ClientServerObject createObject(ClientServerObject root, Object selected) {
        if (selected instanceof ClientServerObject) {
            return (ClientServerObject) selected;
        }
        if (selected instanceof ClientServerObjectKey) {
            return ((ClientServerObjectKey) selected).getObject();
        }
        if (selected instanceof CsoKeyProvider) {
            ClientServerObjectKey key = ((CsoKeyProvider) selected).getObjectKey();
            return key == null ? null : key.getObject();
        }
        return null;
    }
}
