// Stand-in for the host's object registry: every object of one simulation by key, with its server and journal.
package star.base.neo;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ObjectRegistry {

    private final Map<Integer, ClientServerObject> _objects = new ConcurrentHashMap<>();
    private final AtomicInteger _next = new AtomicInteger();
    private final ServerConnection _server = new ServerConnection(this);
    private final NeoJournal _journal = new NeoJournal();

    public ServerConnection getServer() {
        return _server;
    }

    public NeoJournal getJournal() {
        return _journal;
    }

    public ClientServerObject getObject(int id) {
        return _objects.get(id);
    }

    public java.util.Collection<ClientServerObject> getObjects() {
        return new java.util.ArrayList<>(_objects.values());
    }

    /** Makes an object of the given class, of its (ClientServerObjectKey) constructor, under the given parent. */
    public <T extends ClientServerObject> T create(Class<T> type, ClientServerObject parent, String name) {
        ClientServerObjectKey key = newKey().under(parent, name);
        T obj;
        try {
            Constructor<T> c = type.getDeclaredConstructor(ClientServerObjectKey.class);
            c.setAccessible(true);
            obj = c.newInstance(key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make an object of " + type.getName(), e);
        }
        obj.attach(parent, name);
        return obj;
    }

    public ClientServerObjectKey newKey() {
        return new ClientServerObjectKey(this, _next.getAndIncrement());
    }

    void register(ClientServerObject obj) {
        _objects.put(obj.getObjectKey().getId(), obj);
    }

    void unregister(ClientServerObject obj) {
        _objects.remove(obj.getObjectKey().getId());
    }
}
