// Stand-in for the host program's PartContact: a contact between two parts, with its surface contacts.
package star.common;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObjectKey;

public class PartContact extends SimulationObject {

    public PartContact(ClientServerObjectKey key) {
        super(key);
    }

    public GeometryPart getPart1() {
        return part("Part1");
    }

    public GeometryPart getPart2() {
        return part("Part2");
    }

    private GeometryPart part(String name) {
        Object v = getProperty(name);
        if (v instanceof ClientServerObjectKey) {
            v = ((ClientServerObjectKey) v).getObject();
        }
        return v instanceof GeometryPart ? (GeometryPart) v : null;
    }

    /** The surface contacts. */
    @Override
    public Collection<Object> getChildren() {
        PartSurfaceContactManager m = has(PartSurfaceContactManager.class);
        return m == null ? new ArrayList<>() : new ArrayList<>(m.getObjects());
    }
}
