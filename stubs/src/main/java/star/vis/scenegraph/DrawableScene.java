// Stand-in for the host program's DrawableScene: a scene's view; there is no camera, so points map to themselves.
package star.vis.scenegraph;

import star.common.Vector3;

public class DrawableScene {

    private final SelectTool _selectTool = new SelectTool();

    public SelectTool getSelectTool() {
        return _selectTool;
    }

    public Vector3 projectNormalizedScreenCoordsToScreenPixel(Vector3 p) {
        return p;
    }
}
