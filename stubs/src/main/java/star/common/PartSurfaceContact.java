// Stand-in for the host program's PartSurfaceContact: a contact between two part surfaces.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class PartSurfaceContact extends SimulationObject {

    public PartSurfaceContact(ClientServerObjectKey key) {
        super(key);
    }

    public PartSurfaceContactManager getManager() {
        return (PartSurfaceContactManager) getParent();
    }

    public PartSurface getPartSurface0() {
        return surface("PartSurface0");
    }

    public PartSurface getPartSurface1() {
        return surface("PartSurface1");
    }

    private PartSurface surface(String name) {
        Object v = getProperty(name);
        if (v instanceof ClientServerObjectKey) {
            v = ((ClientServerObjectKey) v).getObject();
        }
        return v instanceof PartSurface ? (PartSurface) v : null;
    }
}
