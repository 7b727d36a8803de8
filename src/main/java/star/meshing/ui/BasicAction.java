package star.meshing.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * An action of a surface mesh widget panel: the tip is its description, and key bindings work
 * anywhere in the panel's window while the action is enabled.
 */
public abstract class BasicAction extends AbstractAction {

    private final SurfaceMeshWidgetPanel _panel;

    public BasicAction(String tip, SurfaceMeshWidgetPanel panel) {
        _panel = panel;
        putValue(SHORT_DESCRIPTION, tip);
    }

    public void addKeyBinding(int keyCode, int modifiers, boolean onKeyRelease) {
        KeyStroke key = KeyStroke.getKeyStroke(keyCode, modifiers, onKeyRelease);
        putValue(ACCELERATOR_KEY, key);
        _panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, this);
        _panel.getActionMap().put(this, this);
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (isEnabled()) {
            actionPerformedSpecific(e);
        }
    }

    public abstract void actionPerformedSpecific(ActionEvent e);
}
