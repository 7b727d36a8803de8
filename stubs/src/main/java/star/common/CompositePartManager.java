// Stand-in for the host program's CompositePartManager: the child parts of a composite part.
package star.common;

import java.util.Collection;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class CompositePartManager extends ClientServerObjectManager<GeometryPart> {

    public CompositePartManager(ClientServerObjectKey key) {
        super(key);
    }

    public Collection<GeometryPart> getParts() {
        return getObjects();
    }

    public CompositePart getParentPart() {
        return (CompositePart) getParent();
    }
}
