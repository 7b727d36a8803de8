/*
 * Starts interactive creation of a cone part: after loading meshing, a cone creation panel bound
 * to the selected bean node is placed in the current scene in create mode. When there is no scene,
 * or the scene is already editing a part, the panel goes into a separate dialog instead.
 */
package star.meshing.actions;

import star.common.Simulation;
import star.coremodule.StarBeanNode;
import star.coremodule.ui.SourceEditorDialog;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarAction;
import star.meshing.ui.SimpleConePartCreatePanel;
import star.vis.Scene;

@StarAction(display = "Cone")
public class CreateSimpleConePartAction extends SimpleShapePartAction {

    public void performAction() {
        Simulation sim = getSimulationProcessObject().getSimulation();
        sim.loadMeshing();

        SourceEditorPanel panEditor = new SimpleConePartCreatePanel(
                (StarBeanNode) lookupObject(StarBeanNode.class));

        Scene scene = getCurrentScene();

        if (scene == null || scene.isEditingPart()) {
            // No scene, or the scene is already editing a part: use a separate dialog
            new SourceEditorDialog(panEditor).show(null);
        } else {
            panEditor.setScene(scene);
            scene.setWidgetPanel(panEditor);
            // While this flag is set, other shape actions fall back to a dialog rather than taking
            // over the scene's widget panel.
            scene.setEditingPart(true);
            scene.setWidgetPanelToCreateMode();
            scene.showWidgetPanel();
        }
    }
}
