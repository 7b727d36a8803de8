// Stand-in for the host program's NodeHighlightItemHandler: turns selected tree nodes into the objects a scene highlights.
package star.vis;

import java.util.Collection;

import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;

public abstract class NodeHighlightItemHandler {

    /** An object to highlight and whether a displayer of the scene shows it. */
    public record ObjectDisplayerTuple(ClientServerObject object, boolean hasDisplayer) {
    }

    protected abstract void getObjectsAndDisplayersForNodes(Node[] nodes,
            Collection<ObjectDisplayerTuple> objectsAndDisplayers);
}
