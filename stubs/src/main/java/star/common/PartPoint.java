// Stand-in for the host program's PartPoint: a named point of a part, held by its PartPointManager.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class PartPoint extends GeometryObject {

    public PartPoint(ClientServerObjectKey key) {
        super(key);
    }

    public PartPointManager getManager() {
        return (PartPointManager) getParent();
    }

    public GeometryPart getPart() {
        return (GeometryPart) parentGeometryObject();
    }
}
