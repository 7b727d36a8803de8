// Stand-in for the host program's RefreshAction: re-reads the children of the selected nodes.
package star.coremodule.actions;

import star.coremodule.StarBeanNode;
import star.locale.annotation.StarAction;

@StarAction(display = "Refresh")
public class RefreshAction extends ActiveSimulationAction {

    @Override
    public void performAction() {
        for (StarBeanNode n : lookupObjects(StarBeanNode.class)) {
            n.updateChildrenNodes();
        }
    }
}
