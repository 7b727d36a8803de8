// Stand-in for the host program's AuxiliarySelectHandler: extra pick handling in a scene (no picks come from a view here).
package star.vis;

import java.awt.event.MouseEvent;

import star.vis.scenegraph.DrawableScene;

public class AuxiliarySelectHandler {

    /** True when the click is handled. */
    public boolean handleClick(MouseEvent e, DrawableScene ds) {
        return false;
    }

    public boolean handleRubberBoxSelect(double xmin, double xmax, double ymin, double ymax, int modifiers,
            DrawableScene ds) {
        return false;
    }

    /** The bounds of what the handler has selected; null when nothing is. */
    public double[] getSelectedBounds() {
        return null;
    }
}
