/*
 * Shows edge-count statistics for the selected part curves by filling the hooks of
 * MeshStatisticsActionBase: property tag, label, dialog title, object list and statistics query.
 * initObjects copies the current PartCurve selection into _partCurves, and getStatistics asks a
 * MeshPartDescriptionSource for statistics on that list.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.NeoProperty;
import star.common.GeometryPart;
import star.common.PartCurve;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPartDescriptionSource;

/**
 * Show statistics for selected part curves.
 *
 */
@StarAction(display = "Statistics...", hint = "Show part statistics")
public class MeshPartCurveStatisticsAction extends MeshStatisticsActionBase
{
  @Override
  public void setEnabled(boolean enable)
  {
    if (!enable)
      super.setEnabled(enable);
    else
    {
      // Disabled on an empty selection or when any selected curve belongs to a MeshOperationPart
      // whose part is empty; curves on other part types skip that emptiness check.
      final Collection nodes = lookupObjects(PartCurve.class);
      if (!nodes.isEmpty())
      {
        for (Object obj : nodes)
        {
          final PartCurve ps = (PartCurve) obj;
          final GeometryPart p = ps.getPart();
          if (p instanceof MeshOperationPart && ((MeshOperationPart) p).isPartEmpty())
          {
            super.setEnabled(false);
            return;
          }
        }

        super.setEnabled(true);
      }
      else
        super.setEnabled(false);
    }
  }

  @Override
  protected String getPropertyTag()
  {
    return "EdgeCount";
  }

  @Override
  protected String getPropertyLabel()
  {
    return EDGE_COUNT;
  }

  @Override
  protected String getDialogTitle()
  {
    return PART_CURVE_STATISTICS;
  }

  @Override
  protected void initObjects()
  {
    _partCurves = new Vector<PartCurve>(lookupObjects(PartCurve.class));
  }

  @Override
  protected NeoProperty getStatistics(MeshPartDescriptionSource source)
  {
    // Reads the list taken in initObjects, so it reflects the selection as of that call, not later
    // changes.
    return source.getPartCurveStatistics(_partCurves);
  }

  @StarField("Part Curve Statistics") private static final String
    PART_CURVE_STATISTICS = Localizer.getField("PART_CURVE_STATISTICS");

  @StarField("Edge count") private static final String
    EDGE_COUNT  = Localizer.getField("EDGE_COUNT");

  private Vector<PartCurve> _partCurves;
}
