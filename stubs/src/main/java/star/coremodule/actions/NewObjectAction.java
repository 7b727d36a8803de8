// Stand-in for the host program's NewObjectAction: the "New" submenu of the selected node's new types.
package star.coremodule.actions;

import java.io.IOException;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.openide.awt.Mnemonics;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.datatransfer.NewType;

import star.locale.annotation.StarAction;

@StarAction(display = "New")
public class NewObjectAction extends ActiveSimulationAction {

    private NewType[] types() {
        Node n = lookupObject(Node.class);
        return n == null ? new NewType[0] : n.getNewTypes();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && types().length > 0);
    }

    /** Creates the only new type; with several the submenu chooses. */
    @Override
    public void performAction() {
        NewType[] types = types();
        if (types.length == 1) {
            create(types[0]);
        }
    }

    private static void create(NewType type) {
        try {
            type.create();
        } catch (IOException e) {
            Exceptions.printStackTrace(e);
        }
    }

    @Override
    protected JMenuItem getMenuPresenter(Action action) {
        return getPopupPresenter(action);
    }

    @Override
    protected JMenuItem getPopupPresenter(Action action) {
        JMenu menu = new JMenu();
        Mnemonics.setLocalizedText(menu, getName());
        for (NewType type : types()) {
            JMenuItem item = new JMenuItem(type.getName());
            item.addActionListener(e -> create(type));
            menu.add(item);
        }
        menu.setEnabled(isEnabled());
        return menu;
    }
}
