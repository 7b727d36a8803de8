// Stand-in for the host program's PartPointManager: a part's points.
package star.common;

import java.util.Collection;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoStringArg;

public class PartPointManager extends ClientServerObjectManager<PartPoint> {

    public PartPointManager(ClientServerObjectKey key) {
        super(key);
    }

    public GeometryPart getPart() {
        return (GeometryPart) getParent();
    }

    public Collection<PartPoint> getPartPoints() {
        return getObjects();
    }

    public PartPoint createEmptyPartPoint(String name) {
        PartPoint p = createObject(PartPoint.class, name);
        methodToJournal("createEmptyPartPoint", new NeoJournableArgument[] {new NeoStringArg(name)}, p,
                PartPoint.class);
        return p;
    }
}
