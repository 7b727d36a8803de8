/*
 * Describes a periodic axis as a coordinate system, an origin and a direction vector, each stored
 * as a named server-side child. Getters look children up by key. The origin can be written as a
 * raw vector or as an input, and only the input path fires a property change. The direction setter
 * rejects an all-zero vector, and journalChild maps each of the three children back to its getter.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.common.CoordinateSystem;
import star.common.VectorPhysicalQuantity;
import star.common.VectorPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
    display = "Periodic Axis Option",
    hint = "Specify periodic axis option.")
public class PeriodicContactAxisOption extends ClientServerObject implements OrderableMeshControl {
  public static final String PROP_COORDINATE_SYSTEM = "CoordinateSystem";
  public static final String PROP_ORIG = "Origin";
  /**
   * Rank returned by getOrder; ProjectToCadOption uses the same value.
   */
  public static final int ORDER = 10;

  public PeriodicContactAxisOption(ClientServerObjectKey key) {
    super(key);
  } // constructor(ClientServerObjectKey)

  public int getOrder() {
    return ORDER;
  } // getOrder

  @StarBeanProperty(
      display = "Coordinate System",
      hint = "Coordinate system for transformation")
  public CoordinateSystem getCoordinateSystem() {
    return (CoordinateSystem) getClientServerObject(PROP_COORDINATE_SYSTEM);
  } // getCoordinateSystem

  public void setCoordinateSystem(CoordinateSystem v) {
    set(PROP_COORDINATE_SYSTEM, v);
  } // setCoordinateSystem

  public Coordinate getOrigin() {
    return (Coordinate) getClientServerObject(PROP_ORIG);
  } // getOrigin

  /**
   * Writes the raw vector into the Origin child without firing a property change, unlike
   * setOriginInput.
   */
  public void setOrigin(DoubleVector v) {
    getOrigin().setValue(v);
  } // setOrigin

  @StarBeanProperty(
      display = "Origin",
      hint = "Periodic Origin",
      editor = CoordinateInputEditor.class)
  public CoordinateInput getOriginInput() {
    return getOrigin().getInput();
  } // getOriginInput

  public void setOriginInput(CoordinateInput v) {
    getOrigin().setInput(v);

    firePropertyChange(PROP_ORIG);
  } // setOriginInput

  public VectorPhysicalQuantity getDirection() {
    return (VectorPhysicalQuantity) getClientServerObject("Direction");
  } // getDirection

  @StarBeanProperty(
      display = "Direction",
      hint = "Direction vector")
  public VectorPhysicalQuantityInput getDirectionInput() {
    return getDirection().getInput();
  } // getDirectionInput

  /**
   * An input whose definition text is exactly the zero vector is reported to the error manager and
   * dropped, leaving the previous direction. Otherwise it is stored. Neither branch fires a
   * property change.
   */
  public void setDirectionInput(final VectorPhysicalQuantityInput value) {
    final String nullValue = "[0.0, 0.0, 0.0]";

    if (value.getDefinition().equals(nullValue)) {
      String msg = "Direction's magnitude must be > 0.0";
      UserException e = new UserException(msg);

      NeoErrorManager.getSingleton().notify(e);
    } else {
      getDirection().setInput(value);
    } // end if-else
  } // setDirectionInput

  /**
   * Children are matched by identity against the three getters, and the matching getter call is
   * appended to this object's journal symbol.
   */
  public String journalChild(final ClientServerObject child) {
    String j = asJournalSymbol() + ".";

    if (child == getCoordinateSystem()) {
      j += "getCoordinateSystem()";
    } else if (child == getOrigin()) {
      j += "getOrigin()";
    } else if (child == getDirection()) {
      j += "getDirection()";
    }

    return j;
  } // journalChild
} // class PeriodicContactAxisOption
