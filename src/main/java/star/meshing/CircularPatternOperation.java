/*
 * Gives client-side access to a circular pattern operation held on the server. Its axis direction,
 * axis position, copy count and angular increment are child objects looked up by name. The bean
 * getters and setters expose their inputs and fire property changes. The distribution mode and the
 * delete flag are plain stored properties. journalChild maps each named child to the getter call
 * that reaches it, so recorded actions can name that child.
 */
package star.meshing;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.base.neo.UserException;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.common.CoordinateSystem;
import star.common.FieldFunctionTypeOption;
import star.common.IntegerValue;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.expression.ExpressionEditableType;
import star.common.expression.ExpressionPropertyEditor;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(
    display = "Circular Pattern Operation",
    hint = "An operation to create new Part(s) by patterning Part(s) in a circular fashion")
public class CircularPatternOperation extends GeometryPatternOperation implements ExpressionEditableType {

  /**
   * Property key for the distribution mode, used by both its getter and its setter.
   */
  public static final String DISTRIBUTION_ENUM_PROPERTY = "DistributionMode";
  /**
   * Key fired after a valid angular increment change. It matches the name under which the
   * increment child is looked up.
   */
  public static final String ANGULARINCREMENT_ENUM_PROPERTY = "AngularIncrement";

  /**
   * Localized message raised when a new angular increment evaluates to zero or less.
   */
  @StarField("Angular Increment must be > 0.0")
  private static final String INVALID_ANGULAR_INCREMENT =
      Localizer.getField("INVALID_ANGULAR_INCREMENT");

