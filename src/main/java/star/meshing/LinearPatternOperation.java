/*
 * Holds the settings of a two-direction linear pattern of parts. For each of the two directions it
 * keeps a coordinate, a spacing distance and a copy count, each stored as a server child object
 * looked up by a key string in Keys. The bean properties pass the inputs or definition strings of
 * those children to the property editor, and the direction and distance setters fire a property
 * change after writing. journalChild maps each child back to the getter that reaches it, so a
 * recorded script can rebuild the access path.
 */
package star.meshing;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.common.FieldFunctionTypeOption;
import star.common.IntegerValue;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.expression.ExpressionEditableType;
import star.common.expression.ExpressionPropertyEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * An operation to create new Part(s) by linearly patterning Part(s).
 */
@StarBean(display = "Linear Pattern Operation",
    hint = "An operation to create new Part(s) by linearly patterning Part(s)")
public class LinearPatternOperation extends GeometryPatternOperation
    implements ExpressionEditableType {
  public LinearPatternOperation(ClientServerObjectKey key) {
    super(key);
  }

  // *************** Client Server Objects *******************
  public Coordinate getDirection1() {
    // Each child getter looks up the server object registered under its Keys name and casts it.
    // The getters below depend on the server registering a child of the matching type under each
    // name.
    return (Coordinate) (Object) this.getClientServerObject(Keys.DIRECTION1);
  }

  public Coordinate getDirection2() {
    return (Coordinate) (Object) this.getClientServerObject(Keys.DIRECTION2);
  }

  public ScalarPhysicalQuantity getDistance1() {
    return (ScalarPhysicalQuantity) this.getClientServerObject(Keys.DISTANCE1);
  }

  public ScalarPhysicalQuantity getDistance2() {
    return (ScalarPhysicalQuantity) this.getClientServerObject(Keys.DISTANCE2);
  }

  public IntegerValue getNumCopies1Value() {
    return (IntegerValue) (Object) this.getClientServerObject(Keys.NUM_COPIES1);
  }

  public IntegerValue getNumCopies2Value() {
    return (IntegerValue) (Object) this.getClientServerObject(Keys.NUM_COPIES2);
  }

  // *************** Properties *****************

  @StarBeanProperty(index = 5,
      display = "Direction 1",
      hint = "First direction for creating copied Part(s)",
      editor = CoordinateInputEditor.class)
  public CoordinateInput getDirection1Input() {
    // Reads through to the Coordinate child each time, so the value is whatever that server object
    // currently holds.
    return this.getDirection1().getInput();
  }

  public void setDirection1Input(CoordinateInput value) {
    // The input is written to the child first, and the change is announced afterwards so listeners
    // see the new value.
    this.getDirection1().setInput(value);
    this.firePropertyChange("Direction 1");
  }

  @StarBeanProperty(index = 6, display = "Distance in Direction 1",
      hint = "The translational distance between copies in Direction 1")
  public ScalarPhysicalQuantityInput getDistance1Input() {
    return this.getDistance1().getInput();
  }

  public void setDistance1Input(ScalarPhysicalQuantityInput v) {
    this.getDistance1().setInput(v);
    this.firePropertyChange("Distance 1");
  }

  @StarBeanProperty(index = 7,
      display = "Copies in Direction 1",
      hint = "Specifies the number of copies to be created " +
      "along Direction 1",
      editor = ExpressionPropertyEditor.class)
  public String getNumCopies1() {
    // Returns the definition string of the IntegerValue child rather than an evaluated integer,
    // which is why the property uses the expression editor.
    return this.getNumCopies1Value().getDefinition();
  }

  public void setNumCopies1(String value) {
    // Only the definition is replaced; unlike the direction and distance setters, no property
    // change is fired here.
    this.getNumCopies1Value().setDefinition(value);
  }

  @StarBeanProperty(index = 8,
      display = "Direction 2",
      hint = "Second direction for creating copied Part(s)",
      editor = CoordinateInputEditor.class)
  public CoordinateInput getDirection2Input() {
    return this.getDirection2().getInput();
  }

  public void setDirection2Input(CoordinateInput v) {
    this.getDirection2().setInput(v);
    this.firePropertyChange("Direction2");
  }

  @StarBeanProperty(index = 9, display = "Distance in Direction 2",
      hint = "The translational distance between copies in Direction 2")
  public ScalarPhysicalQuantityInput getDistance2Input() {
    return this.getDistance2().getInput();
  }

  public void setDistance2Input(ScalarPhysicalQuantityInput v) {
    this.getDistance2().setInput(v);
    this.firePropertyChange("Distance 2");
  }

  @StarBeanProperty(index = 10,
      display = "Copies in Direction 2",
      hint = "Specifies the number of copies to be created " +
      "along Direction 2",
      editor = ExpressionPropertyEditor.class)
  public String getNumCopies2() {
    return this.getNumCopies2Value().getDefinition();
  }

  public void setNumCopies2(String value) {
    this.getNumCopies2Value().setDefinition(value);
  }

  @StarBeanProperty(index = 11,
      display = "Delete Unused Output Parts",
      hint = "Unused output Parts will be deleted after execution")
  public boolean getDeleteEmptyParts() {
    // Unlike the other settings, this flag is a plain boolean stored on the operation itself
    // rather than a child object, so journalChild has no branch for it.
    return this.getBoolean(Keys.DELETE_EMPTY_PARTS);
  }

  public void setDeleteEmptyParts(boolean val) {
    this.set(Keys.DELETE_EMPTY_PARTS, val);
  }

  /**
   * Tells the expression editor that the copy-count definitions are edited as scalar expressions.
   */
  public FieldFunctionTypeOption.Type getExpressionType() {
    return FieldFunctionTypeOption.Type.SCALAR;
  }

  @Internal
  public ClientServerObject getExpressionOwner(String propertyKey) {
    // Resolves the owner of an expression property by looking up the child under the given key and
    // returning its quantity. Because of the cast, the key must name an IntegerValue child, which
    // among the Keys here are NUM_COPIES1 and NUM_COPIES2.
    return ((IntegerValue) (Object) this.getClientServerObject(propertyKey)).getQuantity();
  }

  // *************** Other Methods **************

  static class Keys {
    static final String DIRECTION1 = "Direction1";
    static final String DIRECTION2 = "Direction2";
    static final String DISTANCE1 = "Distance1";
    static final String DISTANCE2 = "Distance2";
    static final String NUM_COPIES1 = "NumCopies1";
    static final String NUM_COPIES2 = "NumCopies2";
    static final String DELETE_EMPTY_PARTS = "DeleteEmptyParts";
  }

  @Override
  public String journalChild(ClientServerObject child) {
    // Children are matched by identity, one branch per child getter, and a match appends that
    // getter call. For the Distance1 child the result is the operation's journal symbol followed
    // by ".getDistance1()". Anything else falls through to the superclass, whose string replaces
    // the prefix built here.
    String j = this.asJournalSymbol() + ".";
    if (child == this.getDirection1()) {
      j += "getDirection1()";
    } else if (child == this.getDirection2()) {
      j += "getDirection2()";
    } else if (child == this.getDistance1()) {
      j += "getDistance1()";
    } else if (child == this.getDistance2()) {
      j += "getDistance2()";
    } else if (child == this.getNumCopies1Value()) {
      j += "getNumCopies1Value()";
    } else if (child == this.getNumCopies2Value()) {
      j += "getNumCopies2Value()";
    } else {
      j = super.journalChild(child);
    }
    return j;
  }
}
