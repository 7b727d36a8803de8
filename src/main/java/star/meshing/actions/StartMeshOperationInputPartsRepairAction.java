/*
 * Opens the surface repair dialog for the input parts of a selected mesh operation within the
 * current scene. Enabling is decided in stages: an open scene editing a part, or a selected scene
 * whose simulation node has the solid modeler multiview description, disables the action before
 * the requested state is even considered.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Iterator;

import star.common.GeometryObjectGroup;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.actions.CurrentSceneAction;
import star.coremodule.ui.SolidModelerMultiviewDesc;
import star.locale.annotation.StarAction;
import star.meshing.MeshOperation;
import star.meshing.ui.StartPartSurfaceMeshRepairDialog;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display="Repair Input Surface...")

public class StartMeshOperationInputPartsRepairAction
  extends CurrentSceneAction
{
  public void performAction()
  {
    MeshOperation meshOp = (MeshOperation) lookupObject(MeshOperation.class);
    // With no mesh operation in the selection the action does nothing.
    if (meshOp!=null)
    {
      new StartPartSurfaceMeshRepairDialog(meshOp, getCurrentScene()).show(getSimulationProcessObject());
    }
  }

  /**
   * Scans every open scene, not just the selected one, so part editing in any scene blocks the
   * action.
   */
  protected boolean isEditingAnyScene()
  {
    for (Scene scene: VisRegistry.getDefault().getAllOpenScenes())
    {
      if (scene.isEditingPart())
        return true;
    }
    return false;
  }

  public void setEnabled(boolean enabled)
  {
    if (isEditingAnyScene())
    {
      super.setEnabled(false);
      return;
    }

    //Disable while the selected scene's simulation uses the solid modeler multiview
    Scene selectedScene = VisRegistry.getDefault().getSelectedScene();
    if (selectedScene != null)
    {
      SimulationProcessNode spn = SimulationProcessNodeManager.getSingleton().getSimulationNode(
          selectedScene.getSimulation());
      if (spn != null)
      {
        if (spn.getDescription(SolidModelerMultiviewDesc.class) instanceof SolidModelerMultiviewDesc )
        {
          super.setEnabled(false);
          return;
        }
      }
    }

    if (!enabled)
    {
      super.setEnabled(enabled);
    }
    else
    {
      Collection<MeshOperation> mops = this.lookupObjects(MeshOperation.class);
      // More than one selected mesh operation disables the action; exactly one must have input
      // leaf parts; with none selected the action is still enabled.
      if (mops.size() > 1)
      {
        super.setEnabled(false);
        return;
      }
      Iterator iterator = mops.iterator();
      if (iterator.hasNext())
      {
        MeshOperation mop = (MeshOperation) iterator.next();
        GeometryObjectGroup gog = mop.getInputGeometryObjects();
        if (gog.getLeafParts().isEmpty())
        {
          super.setEnabled(false);
          return;
        }
      }
      super.setEnabled(true);
    }
  }
}
