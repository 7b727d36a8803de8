// Stand-in for the host program's UpdatingMenu: a menu of its model's new types that follows the model.
package star.coremodule.actions;

import java.io.IOException;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.openide.util.Exceptions;
import org.openide.util.datatransfer.NewType;

public class UpdatingMenu extends JMenu {

    private final ActSubMenuModel _model;

    public UpdatingMenu(Action action, ActSubMenuModel model, boolean popup) {
        _model = model;
        model.addMenu(this::update);
        update();
    }

    private void update() {
        removeAll();
        for (NewType type : _model.getTypes()) {
            JMenuItem item = new JMenuItem(type.getName());
            item.addActionListener(e -> {
                try {
                    type.create();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            });
            add(item);
        }
        setEnabled(_model.isEnabled() && _model.getCount() > 0);
    }
}
