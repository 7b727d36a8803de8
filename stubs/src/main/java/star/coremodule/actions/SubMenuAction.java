// Stand-in for the host program's SubMenuAction: a menu entry that opens the submenu of getActions().
package star.coremodule.actions;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.openide.awt.Mnemonics;
import org.openide.util.actions.Presenter;
import org.openide.util.actions.SystemAction;

public class SubMenuAction extends ActiveSimulationAction {

    public boolean useIcon() {
        return true;
    }

    @Override
    public void performAction() {
    }

    @Override
    protected JMenuItem getMenuPresenter(Action action) {
        return createMenu(false);
    }

    @Override
    protected JMenuItem getPopupPresenter(Action action) {
        return createMenu(true);
    }

    /** Null entries become separators; a getActions() that fails leaves the submenu empty. */
    private JMenu createMenu(boolean popup) {
        JMenu menu = new JMenu();
        Mnemonics.setLocalizedText(menu, getName());
        if (useIcon()) {
            menu.setIcon(getIcon());
        }
        SystemAction[] actions;
        try {
            actions = getActions();
        } catch (RuntimeException e) {
            // e.g. an entry named by the class of a module that is not loaded
            Logger.getLogger(getClass().getName()).log(Level.INFO, "submenu entries unavailable: " + e);
            actions = new SystemAction[0];
        }
        for (SystemAction a : actions) {
            if (a == null) {
                menu.addSeparator();
            } else if (popup && a instanceof Presenter.Popup) {
                menu.add(((Presenter.Popup) a).getPopupPresenter());
            } else if (a instanceof Presenter.Menu) {
                menu.add(((Presenter.Menu) a).getMenuPresenter());
            } else {
                menu.add(new JMenuItem(a));
            }
        }
        menu.setEnabled(isEnabled() && menu.getItemCount() > 0);
        return menu;
    }
}
