/*
 * Opens the surface repair dialog for the selected geometry parts, or for a selected mesh part
 * description source, in the current scene. Dummy parts are filtered out when the dialog is built,
 * and both the composite assembly check and the enable logic reject selections containing them.
 * Enabling applies the same scene checks as the input-parts repair action, then looks at mesh
 * operation parts, dummies, and how parts and description sources are combined.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;

import star.common.CompositePart;
import star.common.GeometryPart;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.coremodule.actions.CurrentSceneAction;
import star.coremodule.ui.SolidModelerMultiviewDesc;
import star.locale.annotation.StarAction;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPartDescriptionSource;
import star.meshing.ui.StartPartSurfaceMeshRepairDialog;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display="Repair Surface...")

public class StartPartSurfaceMeshRepairAction extends CurrentSceneAction implements CompositePartAssemblyAction
{
  /**
   * Hides the action for a composite assembly that contains a dummy part.
   */
  public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info)
  {
    if (info.containsDummyPart())
      return false;

    return true;
  }

  public void performAction()
  {
    Collection<GeometryPart> parts = this.lookupObjects(GeometryPart.class);
    // Dummy parts are dropped so the dialog receives just the real parts; the selection itself is
    // left unchanged.
    Collection<GeometryPart> nonDummyParts = new ArrayList<GeometryPart>();
    for (GeometryPart part : parts)
    {
      if (!part.isDummy())
      {
        nonDummyParts.add(part);
      }
    }
    MeshPartDescriptionSource descriptionSource = (MeshPartDescriptionSource)this.lookupObject(MeshPartDescriptionSource.class);
    StartPartSurfaceMeshRepairDialog meshRepairDialog = new StartPartSurfaceMeshRepairDialog(nonDummyParts, descriptionSource, getCurrentScene());
    meshRepairDialog.show(this.getSimulationProcessObject());
  }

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
    if (this.isEditingAnyScene())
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
      Collection<MeshOperationPart> nodes = this.lookupObjects(MeshOperationPart.class);
      if (!nodes.isEmpty())
      {
        // Any selected mesh operation part whose part is empty disables the action.
        for (MeshOperationPart mop: nodes)
        {
          if (mop.isPartEmpty())
          {
            super.setEnabled(false);
            return;
          }
        }
      }
      Collection<MeshPartDescriptionSource> descriptions = this.lookupObjects(MeshPartDescriptionSource.class);
      boolean selectionEnabled;
      Collection<GeometryPart> parts = this.lookupObjects(GeometryPart.class);
      for (GeometryPart gp : parts)
      {
        if (gp.isDummy())
        {
          super.setEnabled(false);
          return;
        }
      }
      // Parts and description sources must not be mixed: with parts selected, any description
      // source disables the action; with no parts, exactly one description source is required. For
      // example, two parts and no source enable it, while no parts and two sources disable it.
      if (!parts.isEmpty())
      {
        selectionEnabled = descriptions.isEmpty();
      }
      else
      {
        selectionEnabled = descriptions.size() == 1;
      }
      super.setEnabled(selectionEnabled);
    }
  }
}
