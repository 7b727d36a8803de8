// Stand-in for the host program's PartCurve: a named curve of a part, held by its PartCurveManager.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class PartCurve extends GeometryObject {

    public PartCurve(ClientServerObjectKey key) {
        super(key);
    }

    public PartCurveManager getManager() {
        return (PartCurveManager) getParent();
    }

    public GeometryPart getPart() {
        return (GeometryPart) parentGeometryObject();
    }
}
