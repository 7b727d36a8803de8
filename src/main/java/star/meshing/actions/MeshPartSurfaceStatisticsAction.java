/*
 * Shows face-count statistics for the selected part surfaces through the hooks of
 * MeshStatisticsActionBase, reading the "TriangleCount" property under the "Face count" label.
 * initObjects copies the selected PartSurfaces into _partSurfaces, and getStatistics asks a
 * MeshPartDescriptionSource for statistics on that list.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.NeoProperty;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPartDescriptionSource;

/**
 * Show statistics for selected part surfaces.
 *
 */
@StarAction(display = "Statistics...", hint = "Show part surface statistics")
public class MeshPartSurfaceStatisticsAction extends MeshStatisticsActionBase
{
  public MeshPartSurfaceStatisticsAction()
  {
  }

  @Override
  public void setEnabled(boolean enable)
  {
    if (!enable)
      super.setEnabled(enable);
    else
    {
      // Disabled on an empty selection or when any selected surface's part is an empty
      // MeshOperationPart; surfaces on other part types are not checked for emptiness.
      final Collection nodes = lookupObjects(PartSurface.class);
      if (!nodes.isEmpty())
      {
        for (Object obj : nodes)
        {
          final PartSurface ps = (PartSurface) obj;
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
    return "TriangleCount";
  }

  @Override
  protected String getPropertyLabel()
  {
    return FACE_COUNT;
  }

  @Override
  protected String getDialogTitle()
  {
    return PART_SURFACE_STATISTICS;
  }

  @Override
  protected void initObjects()
  {
    _partSurfaces = new Vector<PartSurface>(lookupObjects(PartSurface.class));
  }

  @Override
  protected NeoProperty getStatistics(MeshPartDescriptionSource source)
  {
    // Reads the list captured by initObjects, so later selection changes do not affect it until
    // that method runs again.
    return source.getPartSurfaceStatistics(_partSurfaces);
  }

  @StarField("Part Surface Statistics") private static final String
    PART_SURFACE_STATISTICS = Localizer.getField("PART_SURFACE_STATISTICS");

  @StarField("Face count") private static final String
    FACE_COUNT  = Localizer.getField("FACE_COUNT");

  private Vector<PartSurface> _partSurfaces;
}
