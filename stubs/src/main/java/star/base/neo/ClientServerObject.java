// Stand-in for the host program's ClientServerObject: key, parent, property map and named children, in memory.
package star.base.neo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Vector;
import java.util.stream.Collectors;

import star.common.RootObject;
import star.common.Simulation;

public class ClientServerObject implements NeoJournableArgument, CsoKeyProvider {

    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private final ClientServerObjectKey _key;
    private ClientServerObject _parent;
    private String _name = "";
    private final Map<String, Object> _properties = new LinkedHashMap<>();
    private final Map<String, ClientServerObject> _children = new LinkedHashMap<>();
    private final PropertyChangeSupport _changes = new PropertyChangeSupport(this);
    private final NeoSubject _changed = new NeoSubject();

    public ClientServerObject(ClientServerObjectKey key) {
        _key = key;
        if (key != null) {
            key.getRegistry().register(this);
            attach(key.getIntendedParent(), key.getIntendedName());
        }
    }

    void attach(ClientServerObject parent, String name) {
        _parent = parent;
        _name = name == null ? "" : name;
    }

    public ClientServerObjectKey getObjectKey() {
        return _key;
    }

    public ObjectRegistry getObjectRegistry() {
        return _key.getRegistry();
    }

    public ServerConnection getServer() {
        return getObjectRegistry().getServer();
    }

    /** The simulation above this object. */
    public Simulation getSimulation() {
        ClientServerObject o = this;
        while (o != null && !(o instanceof Simulation)) {
            o = o.getParent();
        }
        return (Simulation) o;
    }

    /** The root object above this object. */
    public RootObject getRootObject() {
        ClientServerObject o = this;
        while (o != null && !(o instanceof RootObject)) {
            o = o.getParent();
        }
        return (RootObject) o;
    }

    /** Whether this object is still held by its registry. */
    public boolean isConnected() {
        return getObjectRegistry().getObject(_key.getId()) == this;
    }

    public ClientServerObject getParent() {
        return _parent;
    }

    public void setParent(ClientServerObject parent) {
        _parent = parent;
    }

    /** The name this object has under its parent. */
    public String getPresentationName() {
        return _name;
    }

    protected void setName(String name) {
        String old = _name;
        _name = name;
        fire("PresentationName", old, name);
    }

    // ----- properties -----

    public Object getProperty(String name) {
        synchronized (_properties) {
            return _properties.get(name);
        }
    }

    public boolean hasProperty(String name) {
        synchronized (_properties) {
            return _properties.containsKey(name);
        }
    }

    public boolean getBoolean(String name) {
        Object v = getProperty(name);
        return v instanceof Boolean ? (Boolean) v : false;
    }

