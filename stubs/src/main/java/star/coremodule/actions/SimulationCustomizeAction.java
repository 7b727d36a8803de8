// Stand-in for the host program's SimulationCustomizeAction: shows the property sheet of the selected nodes.
package star.coremodule.actions;

import javax.swing.JDialog;

import org.openide.explorer.propertysheet.PropertySheet;
import org.openide.nodes.Node;

import star.locale.annotation.StarAction;

@StarAction(display = "Edit...")
public class SimulationCustomizeAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && !lookupObjects(Node.class).isEmpty());
    }

    @Override
    public void performAction() {
        PropertySheet sheet = new PropertySheet();
        sheet.setNodes(lookupObjects(Node.class).toArray(new Node[0]));
        JDialog dialog = new JDialog();
        dialog.setTitle(getName());
        dialog.add(sheet);
        dialog.setSize(420, 480);
        dialog.setVisible(true);
    }
}
