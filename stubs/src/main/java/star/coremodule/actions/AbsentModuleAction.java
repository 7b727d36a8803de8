// Stand-in for an action of a host module that is not loaded: disabled, and left out of menus and tool bars.
package star.coremodule.actions;

import java.awt.Component;

import javax.swing.JMenuItem;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public class AbsentModuleAction extends CallableSystemAction {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void performAction() {
    }

    @Override
    public JMenuItem getMenuPresenter() {
        JMenuItem item = new JMenuItem();
        item.setVisible(false);
        return item;
    }

    @Override
    public JMenuItem getPopupPresenter() {
        return getMenuPresenter();
    }

    @Override
    public Component getToolbarPresenter() {
        return getMenuPresenter();
    }
}
