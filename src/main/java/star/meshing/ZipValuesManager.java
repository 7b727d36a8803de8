/*
 * Groups the zip controls and supplies a comparator that orders its children by their getOrder
 * value, giving curve selector (20), tolerance (40), then remesh (60).
 */
package star.meshing;

import java.util.Comparator;

import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.locale.annotation.StarBean;

@StarBean
(
  display = "Controls",
  hint = "Zip operation controls"
)
public class ZipValuesManager extends ConditionManager
{

  public ZipValuesManager(ClientServerObjectKey key)
  {
    super(key);
  }

  public Comparator<Object> getChildrenComparator()
  {
    return new ControlsComparator();
  }

  public class ControlsComparator implements Comparator<Object>
  {
    public int compare(Object o1, Object o2)
    {
      // Each child must implement OrderableMeshControl or the cast throws ClassCastException; for
      // example, 20 minus 60 gives -40, so the curve selector sorts before remesh.
      return ((OrderableMeshControl) o1).getOrder() - ((OrderableMeshControl) o2).getOrder();
    }
  }
}
