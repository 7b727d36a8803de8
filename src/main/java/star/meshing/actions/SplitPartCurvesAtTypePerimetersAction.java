/*
 * Splits the selected part curves wherever their edge type changes, handing the whole list to the
 * curve manager that the base class resolves from those same curves.
 */
package star.meshing.actions;

import java.util.List;

import star.common.PartCurve;
import star.locale.annotation.StarAction;

@StarAction(display="Split at &Type Perimeters",
  hint="Split the selected part curve(s) where edge type changes.")

public class SplitPartCurvesAtTypePerimetersAction
  extends SplitPartCurvesActionBase
{
  protected void splitPartCurves(List<PartCurve> partCurves)
  {
    getPartCurveManager(partCurves).splitPartCurvesAtTypePerimeters(partCurves);
  }
}
