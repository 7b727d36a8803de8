/*
 * Opens the angle-based split dialog for the selected part surfaces after rejecting any surface
 * that other objects reference. It is enabled only when at least one surface is selected and every
 * selected surface belongs to the same part.
 */
package star.meshing.actions;

import java.util.Collection;

import star.common.GeometryPart;
import star.common.PartSurface;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.ui.SplitPartSurfacesByAngleDialog;

@StarAction(display="Split by &Angle...")

public class SplitPartSurfacesByAngleAction
extends SplitPartSurfaceBaseDialogAction
{
  protected String iconResource()
  {
    return "star/coremodule/actions/icons/SplitBoundariesByAngleActionIcon.gif";
  }

  public void performAction()
  {
    this.createDialog().show(getSimulationProcessObject());
  }

  protected BasicDialog createDialog()
  {
    Collection<PartSurface> surfaces = this.lookupObjects(PartSurface.class);
    this.checkForReferenceObjects(surfaces);
    return new SplitPartSurfacesByAngleDialog(surfaces);
  }

  /**
   * Compares parts by identity and returns null at the first mismatch; it also returns null for an
   * empty collection, though setEnabled tests for emptiness first.
   */
  private GeometryPart getPartFromSurfaces(Collection<PartSurface> surfaces)
  {
    GeometryPart part = null;
    for( PartSurface ps: surfaces)
    {
      if( part == null)
      {
        part = (GeometryPart)ps.getPart();
      }
      else
      {
        if( part != (GeometryPart)ps.getPart())
          return null;
      }
    }
    return part;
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
      super.setEnabled(!surfaces.isEmpty() && getPartFromSurfaces(surfaces) != null);
    }
  }
}
