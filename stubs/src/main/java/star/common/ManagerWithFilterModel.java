// Stand-in for the host program's ManagerWithFilterModel: a group that refers to objects owned elsewhere.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.CsoKeyProvider;

/**
 * The referenced objects are kept as keys under "Objects"; they are never reparented or deleted by
 * the group. Changes fire "Objects".
 */
public class ManagerWithFilterModel<T extends ClientServerObject> extends ClientServerObjectManager<T> {

    public static final String OBJECTS = "Objects";

    public ManagerWithFilterModel(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<T> getObjects() {
        List<T> l = new ArrayList<>();
        Object v = getProperty(OBJECTS);
        if (v instanceof Collection) {
            for (Object k : (Collection<?>) v) {
                ClientServerObject o = ((ClientServerObjectKey) k).getObject();
                if (o != null) {
                    l.add((T) o);
                }
            }
        }
        return l;
    }

    /** Refers to exactly these objects (objects, key providers or keys). */
    public void setObjects(Collection<?> objects) {
        Vector<ClientServerObjectKey> keys = new Vector<>();
        for (Object o : objects) {
            ClientServerObjectKey k = o instanceof CsoKeyProvider ? ((CsoKeyProvider) o).getObjectKey()
                    : o instanceof ClientServerObjectKey ? (ClientServerObjectKey) o : null;
            if (k != null && !keys.contains(k)) {
                keys.add(k);
            }
        }
        set(OBJECTS, keys);
    }

    public void setObjects(Collection<?> objects, boolean notify) {
        setObjects(objects);
    }

    public void addObjects(Collection<?> objects) {
        List<Object> all = new ArrayList<>(getObjects());
        all.addAll(objects);
        setObjects(all);
    }

    @Override
    public void addObject(T obj) {
        addObjects(List.of(obj));
    }

    /** Drops the references only. */
    @Override
    public void removeObjects(Collection<? extends T> objects) {
        List<Object> all = new ArrayList<>(getObjects());
        all.removeAll(objects);
        setObjects(all);
    }

    @Override
    public boolean isEmpty() {
        return getObjects().isEmpty();
    }

    /** Refers to what the other group refers to, less the objects that its owner made (an operation's output parts). */
    @Override
    public void copyProperties(ClientServerObject other) {
        super.copyProperties(other);
        removeObjects(getObjects().stream().filter(o -> o.getProperty("Operation") == other.getParent()).toList());
    }

    @Override
    public int getChildrenCount() {
        return getObjects().size();
    }
}
