/*
 * Holds a boolean operation's controls and sorts them by the order number each
 * OrderableMeshControl reports, subtracting one order from the other.
 */
package star.meshing;

import java.util.Comparator;

import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.locale.annotation.StarBean;

@StarBean(display="Controls", hint="Boolean operation controls")
public class BooleanOperationValuesManager extends ConditionManager
{
  public class ControlsComparator implements Comparator<Object>
  {
    public int compare(Object o1, Object o2)
    {
      // A child that is not an OrderableMeshControl fails the cast.
      return ((OrderableMeshControl)o1).getOrder()-((OrderableMeshControl)o2).getOrder();
    }
  }

  public BooleanOperationValuesManager(ClientServerObjectKey key)
  {
    super(key);
  }

  public Comparator<Object> getChildrenComparator()
  {
    return new ControlsComparator();
  }
}
