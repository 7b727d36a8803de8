/*
 * Lists the operation controls of a bounded shape and hides any CadTessellationOption children
 * inherited from ConditionManager. It also supplies a comparator that sorts the remaining children
 * by their getOrder value.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.locale.annotation.StarBean;

@StarBean(display="Controls", hint="Bounded Shape creating Operation Controls")
public class BoundedShapeControlsManager extends ConditionManager
{
  public BoundedShapeControlsManager(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public Collection<Object> getChildren()
  {
    Collection<Object> children = new ArrayList<>();

    // The parent collection is copied before filtering, and a new list is returned, so the caller
    // can alter the result.
    Collection<Object> keys = new ArrayList<>(super.getChildren());
    for (Object obj: keys) {
      if (obj instanceof CadTessellationOption)
          continue;

      children.add(obj);
    }
    return children;
  }

  public Comparator<Object> getChildrenComparator()
  {
    return new ControlsComparator();
  }

  public class ControlsComparator implements Comparator<Object>
  {
    @Override
    public int compare(Object o1, Object o2)
    {
      // Both arguments are cast, so every child compared must implement OrderableMeshControl. For
      // example, orders 10 and 20 give -10, which puts the order-10 control first.
      return ((OrderableMeshControl) o1).getOrder() -
             ((OrderableMeshControl) o2).getOrder();
    }
  }
}
