/*
 * Condition manager for mesh values that marks itself as visible and groupable through the
 * ObjectWithConditions interfaces, adding nothing beyond construction.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.common.ObjectWithConditions;
import star.locale.annotation.StarBean;

@StarBean(display = "Mesh Values", hint = "Mesh values")
public class MeshValueManager extends ConditionManager implements ObjectWithConditions.VisibleConditionManager, ObjectWithConditions.GroupableConditionManager {

  public MeshValueManager(ClientServerObjectKey key) {
    super(key);
  }
}