    public int getInt(String name) {
        Object v = getProperty(name);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public double getDouble(String name) {
        Object v = getProperty(name);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    @SuppressWarnings("rawtypes")
    public Vector getVector(String name) {
        Object v = getProperty(name);
        return v instanceof Collection ? new Vector<>((Collection<?>) v) : new Vector<>();
    }

    /** The objects whose keys are stored under the name (a vector of keys). */
    @SuppressWarnings("unchecked")
    public <T> Vector<T> getObjectVector(String name) {
        Vector<T> objects = new Vector<>();
        for (Object k : getVector(name)) {
            if (k instanceof ClientServerObjectKey) {
                objects.add((T) ((ClientServerObjectKey) k).getObject());
            }
        }
        return objects;
    }

    public String getString(String name) {
        Object v = getProperty(name);
        return v == null ? "" : v.toString();
    }

    /** The enum value stored under the name, or the type's first constant when unset. */
    public <E extends Enum<E>> E getEnum(String name, Class<E> type) {
        Object v = getProperty(name);
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof String) {
            return Enum.valueOf(type, (String) v);
        }
        E[] all = type.getEnumConstants();
        return all.length == 0 ? null : all[0];
    }

    /** Writes the value and fires a PropertyChangeEvent under its name. */
    public void set(String name, Object value) {
        Object old;
        synchronized (_properties) {
            old = _properties.put(name, value);
        }
        fire(name, old, value);
        if (_key != null && !Objects.equals(old, value)) {
            getServer().written(this, name);
        }
    }

    /** Writes the value without firing. */
    public void setSilently(String name, Object value) {
        synchronized (_properties) {
            _properties.put(name, value);
        }
    }

    /** Copies the other object's property values onto this one, and those of its named children onto this one's. */
    public void copyProperties(ClientServerObject other) {
        Map<String, Object> values;
        synchronized (other._properties) {
            values = new LinkedHashMap<>(other._properties);
        }
        values.forEach(this::set);
        for (ClientServerObject c : other.getNamedChildren()) {
            ClientServerObject mine;
            synchronized (_children) {
                mine = _children.get(c.getPresentationName());
            }
            if (mine == null) {
                mine = getObjectRegistry().create(c.getClass(), this, c.getPresentationName());
                putClientServerObject(c.getPresentationName(), mine);
            }
            mine.copyProperties(c);
        }
    }

    // ----- children -----

    /**
     * The object set under that name (a reference, may be null), else the child of that name, made on
     * first use of the class that its caller declares: the class the
     * caller casts the result to, else the calling getter's return type, else the return type of the
     * getter named "get" + name.
     */
    public ClientServerObject getClientServerObject(String name) {
        synchronized (_properties) {
            Object ref = _properties.get(name);
            if (_properties.containsKey(name) && (ref == null || ref instanceof ClientServerObject)) {
                return (ClientServerObject) ref;
            }
            if (ref instanceof ClientServerObjectKey) {
                return ((ClientServerObjectKey) ref).getObject();
            }
        }
        synchronized (_children) {
            ClientServerObject child = _children.get(name);
            if (child != null) {
                return child;
            }
        }
        Class<? extends ClientServerObject> type = childTypeOfCaller(name);
        ClientServerObject child = getObjectRegistry().create(type, this, name);
        synchronized (_children) {
            ClientServerObject other = _children.putIfAbsent(name, child);
            return other != null ? other : child;
        }
    }

    /** Puts an object made by the creator of this one into its named slot. */
    public void putClientServerObject(String name, ClientServerObject child) {
        child.attach(this, name);
        synchronized (_children) {
            _children.put(name, child);
        }
    }

    public boolean hasClientServerObject(String name) {
        synchronized (_children) {
            return _children.containsKey(name);
        }
    }

    /** The first child that is of the given class, or null. */
    public <T> T has(Class<T> type) {
        for (Object o : getNamedChildren()) {
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        return null;
    }

    private Class<? extends ClientServerObject> childTypeOfCaller(String name) {
        Optional<StackWalker.StackFrame> frame = WALKER.walk(frames -> frames
                .filter(f -> !f.getDeclaringClass().equals(ClientServerObject.class))
                .findFirst());
        if (frame.isPresent()) {
            Class<?> cast = CallerCast.of(frame.get());
            if (cast != null && concrete(cast)) {
                return cast.asSubclass(ClientServerObject.class);
            }
            Class<?> c = frame.get().getDeclaringClass();
            Class<? extends ClientServerObject> t = concreteReturnType(c, frame.get().getMethodName(),
                    frame.get().getMethodType().parameterCount());
            if (t == null) {
                t = concreteReturnType(getClass(), "get" + name, 0);
            }
            if (t != null) {
                return t;
            }
        }
        return ClientServerObject.class;
    }

    private static boolean concrete(Class<?> type) {
        return ClientServerObject.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())
                && !type.isInterface();
    }

    private static Class<? extends ClientServerObject> concreteReturnType(Class<?> c, String method, int params) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == params && !m.isBridge()
                        && concrete(m.getReturnType())) {
                    return m.getReturnType().asSubclass(ClientServerObject.class);
                }
            }
        }
        return null;
    }

    /** The objects shown under this one in the tree: none by default; a class that shows children lists them. */
    public Collection<Object> getChildren() {
        return new ArrayList<>();
    }

    /** Whether the tree shows nothing under this object. */
    public boolean isEmpty() {
        return getChildren().isEmpty();
    }

    /** The classpath path of the icon of this object's node; null for the default icon. */
    protected String getIconResourcePath() {
        return null;
    }

    public Collection<ClientServerObject> getNamedChildren() {
        synchronized (_children) {
            return new ArrayList<>(_children.values());
        }
    }

    /** Drops this object from the registry, with its children. */
    public void dispose() {
        for (ClientServerObject c : getNamedChildren()) {
            c.dispose();
        }
        disconnect();
    }

    /** Lets go of this one object on the client: it leaves the registry. Overrides drop their listeners first. */
    public void disconnect() {
        getObjectRegistry().unregister(this);
    }

    // ----- events -----

    public void addPropertyChangeListener(PropertyChangeListener l) {
        _changes.addPropertyChangeListener(l);
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener l) {
        _changes.addPropertyChangeListener(name, l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        _changes.removePropertyChangeListener(l);
    }

    public void removePropertyChangeListener(String name, PropertyChangeListener l) {
        _changes.removePropertyChangeListener(name, l);
    }

    protected void firePropertyChange(String name) {
        _changes.firePropertyChange(name, null, getProperty(name) == null ? name : getProperty(name));
        _changed.notifyObservers(name);
    }

    /** Fires a change of the property named under "property" in the given message. */
    public void firePropertyChange(NeoProperty message) {
        firePropertyChange(message.getString("property"));
    }

    /** Fires a change of the named property to the given value (the map is not written). */
    protected void firePropertyChange(String name, Object value) {
        fire(name, null, value);
    }

    /** The server sent new values for this object: they go into the map, each fired. */
    public void clientUpdate(NeoProperty values) {
        for (String name : values.keySet()) {
            set(name, values.get(name));
        }
    }

    private void fire(String name, Object old, Object value) {
        _changes.firePropertyChange(name, old, value);
        _changed.notifyObservers(name);
    }

    public NeoSubject getChangedObservable() {
        return _changed;
    }

    public NeoSubject getPropertyChangeObservable() {
        return _changed;
    }

    // ----- server -----

    public NeoProperty execute(String command) {
        return execute(command, new NeoProperty());
    }

    public NeoProperty execute(String command, NeoProperty args) {
        return getServer().execute(this, command, args, false);
    }

    public NeoProperty executeAndWait(String command) {
        return executeAndWait(command, new NeoProperty());
    }

    public NeoProperty executeAndWait(String command, NeoProperty args) {
        return getServer().execute(this, command, args, true);
    }

    // ----- journal -----

    /** The Java expression that reaches this object from the simulation in a macro. */
    public String asJournalSymbol() {
        return _parent == null ? "simulation_0" : _parent.journalChild(this);
    }

    /** The Java expression that reaches the given child of this object. */
    public String journalChild(ClientServerObject child) {
        return child.getTypeCast(asJournalSymbol() + ".getClientServerObject(\"" + child.getPresentationName() + "\")");
    }

    public String getJournalClassName() {
        return getClass().getSimpleName();
    }

    public String getTypeCast(String expression) {
        return "((" + getJournalClassName() + ") " + expression + ")";
    }

    @Override
    public String toJournal() {
        return asJournalSymbol();
    }

    public void methodToJournal(String method) {
        methodToJournal(method, new NeoJournableArgument[0]);
    }

    public void methodToJournal(String method, NeoJournableArgument[] args) {
        getObjectRegistry().getJournal().add(call(method, args) + ";");
    }

    public void methodToJournal(String method, ClientServerObject result, Class<?> resultClass) {
        methodToJournal(method, new NeoJournableArgument[0], result, resultClass);
    }

    public void methodToJournal(String method, NeoJournableArgument[] args, ClientServerObject result,
            Class<?> resultClass) {
        String type = resultClass.getSimpleName();
        String var = Character.toLowerCase(type.charAt(0)) + type.substring(1) + "_"
                + (result == null ? "null" : result.getObjectKey().getId());
        getObjectRegistry().getJournal().add(type + " " + var + " = " + call(method, args) + ";");
    }

    private String call(String method, NeoJournableArgument[] args) {
        String list = args == null ? "" : java.util.Arrays.stream(args)
                .map(a -> a == null ? "null" : a.toJournal()).collect(Collectors.joining(", "));
        return asJournalSymbol() + "." + method + "(" + list + ")";
    }

    @Override
    public String toString() {
        return getPresentationName();
    }

    /** Drops the named child (the server deleted it). */
    public void removeClientServerObject(String name) {
        synchronized (_children) {
            _children.remove(name);
        }
    }
}
