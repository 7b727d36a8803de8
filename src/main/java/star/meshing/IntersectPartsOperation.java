/*
 * Boolean parts operation that adds nothing to its base class beyond display metadata; both
 * overrides only delegate to the superclass.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObjectGroup;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Intersect Parts Operation", hint = "An operation to intersect two or more parts")
public class IntersectPartsOperation extends BooleanPartsOperation
{

  public IntersectPartsOperation(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public GeometryObjectGroup getInputGeometryObjects()
  {
    return super.getInputGeometryObjects();
  }

  /**
   * Overridden so that the input-parts property can carry its own annotation, listed first with
   * index 1.
   */
  @Override
  @StarBeanProperty(index = 1, display = "Input Parts", hint = "Input parts for the operation")
  public DynamicQuerySelectorInput getInputGeometryObjectsInput()
  {
    return super.getInputGeometryObjectsInput();
  }

}
