package star.meshing.ui;

import star.meshing.PartSurfaceMeshWidget;
import star.meshing.SurfaceMeshWidget;

/**
 * A task pane of a surface mesh widget panel; it takes the widget from its panel.
 */
public abstract class SurfaceMeshWidgetPane extends DNDTaskPane {

    private final SurfaceMeshWidgetPanel _panel;

    public SurfaceMeshWidgetPane(SurfaceMeshWidgetPanel panel, String title) {
        _panel = panel;
        setTitle(title);
    }

    public SurfaceMeshWidgetPanel getPanel() {
        return _panel;
    }

    public SurfaceMeshWidget getWidget() {
        return _panel.getWidget();
    }

    public PartSurfaceMeshWidget getPartWidget() {
        return _panel.getPartWidget();
    }

    /**
     * Called when the panel closes; this does nothing here.
     */
    public void onClose() {
    }
}
