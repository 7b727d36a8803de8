// Stand-in for the host program's ButtonAction: a button's action with tool tip, key binding on its panel and icon.
package star.vis.ui;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public abstract class ButtonAction extends AbstractAction {

    private final JComponent _owner;

    protected ButtonAction(String toolTip, JComponent owner) {
        _owner = owner;
        putValue(SHORT_DESCRIPTION, toolTip);
    }

    /** Binds the key to this action on the owner panel, in its window when inWindow is set. */
    public void addKeyBinding(int keyCode, int modifiers, boolean inWindow) {
        KeyStroke key = KeyStroke.getKeyStroke(keyCode, modifiers);
        _owner.getInputMap(inWindow ? JComponent.WHEN_IN_FOCUSED_WINDOW
                : JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, this);
        _owner.getActionMap().put(this, this);
        putValue(ACCELERATOR_KEY, key);
    }

    /** The icon is the image of that name next to the subclass; none when there is no such image. */
    public void addActionIcon(String name) {
        URL url = getClass().getResource(name);
        if (url != null) {
            putValue(SMALL_ICON, new ImageIcon(url));
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        actionPerformedSpecific(e);
    }

    public abstract void actionPerformedSpecific(ActionEvent e);
}
