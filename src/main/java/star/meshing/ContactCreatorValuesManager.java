/*
 * Holds the controls of a contact creator operation, and orders its children by each control's
 * getOrder value through an inner comparator.
 */
package star.meshing;

import java.util.Comparator;

import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.locale.annotation.StarBean;

@StarBean(display = "Controls", hint = "Contact Creator operation controls")
public class ContactCreatorValuesManager extends ConditionManager {

  public ContactCreatorValuesManager(ClientServerObjectKey key) {
    super(key);
  }

  public Comparator<Object> getChildrenComparator() {
    return new ControlsComparator();
  }

  /**
   * Orders children by ascending getOrder, so lower numbers come first. Each child must implement
   * OrderableMeshControl, or the cast throws ClassCastException.
   */
  public class ControlsComparator implements Comparator<Object> {
    @Override
    public int compare(Object o1, Object o2) {
      return ((OrderableMeshControl) o1).getOrder() - ((OrderableMeshControl) o2).getOrder();
    }
  }
}
