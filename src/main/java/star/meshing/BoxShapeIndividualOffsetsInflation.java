/*
 * Holds six scalar quantity children that give separate offsets for inflating a bounding box on
 * each side. The keys PXOffset, PYOffset and PZOffset cover the positive directions, and NXOffset,
 * NYOffset and NZOffset the negative ones. Each side has a child getter plus a bean-property pair
 * whose setter replaces the child's input and then fires a change under the child's key.
 * journalChild reverses the lookup, turning a child into the matching getter call for journal
 * output.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Individual Offsets", hint="Specifies individual offsets " +
          "by which the bounding box will be inflated in all directions")
public class BoxShapeIndividualOffsetsInflation extends ClientServerObject
{
  public BoxShapeIndividualOffsetsInflation(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * The P prefix keys the positive sides, shown as +X, +Y and +Z Offset.
   */
  public ScalarPhysicalQuantity getPXOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("PXOffset");
  }

  public ScalarPhysicalQuantity getPYOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("PYOffset");
  }

  public ScalarPhysicalQuantity getPZOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("PZOffset");
  }

  /**
   * The N prefix keys the opposite sides, shown as -X, -Y and -Z Offset, so each face of the box
   * can move by its own amount.
   */
  public ScalarPhysicalQuantity getNXOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("NXOffset");
  }

  public ScalarPhysicalQuantity getNYOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("NYOffset");
  }

  public ScalarPhysicalQuantity getNZOffset() {
    return (ScalarPhysicalQuantity) getClientServerObject("NZOffset");
  }

  /**
   * No StarBeanBounded annotation appears on these six inputs, so unlike the constant offset they
   * declare no lower limit.
   */
  @StarBeanProperty(display="+X Offset", hint="Specifies the offset by which " +
                    "the bounding box will be inflated in +X direction")
  public ScalarPhysicalQuantityInput getPXOffsetInput()
  {
    return getPXOffset().getInput();
  }
  
  public void setPXOffsetInput(ScalarPhysicalQuantityInput value)
  {
    // The input is replaced before the event fires, so the PXOffset change is announced only after
    // the child holds the new value.
    getPXOffset().setInput(value);
    firePropertyChange("PXOffset");
  }

  @StarBeanProperty(display="+Y Offset", hint="Specifies the offset by " +
                    "which the bounding box will be inflated in +Y direction")
  public ScalarPhysicalQuantityInput getPYOffsetInput()
  {
    return getPYOffset().getInput();
  }
  
  public void setPYOffsetInput(ScalarPhysicalQuantityInput value)
  {
    getPYOffset().setInput(value);
    firePropertyChange("PYOffset");
  }

  @StarBeanProperty(display="+Z Offset", hint="Specifies the offset by " +
                    "which the bounding box will be inflated in +Z direction")
  public ScalarPhysicalQuantityInput getPZOffsetInput()
  {
    return getPZOffset().getInput();
  }
  
  public void setPZOffsetInput(ScalarPhysicalQuantityInput value)
  {
    getPZOffset().setInput(value);
    firePropertyChange("PZOffset");
  }

  @StarBeanProperty(display="-X Offset", hint="Specifies the offset by " +
                    "which the bounding box will be inflated in -X direction")
  public ScalarPhysicalQuantityInput getNXOffsetInput()
  {
    return getNXOffset().getInput();
  }
  
  public void setNXOffsetInput(ScalarPhysicalQuantityInput value)
  {
    getNXOffset().setInput(value);
    firePropertyChange("NXOffset");
  }

  @StarBeanProperty(display="-Y Offset", hint="Specifies the offset by " +
                    "which the bounding box will be inflated in -Y direction")
  public ScalarPhysicalQuantityInput getNYOffsetInput()
  {
    return getNYOffset().getInput();
  }
  
  public void setNYOffsetInput(ScalarPhysicalQuantityInput value)
  {
    getNYOffset().setInput(value);
    firePropertyChange("NYOffset");
  }

  @StarBeanProperty(display="-Z Offset", hint="Specifies the offset by " +
                    "which the bounding box will be inflated in -Z direction")
  public ScalarPhysicalQuantityInput getNZOffsetInput()
  {
    return getNZOffset().getInput();
  }
  
  public void setNZOffsetInput(ScalarPhysicalQuantityInput value)
  {
    getNZOffset().setInput(value);
    firePropertyChange("NZOffset");
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";

    // For example, passing the NYOffset child yields the journal symbol followed by
    // .getNYOffset(), while a child matching none of the six gets nothing after the dot.
    if (child == getPXOffset()) {
      j += "getPXOffset()";
    } else if (child == getPYOffset()) {
      j += "getPYOffset()";
    } else if (child == getPZOffset()) {
      j += "getPZOffset()";
    } else if (child == getNXOffset()) {
      j += "getNXOffset()";
    } else if (child == getNYOffset()) {
      j += "getNYOffset()";
    } else if (child == getNZOffset()) {
      j += "getNZOffset()";
    }
    return j;
  }

}
