// Stand-in for the host program's PartGroup: the parts a region or displayer holds, optionally by a query.
package star.common;

import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class PartGroup extends ManagerWithFilterModel<NamedObject> {

    public PartGroup(ClientServerObjectKey key) {
        super(key);
    }

    public Collection<NamedObject> getParts() {
        return getObjects();
    }

    public void addPart(NamedObject part) {
        addObject(part);
    }

    public void removePart(NamedObject part) {
        removeObjects(List.of(part));
    }

    public void removeParts(Collection<NamedObject> parts) {
        removeObjects(parts);
    }

    /** Whether the parts are picked by a query (kept under "Query") rather than by hand. */
    public boolean hasQuery() {
        return getProperty("Query") != null;
    }
}
