// Stand-in for the host program's VolumeShape: a shape bounding a volume, editable with a widget in a scene.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.vis.Scene;

public class VolumeShape extends SimulationObject {

    /** The scene the editor widget is shown in, or null. */
    private Scene _widgetScene;

    public VolumeShape(ClientServerObjectKey key) {
        super(key);
    }

    public boolean isShowingEditor() {
        return getBoolean("ShowingEditor");
    }

    public void setShowWidgetInScene(boolean show, Scene scene) {
        _widgetScene = show ? scene : null;
        set("ShowingEditor", show);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void destroy() {
        if (getParent() instanceof ClientServerObjectManager) {
            ((ClientServerObjectManager) getParent()).remove(this);
        }
    }
}
