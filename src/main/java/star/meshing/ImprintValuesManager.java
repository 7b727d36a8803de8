/*
 * Holds an imprint operation's controls and orders them by each control's order value, so the
 * preprocess control, with order 20, sorts after any control with a smaller value.
 */
package star.meshing;

import java.util.Comparator;

import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.locale.annotation.StarBean;

/**
 * ImprintValuesManager groups the controls of an imprint operation.
 */
@StarBean(display = "Controls", hint = "Imprint operation controls")
public class ImprintValuesManager extends ConditionManager
{
  public ImprintValuesManager(ClientServerObjectKey key)
  {
    super(key);
  }

  public Comparator<Object> getChildrenComparator()
  {
    return new ControlsComparator();
  }

  /**
   * Compares the order of two OrderableMeshControl instances.
   */
  public class ControlsComparator implements Comparator<Object>
  {
    @Override
    public int compare(Object o1, Object o2)
    {
      // Every child must implement OrderableMeshControl or the cast fails; subtraction gives
      // ascending order, so 10 against 20 yields -10.
      return ((OrderableMeshControl) o1).getOrder() - ((OrderableMeshControl) o2).getOrder();
    }
  }
}