  public CircularPatternOperation(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Even or specified spacing of the copies. The integer value is what is serialized, and the
   * presentation name is read from the localizer under the constant's name.
   */
  public static enum DistributionMode implements Localizable, SerializableEnum {
    @StarField("Even")
    EVEN(0),
    @StarField("Specified")
    SPECIFIED(1);

    private final int value;
    private final String presentationName;

    DistributionMode(int value) {
      this.value = value;
      this.presentationName = Localizer.getField(name());
    }

    public int getValue() {
      return this.value;
    }

    public String getPresentationName() {
      return presentationName;
    }
  }

  /**
   * The child objects are fetched from the server-side object by name on each call, so the getters
   * always reflect the current child.
   */
  public Coordinate getAxisDirection() {
    return (Coordinate) getClientServerObject("AxisDirection");
  }

  public Coordinate getAxisPosition() {
    return (Coordinate) getClientServerObject("AxisPosition");
  }

  public IntegerValue getNumCopiesValue() {
    return (IntegerValue) getClientServerObject("NumCopies");
  }

  @Override
  @StarBeanProperty(
      index = 4,
      display = "Coordinate System",
      hint = "Coordinate system for transformation")
  public CoordinateSystem getCoordinateSystem() {
    return (CoordinateSystem) getClientServerObject("CoordinateSystem");
  }

  @Override
  public void setCoordinateSystem(CoordinateSystem v) {
    set("CoordinateSystem", v);
  }

  @StarBeanProperty(
      index = 5,
      display = "Axis Direction",
      hint = "Specifies axis direction about which the input Part(s) are to be patterned",
      editor = CoordinateInputEditor.class)
  public CoordinateInput getAxisDirectionInput() {
    return getAxisDirection().getInput();
  }

  /**
   * Writes the new input into the direction coordinate, then notifies listeners under
   * "AxisDirection".
   */
  public void setAxisDirectionInput(CoordinateInput value) {
    getAxisDirection().setInput(value);
    firePropertyChange("AxisDirection");
  }

  @StarBeanProperty(
      index = 6,
      display = "Axis Position",
      hint = "Specifies axis position/origin about which the input Part(s) are to be patterned",
      editor = CoordinateInputEditor.class)
  public CoordinateInput getAxisPositionInput() {
    return getAxisPosition().getInput();
  }

  public void setAxisPositionInput(CoordinateInput v) {
    getAxisPosition().setInput(v);
    firePropertyChange("AxisPosition");
  }

  @StarBeanProperty(
      index = 7,
      display = "Number of Copies",
      hint = "Specifies the number of copies to be created.",
      editor = ExpressionPropertyEditor.class)
  public String getNumCopies() {
    return getNumCopiesValue().getDefinition();
  }

  /**
   * Stores the expression text on the integer value. No property change is fired by this method.
   */
  public void setNumCopies(String value) {
    getNumCopiesValue().setDefinition(value);
  }

  @StarBeanProperty(
      display = "Distribution",
      hint = "Specifies whether output Part(s) are spaced evenly or spaced with specified angular increment",
      index = 8)
  public DistributionMode getDistributionMode() {
    // Reads the stored enum under the distribution key.
    return (DistributionMode) getEnum(DISTRIBUTION_ENUM_PROPERTY, DistributionMode.class);
  }

  /**
   * Only the two enum constants are accepted, so a null argument is silently ignored and the
   * stored mode stays unchanged.
   */
  public void setDistributionMode(DistributionMode value) {
    if (value == DistributionMode.EVEN || value == DistributionMode.SPECIFIED) {
      set(DISTRIBUTION_ENUM_PROPERTY, value);
    }
  }

  @StarBeanProperty(
      display = "Angular Increment",
      hint = "Specifies the angle between each output Part",
      index = 9)
  public ScalarPhysicalQuantityInput getAngularIncrementInput() {
    return getAngularIncrement().getInput();
  }

  /**
   * The old input is taken first so it can be restored. The check reads the value after the set
   * because the quantity computes it from the new input. A zero or negative result is rejected; the
   * previous input is put back before the exception.
   */
  public void setAngularIncrementInput(ScalarPhysicalQuantityInput input) {
    ScalarPhysicalQuantityInput oldinput = getAngularIncrementInput();
    getAngularIncrement().setInput(input);
    if (getAngularIncrement().getValue() <= 0.0) {
      getAngularIncrement().setInput(oldinput);
      throw new UserException(INVALID_ANGULAR_INCREMENT);
    }
    // Reached only after the increment has been checked as positive, so listeners never see a
    // rejected value.
    firePropertyChange(ANGULARINCREMENT_ENUM_PROPERTY);
  }

  public ScalarPhysicalQuantity getAngularIncrement() {
    return (ScalarPhysicalQuantity) getClientServerObject("AngularIncrement");
  }

  @StarBeanProperty(
      index = 10,
      display = "Delete Unused Output Parts",
      hint = "Unused output Parts will be deleted after execution")
  public boolean getDeleteEmptyParts() {
    return getBoolean("DeleteEmptyParts");
  }

  public void setDeleteEmptyParts(boolean val) {
    set("DeleteEmptyParts", val);
  }

  /**
   * Expressions on this operation are scalar-valued.
   */
  public FieldFunctionTypeOption.Type getExpressionType() {
    return FieldFunctionTypeOption.Type.SCALAR;
  }

  @Internal
  public ClientServerObject getExpressionOwner(String propertyKey) {
    return getNumCopiesValue().getQuantity();
  }

  /**
   * Compares the child by identity against each named child and appends its getter call. For the
   * axis position child, this gives the operation's symbol followed by ".getAxisPosition()". A
   * child matching none of them is handed to the superclass.
   */
  @Override
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";

    // some children may not have journal symbols, just inherit
    if (child == getAxisDirection()) {
      j += "getAxisDirection()";
    } else if (child == getAxisPosition()) {
      j += "getAxisPosition()";
    } else if (child == getNumCopiesValue()) {
      j += "getNumCopiesValue()";
    } else if (child == getAngularIncrement()) {
      j += "getAngularIncrement()";
    } else {
      j = super.journalChild(child);
    }

    return j;
  }
}
