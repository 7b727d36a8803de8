/*
 * Starts interactive creation of a block part. It loads meshing into the simulation, then builds a
 * block editor panel bound to the selected bean node. The panel is shown inside the current scene
 * as a widget panel in create mode, or in a separate dialog when that cannot be done.
 */
package star.meshing.actions;

import star.common.Simulation;
import star.coremodule.StarBeanNode;
import star.coremodule.ui.SourceEditorDialog;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarAction;
import star.meshing.ui.SimpleBlockPartEditorPanel;
import star.vis.Scene;

@StarAction(display = "Block")
public class CreateSimpleBlockPartAction extends SimpleShapePartAction {

    public void performAction() {
        Simulation sim = getSimulationProcessObject().getSimulation();
        sim.loadMeshing();

        SourceEditorPanel sep = new SimpleBlockPartEditorPanel((StarBeanNode) lookupObject(StarBeanNode.class));

        Scene scene = getCurrentScene();

        if (scene == null || scene.isEditingPart()) {
            // No scene, or the scene is already editing a part: use a separate dialog
            new SourceEditorDialog(sep).show(null);
        } else {
            sep.setScene(scene);
            scene.setWidgetPanel(sep);
            // Marking the scene as editing makes a later shape action see isEditingPart and open a
            // dialog instead of replacing this panel.
            scene.setEditingPart(true);
            scene.setWidgetPanelToCreateMode();
            scene.showWidgetPanel();
        }
    }
}
