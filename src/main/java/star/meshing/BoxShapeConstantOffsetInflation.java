/*
 * Holds a single scalar quantity child, ConstantOffset, giving the one distance by which a
 * bounding box is grown on every side. A bean-property pair reads or replaces the child's input
 * and fires a change named after the key. journalChild maps that child back to its getter call.
 * Unlike the constant factor class, it does not implement OrderableMeshControl.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Constant Offset", hint="Specifies a constant offset " +
          "by which the bounding box will be inflated in all directions")
public class BoxShapeConstantOffsetInflation extends ClientServerObject
{
  public BoxShapeConstantOffsetInflation(ClientServerObjectKey key)
  {
    super(key);
  }

  public ScalarPhysicalQuantity getConstantOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("ConstantOffset");
  }

  @StarBeanProperty(display="Constant Offset", hint="Specifies a constant offset " + 
                    "by which the bounding box will be inflated in all directions")
  @StarBeanBounded(min=0.0, includeMin=true)
  public ScalarPhysicalQuantityInput getConstantOffsetInput()
  {
    return getConstantOffset().getInput();
  }

  public void setConstantOffsetInput(ScalarPhysicalQuantityInput value)
  {
    getConstantOffset().setInput(value);
    firePropertyChange("ConstantOffset");
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";

    // Any other child leaves only the journal symbol followed by a trailing dot.
    if (child == getConstantOffset()) {
      j += "getConstantOffset()";
    }
    return j;
  }
}
