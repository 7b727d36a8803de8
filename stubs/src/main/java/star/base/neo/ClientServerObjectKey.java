// Stand-in for the host program's ClientServerObjectKey: names an object in the simulation's registry.
package star.base.neo;

import java.util.Objects;

public class ClientServerObjectKey {

    private final ObjectRegistry _registry;
    private final int _id;
    private ClientServerObject _parent;
    private String _name;

    public ClientServerObjectKey(ObjectRegistry registry, int id) {
        _registry = registry;
        _id = id;
    }

    /** The parent and name the object of this key is made under, known while its constructor runs. */
    ClientServerObjectKey under(ClientServerObject parent, String name) {
        _parent = parent;
        _name = name;
        return this;
    }

    ClientServerObject getIntendedParent() {
        return _parent;
    }

    String getIntendedName() {
        return _name;
    }

    public ClientServerObject getObject() {
        return _registry.getObject(_id);
    }

    public ObjectRegistry getRegistry() {
        return _registry;
    }

    public int getId() {
        return _id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClientServerObjectKey && ((ClientServerObjectKey) o)._id == _id
                && ((ClientServerObjectKey) o)._registry == _registry;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(_registry), _id);
    }

    @Override
    public String toString() {
        return "#" + _id;
    }
}
