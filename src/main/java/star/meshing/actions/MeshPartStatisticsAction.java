/*
 * Shows face-count statistics for the selected geometry parts through the hooks of
 * MeshStatisticsActionBase, and is also offered for composite part assemblies. initObjects copies
 * the selected GeometryParts into _parts, and getStatistics queries a MeshPartDescriptionSource
 * with that list.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.NeoProperty;
import star.common.CompositePart;
import star.common.GeometryPart;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshPartDescriptionSource;

/**
 * Show statistics for selected parts.
 *
 */
@StarAction(display = "Statistics...", hint = "Show part statistics")
public class MeshPartStatisticsAction extends MeshStatisticsActionBase implements CompositePartAssemblyAction
{

  /**
   * Indicates whether the action is available for a particular composite part assembly
   * @param info - information about the composite part to be checked
   * @return true if the action is applicable to the composite part, false otherwise
   */
  public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info)
  {
    // A dummy part anywhere in the assembly makes the action unavailable for it.
    if (info.containsDummyPart())
      return false;
    else
      return true;
  }

  public MeshPartStatisticsAction()
  {
  }

  public void setEnabled(boolean enable)
  {
    if (!enable)
      super.setEnabled(enable);
    else
    {
      // Every selected GeometryPart is checked, not only MeshOperationParts as in the curve and
      // surface actions. One empty part of any type disables the action, as does an empty
      // selection.
      final Collection nodes = lookupObjects(GeometryPart.class);
      if (!nodes.isEmpty())
      {
        for (Object obj : nodes)
        {
          final GeometryPart mop = (GeometryPart) obj;
          if (mop.isPartEmpty())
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
    // The "TriangleCount" property is shown under the "Face count" label.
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
    return PART_STATISTICS;
  }

  @Override
  protected void initObjects()
  {
    _parts = new Vector<GeometryPart>(lookupObjects(GeometryPart.class));
  }

  @Override
  protected NeoProperty getStatistics(MeshPartDescriptionSource source)
  {
    // Uses the list from initObjects, so the result matches the selection at that call.
    return source.getPartStatistics(_parts);
  }

  @StarField("Part Statistics") private static final String
    PART_STATISTICS = Localizer.getField("PART_STATISTICS");

  @StarField("Face count") private static final String
    FACE_COUNT  = Localizer.getField("FACE_COUNT");

  private Vector<GeometryPart> _parts;

}
