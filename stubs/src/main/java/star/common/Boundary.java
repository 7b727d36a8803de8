// Stand-in for the host program's Boundary: a boundary of a region, made of part surfaces or curves.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class Boundary extends SimulationObject {

    public Boundary(ClientServerObjectKey key) {
        super(key);
    }

    public boolean isShellEdge() {
        return getBoolean("ShellEdge");
    }

    public GeometryPartEntityGroup getGeometryPartEntityGroup() {
        return (GeometryPartEntityGroup) getClientServerObject("GeometryPartEntityGroup");
    }
}
