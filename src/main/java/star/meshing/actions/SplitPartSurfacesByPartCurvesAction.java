/*
 * Opens the dialog that splits selected part surfaces along part curves, after the reference
 * check. Enabling needs every selected surface to be on one part, that part to be a mesh part, and
 * its curve manager to hold at least one part curve.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Iterator;

import star.common.GeometryPart;
import star.common.PartCurveManager;
import star.common.PartSurface;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.MeshPart;
import star.meshing.ui.SplitPartSurfacesByPartCurvesDialog;

@StarAction(display="Split by Part Curves...")

public class SplitPartSurfacesByPartCurvesAction extends SplitPartSurfaceBaseDialogAction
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
    return new SplitPartSurfacesByPartCurvesDialog(surfaces);
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    if( !enabled )
    {
      super.setEnabled(enabled);
    }
    else
    {
      GeometryPart part = null;
      Collection surfaces = this.lookupObjects(PartSurface.class);
      boolean valid = true;
      if( !surfaces.isEmpty() )
      {
        // Records the first surface's part and stops at the first surface on a different part,
        // marking the selection invalid.
        for( Iterator it=surfaces.iterator(); it.hasNext(); )
        {
          PartSurface ps = (PartSurface)it.next();
          if(part == null)
          {
            part = (GeometryPart)ps.getPart();
          }
          else
          {
            if( ps.getPart() != part)
            {
              valid = false;
              break;
            }
          }
        }

        if( valid )
        {
          // A mesh part whose curve manager lists zero curves disables the action, as does any
          // common part that is not a mesh part.
          if( part instanceof MeshPart )
          {
            PartCurveManager pcm = ((MeshPart)part).getPartCurveManager();
            if( pcm.getPartCurves().size() == 0 )
              valid = false;
          }
          else
          {
            valid = false;
          }
        }
      }
      else
      {
        valid = false;
      }

      super.setEnabled(valid);
    }
  }
}
