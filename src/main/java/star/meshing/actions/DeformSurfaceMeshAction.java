/*
 * Opens a DeformSurfaceMeshDialog for the selected mesh parts; the action is enabled only while at
 * least one MeshPart is in the selection.
 */
package star.meshing.actions;

import java.util.Collection;

import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.MeshPart;
import star.meshing.ui.DeformSurfaceMeshDialog;

@StarAction(display = "Deform Surface Mesh", hint = "Deform the surface mesh using a Field Function.")
public class DeformSurfaceMeshAction extends DialogAction
{
  protected BasicDialog createDialog()
  {
    // The dialog receives the MeshPart selection as it stands when the dialog is created.
    return new DeformSurfaceMeshDialog(lookupObjects(MeshPart.class));
  }
  
  public void setEnabled(boolean v)
  {
    if (!v) 
    {
      super.setEnabled(v); // disable action if we're disabling it
    } 
    else
    {
      Collection c = lookupObjects(MeshPart.class);
      super.setEnabled(!c.isEmpty()); //enable if any mesh parts are selected
    }
  } 
}
