/*
 * Holds three scalar quantity children, looked up by the keys XOffset, YOffset and ZOffset, that
 * give the translation applied to a bounding shape. Each axis has a getter for the child and a
 * bean-property pair. The setter replaces the child's input and then fires a change named after
 * the same key. journalChild turns a child back into its getter call for journal output. getOrder
 * places this control after controls with a lower order when sorted by the comparator in
 * BoundedShapeControlsManager.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Centroid Offset", hint="Specifies the offsets by which " +
          "the bounding shape will be translated")
public class BoundedShapeCentroidOffset extends ClientServerObject
                                        implements OrderableMeshControl
{
  public BoundedShapeCentroidOffset(ClientServerObjectKey key)
  {
    super(key);
  }

  public int getOrder()
  {
    return ORDER;
  }

  public ScalarPhysicalQuantity getXOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("XOffset");
  }

  public ScalarPhysicalQuantity getYOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("YOffset");
  }

  public ScalarPhysicalQuantity getZOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("ZOffset");
  }

  @StarBeanProperty(display="X Offset", hint="Specifies the offsets by which " +
                    "the bounding shape will be translated in X direction")
  public ScalarPhysicalQuantityInput getXOffsetInput()
  {
    return getXOffset().getInput();
  }
  
  public void setXOffsetInput(ScalarPhysicalQuantityInput value)
  {
    getXOffset().setInput(value);
    // The event name is the child key, so it matches the string journalChild and the getters use
    // for this axis.
    firePropertyChange("XOffset");
  }

  @StarBeanProperty(display="Y Offset", hint="Specifies the offsets by which " +
                    "the bounding shape will be translated in Y direction")
  public ScalarPhysicalQuantityInput getYOffsetInput()
  {
    return getYOffset().getInput();
  }

  public void setYOffsetInput(ScalarPhysicalQuantityInput value)
  {
    getYOffset().setInput(value);
    firePropertyChange("YOffset");
  }

  @StarBeanProperty(display="Z Offset", hint="Specifies the offsets by which " +
                    "the bounding shape will be translated in Z direction")
  public ScalarPhysicalQuantityInput getZOffsetInput()
  {
    return getZOffset().getInput();
  }

  public void setZOffsetInput(ScalarPhysicalQuantityInput value)
  {
    getZOffset().setInput(value);
    firePropertyChange("ZOffset");
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";

    // Children are matched by reference against freshly fetched objects, so a child that is none
    // of the three leaves only the journal symbol and a trailing dot.
    if (child == getXOffset()) {
      j += "getXOffset()";
    } else if (child == getYOffset()) {
      j += "getYOffset()";
    } else if (child == getZOffset()) {
      j += "getZOffset()";
    }
    return j;
  }

  /**
   * ControlsComparator subtracts orders, so against an order-10 control such as the constant
   * factor inflation it computes 20 - 10 = 10 > 0 and sorts this one second.
   */
  private static final int ORDER = 20;
}
