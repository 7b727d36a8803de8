/*
 * Adds a reflection plane normal, stored as a named Coordinate child, to the transform control.
 * The input setter fires a property change. journalChild resolves the normal itself and hands any
 * other child to the superclass.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
    display = "Reflection",
    hint = "Reflection Control")
public class ReflectionControl extends TransformControl {
  public ReflectionControl(final ClientServerObjectKey key) {
    super(key);
  } // ReflectionControl

  public Coordinate getReflectionVector() {
    return (Coordinate) this.getClientServerObject(REFLECTION_VECTOR);
  } // getReflectionVector

  @StarBeanProperty(
      display = "Normal Vector",
      hint = "Normal of the plane about which the Parts will be reflected.")
  public CoordinateInput getReflectionVectorInput() {
    return this.getReflectionVector().getInput();
  } // getReflectionVectorInput

  public void setReflectionVectorInput(CoordinateInput v) {
    this.getReflectionVector().setInput(v);
    firePropertyChange("ReflectionVectorInput");
  } // setReflectionVectorInput

  /**
   * When the child is not the normal vector, the superclass string replaces the prefix built here,
   * so a child known to TransformControl is journaled exactly as the parent would journal it.
   */
  @Override
  public String journalChild(final ClientServerObject child) {
    String j = this.asJournalSymbol() + ".";

    if (child == this.getReflectionVector()) {
      j += "getReflectionVector()";
    } else {
      j = super.journalChild(child);
    } // end if-else-if-

    return j;
  } // journalChild

  private static final String REFLECTION_VECTOR = "ReflectionVector";
} // class ReflectionControl
