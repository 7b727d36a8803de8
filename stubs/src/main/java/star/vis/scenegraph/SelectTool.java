// Stand-in for the host program's SelectTool: picks objects under a point of a scene's view; with no view, the part surfaces and curves selected in the tree are what lies under it.
package star.vis.scenegraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;
import star.common.PartCurve;
import star.common.PartSurface;
import star.common.Representation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;

public class SelectTool {

    /** What a pick found. */
    public static class PickResult {

        private final ClientServerObject _object;

        public PickResult(ClientServerObject object) {
            _object = object;
        }

        public ClientServerObject getClientServerObject() {
            return _object;
        }
    }

    /** The objects a pick may find, as drawn through the representation. */
    public static Vector<Object> getPickList(Collection<?> objects, Representation rep) {
        return new Vector<>(objects);
    }

    /** The object under the pixel, or null: the x-th part surface or curve selected in the tree. */
    public PickResult pickNode(int x, int y) {
        List<ClientServerObject> picked = new ArrayList<>();
        SimulationProcessObject spo = SimulationProcessObject.getActive();
        for (Node n : spo == null ? new Node[0] : spo.getSelectedNodes()) {
            Object o = n instanceof StarBeanNode ? ((StarBeanNode) n).getObject() : null;
            if (o instanceof PartSurface || o instanceof PartCurve) {
                picked.add((ClientServerObject) o);
            }
        }
        return x >= 0 && x < picked.size() ? new PickResult(picked.get(x)) : null;
    }

    /** The object under the pixel when it is one of the pick list's, else null. */
    public PickResult pickCell(int x, int y, double tolerance, Vector<Object> pickList) {
        PickResult pick = pickNode(x, y);
        return pick != null && pickList.contains(pick.getClientServerObject()) ? pick : null;
    }
}
