// Stand-in for the host program's SimulationView: the simulation tree (an explorer view over the nodes) and its selection.
package star.coremodule.ui;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Node;

public class SimulationView extends JPanel implements ExplorerManager.Provider {

    private final ExplorerManager _manager = new ExplorerManager();
    private final BeanTreeView _tree = new BeanTreeView();

    public SimulationView(Node root) {
        super(new BorderLayout());
        _tree.setRootVisible(true);
        add(_tree, BorderLayout.CENTER);
        _manager.setRootContext(root);
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return _manager;
    }

    public void deselectAll() {
        selectNodes(new Node[0]);
    }

    /** The node under the root whose lookup holds the object, or null. */
    public Node lookupNode(Object obj) {
        return obj == null ? null : find(_manager.getRootContext(), obj);
    }

    private static Node find(Node n, Object obj) {
        if (n.getLookup().lookupAll(obj.getClass()).contains(obj)) {
            return n;
        }
        for (Node c : n.getChildren().getNodes(true)) {
            Node found = find(c, obj);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void selectAndExpandNode(Node n) {
        if (n != null) {
            _tree.expandNode(n);
            selectNodes(new Node[] {n});
        }
    }

    public void selectNode(Node n) {
        selectNodes(n == null ? new Node[0] : new Node[] {n});
    }

    public void selectNodes(Node[] nodes) {
        try {
            _manager.setSelectedNodes(nodes);
        } catch (PropertyVetoException | IllegalArgumentException e) {
            // the selection stays as it was
        }
    }
}
