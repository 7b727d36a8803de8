/*
 * Opens the angle-based split dialog for the selected part curves and enables itself only when
 * curves are selected and all of them share one part. The reference check runs inside createDialog
 * before the dialog is built, so curves used by other objects raise a user error before any dialog
 * appears.
 */
package star.meshing.actions;

import java.util.Collection;

import star.common.GeometryPart;
import star.common.PartCurve;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.ui.SplitPartCurvesByAngleDialog;

@StarAction(display="Split by &Angle...")

public class SplitPartCurvesByAngleAction
  extends SplitPartCurveBaseDialogAction
{
  public void performAction()
  {
    this.createDialog().show(getSimulationProcessObject());
  }

  protected BasicDialog createDialog()
  {
    Collection<PartCurve> partCurves = this.lookupObjects(PartCurve.class);
    this.checkForReferenceObjects(partCurves);
    return new SplitPartCurvesByAngleDialog(partCurves);
  }

  /**
   * Returns the part common to all curves, comparing parts by identity and returning null at the
   * first curve on a different part; an empty collection also yields null.
   */
  private GeometryPart getPartFromCurves(Collection<PartCurve> curves)
  {
    GeometryPart part = null;
    for (PartCurve pc : curves)
    {
      if (part == null)
      {
        part = (GeometryPart) pc.getPart();
      }
      else
      {
        if (part != (GeometryPart) pc.getPart())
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

      Collection<PartCurve> partCurves = this.lookupObjects(PartCurve.class);
      super.setEnabled(
          !partCurves.isEmpty() && getPartFromCurves(partCurves) != null);

    }
  }

}
