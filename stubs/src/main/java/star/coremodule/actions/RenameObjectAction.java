// Stand-in for the host program's RenameObjectAction: asks a new name for the one selected node.
package star.coremodule.actions;

import java.util.Collection;

import javax.swing.JOptionPane;

import org.openide.nodes.Node;

import star.locale.annotation.StarAction;

@StarAction(display = "Rename...")
public class RenameObjectAction extends ActiveSimulationAction {

    private Node node() {
        Collection<Node> nodes = lookupObjects(Node.class);
        return nodes.size() == 1 ? nodes.iterator().next() : null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        Node n = enabled ? node() : null;
        super.setEnabled(n != null && n.canRename());
    }

    @Override
    public void performAction() {
        Node n = node();
        if (n != null) {
            String name = JOptionPane.showInputDialog(null, getName(), n.getName());
            if (name != null && !name.trim().isEmpty()) {
                n.setName(name.trim());
            }
        }
    }
}
