// Stand-in for the host program's ClientServerObjectManager: holds named objects of its type.
package star.base.neo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class ClientServerObjectManager<T extends ClientServerObject> extends ClientServerObject {

    public static final String CHILDREN = "Children";

    /** An object's place in a manager that orders by it: a new value re-sorts the manager's children. */
    private static final String INDEX = "Index";

    private final List<T> _objects = new ArrayList<>();

    public ClientServerObjectManager(ClientServerObjectKey key) {
        super(key);
    }

    /** Orders the objects; null keeps the order they were added in. */
    public Comparator<Object> getChildrenComparator() {
        return null;
    }

    public Collection<T> getObjects() {
        List<T> copy;
        synchronized (_objects) {
            copy = new ArrayList<>(_objects);
        }
        Comparator<Object> order = getChildrenComparator();
        if (order != null) {
            copy.sort(order);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <U> Vector<U> getObjectsOf(Class<U> type) {
        Vector<U> of = new Vector<>();
        for (T t : getObjects()) {
            if (type.isInstance(t)) {
                of.add((U) t);
            }
        }
        return of;
    }

    public T getObject(String name) {
        for (T t : getObjects()) {
            if (t.getPresentationName().equals(name)) {
                return t;
            }
        }
        return null;
    }

    public boolean has(String name) {
        return getObject(name) != null;
    }

    public boolean has(T obj) {
        return getObjects().contains(obj);
    }

    /** The first object of exactly that class, or null. */
    public T hasObjectOfClass(String className) {
        for (T t : getObjects()) {
            if (t.getClass().getName().equals(className)) {
                return t;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        synchronized (_objects) {
            return _objects.isEmpty();
        }
    }

    public int getChildrenCount() {
        synchronized (_objects) {
            return _objects.size();
        }
    }

    @Override
    public Collection<Object> getChildren() {
        return new Vector<>(getObjects());
    }

    /** The type of the objects this manager holds. */
    public Class<? extends ClientServerObject> getManagedType() {
        return ClientServerObject.class;
    }

    /** Makes an object of the given class under this manager, named uniquely after the given name. */
    public <U extends T> U createObject(Class<U> type, String name) {
        U obj = getObjectRegistry().create(type, this, uniqueName(name));
        addObject(obj);
        return obj;
    }

    public void addObject(T obj) {
        obj.setParent(this);
        synchronized (_objects) {
            _objects.add(obj);
        }
        obj.addPropertyChangeListener(INDEX, e -> firePropertyChange(CHILDREN));
        firePropertyChange(CHILDREN);
    }

    /** Holds the objects too; one that has a parent already stays its parent's (this manager refers to it). */
    @SuppressWarnings("unchecked")
    public void addObjects(Collection<?> objects) {
        synchronized (_objects) {
            for (Object o : objects) {
                T t = (T) o;
                if (t.getParent() == null) {
                    t.setParent(this);
                }
                _objects.add(t);
            }
        }
        firePropertyChange(CHILDREN);
    }

    /** Lets go of the objects without deleting them. */
    public void eraseObjects(Collection<? extends T> objects) {
        synchronized (_objects) {
            _objects.removeAll(objects);
        }
        firePropertyChange(CHILDREN);
    }

    public String uniqueName(String name) {
        String base = name == null || name.isEmpty() ? "Object" : name;
        if (!has(base)) {
            return base;
        }
        int i = 2;
        while (has(base + " " + i)) {
            i++;
        }
        return base + " " + i;
    }

    public void rename(T obj, String name) {
        obj.setName(uniqueName(name));
        firePropertyChange(CHILDREN);
    }

    public String formatDisplayNameForCopy(T obj) {
        return uniqueName("Copy of " + obj.getPresentationName());
    }

    public void remove(T obj) {
        removeObjects(List.of(obj));
    }

    public void removeObjects(Collection<? extends T> objects) {
        synchronized (_objects) {
            _objects.removeAll(objects);
        }
        for (T t : objects) {
            t.dispose();
        }
        firePropertyChange(CHILDREN);
    }

    @Override
    public String journalChild(ClientServerObject child) {
        return child.getTypeCast(asJournalSymbol() + ".getObject(\"" + child.getPresentationName() + "\")");
    }

    /** Copies as the object does, and the other manager's objects: its own ones as copies by name, the ones it refers to as references. */
    @Override
    @SuppressWarnings("unchecked")
    public void copyProperties(ClientServerObject other) {
        super.copyProperties(other);
        if (!(other instanceof ClientServerObjectManager)) {
            return;
        }
        for (Object o : ((ClientServerObjectManager<?>) other).getObjects()) {
            T t = (T) o;
            if (t.getParent() != other) {
                if (!has(t)) {
                    addObjects(List.of(t));
                }
                continue;
            }
            T mine = getObject(t.getPresentationName());
            if (mine == null) {
                mine = createObject((Class<T>) t.getClass(), t.getPresentationName());
            }
            mine.copyProperties(t);
        }
    }
}
