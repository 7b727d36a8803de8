// Stand-in for the host program's GraphicalSourceEditorPanel: a SourceEditorPanel tied to the tree node it edits.
package star.coremodule.ui;

import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;

public abstract class GraphicalSourceEditorPanel extends SourceEditorPanel {

    private StarBeanNode _node;

    public void setNode(StarBeanNode node) {
        _node = node;
    }

    /** Selects the object's node in the tree: below the panel's node, else anywhere in the simulation's tree. */
    public void selectNodeFor(Object obj) {
        if (_node != null) {
            _node.selectNodeFor(obj);
            return;
        }
        SimulationProcessObject spo = getSimulationProcessObject() != null ? getSimulationProcessObject()
                : SimulationProcessObject.getActive();
        if (spo != null) {
            SimulationView view = spo.getSimulationProcessNode().getSimulationView();
            view.selectNode(view.lookupNode(obj));
        }
    }
}
