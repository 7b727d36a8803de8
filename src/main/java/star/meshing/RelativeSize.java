/*
 * Defines a relative size backed by two server-side quantities: "RelativeSize", the percentage of
 * a base, and a read-only "AbsoluteSize". The editor input bounds the percentage to values above
 * zero. The deprecated percentage accessors read and write the same relative quantity.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.BoundedScalarInputEditor;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Relative size definition.
 */
@StarBean(display = "Relative Size", hint = "Relative size")
public class RelativeSize extends ClientServerObject {
  
  @StarField(value = "Relative size must be > 0")
  private static final String INVALID_SIZE = Localizer.getField("INVALID_SIZE");

  /**
   * Creates a new RelativeSize
   *
   * @param key
   */
  public RelativeSize(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * @return percentage of relative size
   */
  @Deprecated
  public double getPercentage() {
    return getRelativeSize().getRawValue();
  }

  /**
   * @param val percentage
   */
  @Deprecated
  public void setPercentage(double val) {
    getRelativeSize().setValue(val);
  }

  /**
   * @return absolute size 
   */
  public ScalarPhysicalQuantity getAbsoluteSize() {
    return (ScalarPhysicalQuantity) getClientServerObject("AbsoluteSize");
  }
  
  /**
   * @return relative size 
   */
  public ScalarPhysicalQuantity getRelativeSize() {
    return (ScalarPhysicalQuantity) getClientServerObject("RelativeSize");
  }

  /**
   * @return BoundedScalarInput
   */
  @StarBeanProperty(display = "Percentage of Base", hint = "Percentage of base.", editor = BoundedScalarInputEditor.class)
  public BoundedScalarInput getRelativeSizeInput() {
    // The bound is the greater-than-zero range converted into the relative quantity's current
    // units, and the input wraps that quantity itself.
    return new BoundedScalarInput(ScalarRange.GREATER_THAN_ZERO.convertOutput(getRelativeSize().getUnits()), getRelativeSize());
  }
  
  public void setRelativeSizeInput(BoundedScalarInput v) {
    // Applies the edited input to the same quantity that getRelativeSizeInput wraps; no range
    // check is made in this method.
    getRelativeSize().setInput(v);
  }
  
  /**
   * Exposed read-only and without a setter; its value comes from the server-side quantity.
   */
  @StarBeanProperty(readOnly = true, display = "Absolute Size", hint = "Absolute size")
  public ScalarPhysicalQuantityInput getAbsoluteSizeInput() {
    return getAbsoluteSize().getInput();
  }
  
  @Override
  public String journalChild(ClientServerObject child) {
    // Only the relative quantity is journaled; any other child, including the absolute quantity,
    // gives just the symbol with a trailing dot.
    String j = asJournalSymbol() + ".";

    if (child == getRelativeSize()) {
      j += "getRelativeSize()";
    }
    return j;
  }

}
