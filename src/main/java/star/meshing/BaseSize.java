/*
 * A length quantity that serves as the reference for relative size controls. It is exposed to the
 * editor as a bounded input greater than zero and is ordered first among controls.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.BoundedScalarInputEditor;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean( display="Base Size",
  hint="Specifies the reference length value for all relative size controls.")
public class BaseSize extends ScalarPhysicalQuantity implements OrderableMeshControl
{
  /**
   * Order 0 puts the base size first under the order-difference comparators that the control
   * managers use.
   */
  static public final int ORDER=0;

  public BaseSize(ClientServerObjectKey key)
  {
    super(key);
  }

  @StarBeanProperty(display="Base Size",
    hint="Specifies the reference length value for all relative size controls.",
    editor=BoundedScalarInputEditor.class, autolink = false)
  public BoundedScalarInput getInput()
  {
    // The range is converted into this quantity's own units, and the input is built around this
    // object so setInput applies back to it.
    return new BoundedScalarInput(ScalarRange.GREATER_THAN_ZERO.convertOutput(getUnits()), this);
  }

  public void setInput(BoundedScalarInput v)
  {
    v.applyTo(this);
  }

  public int getOrder()
  {
    return ORDER;
  }
}
