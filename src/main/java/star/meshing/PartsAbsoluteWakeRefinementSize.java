package star.meshing;

import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;

/*
 * This interface is used for objects that can set an absolute wake refinement size
 * to the parts of their scope.
 */
public interface PartsAbsoluteWakeRefinementSize
{
  /**
   * An implementer exposes the size both as an editable input and as a resulting scalar quantity.
   */
  public void setValueInput(ScalarPhysicalQuantityInput valueInput);

  public ScalarPhysicalQuantityInput getValueInput();

  public ScalarPhysicalQuantity getValue();
}
