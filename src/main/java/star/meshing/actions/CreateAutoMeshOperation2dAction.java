/*
 * Builds the 2D automated-mesh dialog. The MeshOperationManager comes from the selection itself
 * or, when geometry objects were right-clicked instead, from the simulation of one of them. In
 * that case the selected geometry objects are handed to the dialog as its preselected inputs.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Collections;

import star.common.GeometryObject;
import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.MeshOperationManager;
import star.meshing.ui.CreateAutoMeshOperation2dDialog;

@StarAction(display = "Automated Mesh (2D)")
public class CreateAutoMeshOperation2dAction extends DialogAction
{
  @Override
  protected BasicDialog createDialog()
  {
    MeshOperationManager manager = lookupObject(MeshOperationManager.class);
    // Stays empty when the manager itself was selected, so the dialog then opens with no
    // preselected parts.
    Collection<GeometryObject> rightClickedParts = Collections.emptyList();
    if (manager == null)
    {
      rightClickedParts = lookupObjects(GeometryObject.class);
      GeometryObject go = lookupObject(GeometryObject.class);
      if (go != null)
        manager = go.getSimulation().get(MeshOperationManager.class);
    }
    // The surface wrapper library is loaded before the dialog is built.
    manager.loadSurfaceWrapperLibrary();
    return new CreateAutoMeshOperation2dDialog(manager, rightClickedParts);
  }

  protected String iconResource()
  {
    return String.format("star/meshing/icons/autoMeshOperation2dIcon.png");
  }
}
