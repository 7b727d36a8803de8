package star.meshing.ui;

import javax.swing.JPanel;

/**
 * Base of the controls that specify the surface new faces go to.
 */
public abstract class SpecifySurfaceSelectorBase extends JPanel {

    protected final SurfaceMeshWidgetPanel _panel;

    public SpecifySurfaceSelectorBase(SurfaceMeshWidgetPanel panel) {
        _panel = panel;
    }

    /**
     * Rereads the widget's active entities and clears the choice.
     */
    public abstract void reset();
}
