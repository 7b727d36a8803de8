/*
 * Opens the contact-based split dialog for the selected part surfaces once none of them is
 * referenced by other objects. It is enabled when at least one surface is selected and none of the
 * selected surfaces lies on a shell part.
 */
package star.meshing.actions;

import java.util.Collection;

import star.common.PartSurface;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.ui.SplitPartSurfacesByContactDialog;

@StarAction(display="Split by Contact",
  hint="Use topology of the part surface to detect interfaces and " +
    "automatically create parts for each topological region.")

public class SplitPartSurfacesByContactAction
  extends SplitPartSurfaceBaseDialogAction
{
  public void performAction()
  {
    this.createDialog().show(getSimulationProcessObject());
  }

  protected BasicDialog createDialog()
  {
    Collection<PartSurface> surfaces = this.lookupObjects(PartSurface.class);
    this.checkForReferenceObjects(surfaces);
    return new SplitPartSurfacesByContactDialog(surfaces);
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    if (!enabled)
    {
      super.setEnabled(enabled);
    }
    else
    {
      Collection<PartSurface> surfaces = this.lookupObjects(PartSurface.class);
      // With no surfaces selected, the action is disabled.
      if (surfaces.size() >= 1)
      {
        // A single shell part anywhere in the selection disables the action and returns at once,
        // skipping the final enable.
        for( PartSurface ps: surfaces)
        {
          if( ps.getPart().isShell())
          {
            super.setEnabled(false);
            return;
          }
        }
        super.setEnabled(true);
      }
      else
      {
        super.setEnabled(false);
      }
    }
  }

}
