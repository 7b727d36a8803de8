// Stand-in for the host program's SelectTool: picks objects under a point of a scene's view; there is no view, so nothing is under any point.
package star.vis.scenegraph;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.common.Representation;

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

    /** The object under the pixel, or null. */
    public PickResult pickNode(int x, int y) {
        return null;
    }

    /** The cell of one of the pick list's objects within the tolerance of the pixel, or null. */
    public PickResult pickCell(int x, int y, double tolerance, Vector<Object> pickList) {
        return null;
    }
}
