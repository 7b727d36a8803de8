// Stand-in for the host program's OriginalNodeCookie: finds the node behind a node of the window.
package star.coremodule.actions;

import org.openide.nodes.Node;

public final class OriginalNodeCookie {

    private OriginalNodeCookie() {
    }

    /** The stand-in's window shows the nodes themselves, not copies, so a node is its own original. */
    public static Node getOriginalFrom(Node node) {
        return node;
    }
}
