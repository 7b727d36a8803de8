// Stand-in for the host program's NeoProperty: a plain map of strings, numbers, booleans, vectors and object keys.
package star.base.neo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class NeoProperty {

    private final Map<String, Object> _values = new LinkedHashMap<>();

    public NeoProperty() {
    }

    /** Puts the value; an object goes in as its key, a collection as a vector of its values. */
    public void put(String name, Object value) {
        _values.put(name, convert(value));
    }

    private static Object convert(Object value) {
        if (value instanceof ClientServerObject) {
            return ((ClientServerObject) value).getObjectKey();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Collection) {
            Vector<Object> v = new Vector<>();
            for (Object o : (Collection<?>) value) {
                v.add(convert(o));
            }
            return v;
        }
        return value;
    }

    public Object get(String name) {
        return _values.get(name);
    }

    public boolean containsKey(String name) {
        return _values.containsKey(name);
    }

    public Set<String> keySet() {
        return _values.keySet();
    }

    public boolean getBoolean(String name) {
        Object v = _values.get(name);
        return v instanceof Boolean ? (Boolean) v : false;
    }

    public int getInt(String name) {
        Object v = _values.get(name);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public double getDouble(String name) {
        Object v = _values.get(name);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    public String getString(String name) {
        Object v = _values.get(name);
        return v == null ? "" : v.toString();
    }

    public NeoProperty getNeoProperty(String name) {
        Object v = _values.get(name);
        return v instanceof NeoProperty ? (NeoProperty) v : new NeoProperty();
    }

    @SuppressWarnings("rawtypes")
    public Vector getVector(String name) {
        Object v = _values.get(name);
        return v instanceof Collection ? new Vector<>((Collection<?>) v) : new Vector<>();
    }

    public DoubleVector getDoubleVector(String name) {
        DoubleVector d = new DoubleVector();
        for (Object o : getVector(name)) {
            d.add(((Number) o).doubleValue());
        }
        return d;
    }

    public IntVector getIntVector(String name) {
        IntVector d = new IntVector();
        for (Object o : getVector(name)) {
            d.add(((Number) o).intValue());
        }
        return d;
    }

    public ClientServerObjectKey getObjectKey(String name, ObjectRegistry registry) {
        Object v = _values.get(name);
        return v instanceof ClientServerObjectKey ? (ClientServerObjectKey) v : null;
    }

    public ClientServerObject getObject(String name, ObjectRegistry registry) {
        ClientServerObjectKey key = getObjectKey(name, registry);
        return key == null ? null : key.getObject();
    }

    @SuppressWarnings("rawtypes")
    public Vector getObjectVector(String name, ObjectRegistry registry) {
        Vector<Object> objects = new Vector<>();
        for (Object o : getVector(name)) {
            if (o instanceof ClientServerObjectKey) {
                objects.add(((ClientServerObjectKey) o).getObject());
            }
        }
        return objects;
    }

    @SuppressWarnings("unchecked")
    public Vector<ClientServerObject> getObjects(String name) {
        return getObjectVector(name, null);
    }

    @Override
    public String toString() {
        return _values.toString();
    }
}
