// Stand-in for the host program's SeedPointType: the New menu entry of a seed point manager's node.
package star.common.ui;

import org.openide.util.datatransfer.NewType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.common.SeedPointManager;

public class SeedPointType extends NewType {

    private final ClientServerObjectManagerNode _node;

    public SeedPointType(ClientServerObjectManagerNode node) {
        _node = node;
    }

    @Override
    public String getName() {
        return "Seed Point";
    }

    /** Makes a seed point through the node's manager (its node appears with the manager's change). */
    @Override
    public void create() {
        ((SeedPointManager) _node.getClientServerObject()).createSeedPoint();
    }
}
