/*
 * Opens a dialog that extracts the surface mesh for the selected mesh parts. The action enables
 * itself only when the first selected part approves the whole selection.
 */
package star.meshing.actions;

import java.util.Collection;

import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.MeshPart;
import star.meshing.ui.ExtractFVRepDialog;

@StarAction(display="Extract Surface Mesh",
            hint="Extract the surface mesh from the finite volume mesh for this part.")
public class ExtractFVRepAction extends DialogAction
{
  protected BasicDialog createDialog()
  {
    Collection<MeshPart> parts = lookupObjects(MeshPart.class);
    
    return new ExtractFVRepDialog(parts);
  }

  /**
   * An empty selection disables the action. Otherwise the first part decides, and the whole
   * collection is passed to shouldEnableExtractFVRepAction.
   */
  @Override
  public void setEnabled(boolean enabled)
  {
    boolean shouldEnable = enabled;
    
    if (shouldEnable)
    {
      Collection<MeshPart> parts = lookupObjects(MeshPart.class);
      if (!parts.isEmpty())
        shouldEnable = ((MeshPart) parts.iterator().next()).shouldEnableExtractFVRepAction(parts);
      else
        shouldEnable = false;
    }
    
    super.setEnabled(shouldEnable);
  }
}
