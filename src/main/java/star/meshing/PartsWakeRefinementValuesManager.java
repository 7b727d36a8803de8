/*
 * Holds the wake refinement settings of a mesh control as named server-side child objects: a
 * relative-or-absolute size option, a distance, a direction with its coordinate system, a spread
 * angle and an isotropic size. Getters look children up by fixed keys. The input setters write
 * through the child and then fire a property change under the property's name. The distance and
 * direction setters validate before committing. An observer registered in the constructor forwards
 * changes of the size option to this object's own observers, and journalChild maps each known
 * child back to the getter that reaches it.
 */
package star.meshing;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.base.neo.ScalarRange;
import star.base.neo.UserException;
import star.common.BoundedScalarInput;
import star.common.CartesianCoordinateSystemEditor;
import star.common.ConditionManager;
import star.common.CoordinateSystem;
import star.common.EnumeratedOptionInput;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Units;
import star.common.VectorPhysicalQuantity;
import star.common.VectorPhysicalQuantityInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(
    visualId = "defaultFolder",
    display = "Wake Refinement",
    hint = "Settings for Wake Refinement")
public class PartsWakeRefinementValuesManager extends ConditionManager implements OrderableMeshControl {
  public PartsWakeRefinementValuesManager(ClientServerObjectKey key) {
    super(key);

    // The observer field is already set here, because instance field initializers run after
    // super(key) returns and before this body. From now on, any change of the size option is
    // re-announced as a change of this manager.
    getRelativeOrAbsoluteOption().getChangedObservable().addObserver
        (this._optionsChangedObserver);
  } // constructor PartsWakeRefinementValuesManager

  public int getOrder() {
    return ORDER;
  } // getOrder

  public final RelativeOrAbsoluteOption
      getRelativeOrAbsoluteOption() {
    return (RelativeOrAbsoluteOption)
        getClientServerObject(WR_RELATIVE_OR_ABSOLUTE);
  } // getRelativeOrAbsoluteOption

  @StarBeanProperty(
      link = WR_RELATIVE_OR_ABSOLUTE,
      display = "Size type",
      hint = "Specify relative or absolute sizes")
  public EnumeratedOptionInput getRelativeOrAbsolute() {
    return getRelativeOrAbsoluteOption().getSelectedInput();
  } // getRelativeOrAbsolute

  /**
   * The option is updated before the property change is fired, so listeners reacting to
   * WRRelativeOrAbsolute read the new selection.
   */
  public void setRelativeOrAbsolute(final EnumeratedOptionInput value) {
    getRelativeOrAbsoluteOption().setSelectedInput(value);
    firePropertyChange(WR_RELATIVE_OR_ABSOLUTE);
  } // setRelativeOrAbsolute

  public ScalarPhysicalQuantity getDistance() {
    return (ScalarPhysicalQuantity) getClientServerObject("Distance");
  } // getDistance

  @StarBeanProperty(
      display = "Distance",
      hint = "The distance the wake area extends from the user-defined surface or curve.")
  public ScalarPhysicalQuantityInput getDistanceInput() {
    return getDistance().getInput();
  } // getDistanceInput

  /**
   * The new input is applied first because the check needs the evaluated value. If that value is
   * zero or negative, the old input is put back and a UserException is thrown, so no property
   * change fires. For example, an input of -2 leaves the previous distance in place, while 0.5 is
   * kept and announced.
   */
  public void setDistanceInput(ScalarPhysicalQuantityInput v) {
    final ScalarPhysicalQuantityInput oldinput = getDistanceInput();
    getDistance().setInput(v);

    if (this.getDistance().getValue() <= 0) {
      this.getDistance().setInput(oldinput);
      throw new UserException(INVALID_DISTANCE);
    } // end if

    firePropertyChange("DistanceInput");
  } // setDistanceInput

  @StarBeanProperty(
      display = "Coordinate System",
      hint = "Coordinate system for the wake direction vector",
      editor = CartesianCoordinateSystemEditor.class)
  public CoordinateSystem getCoordinateSystem() {
    return (CoordinateSystem) getClientServerObject("CoordinateSystem");
  } // getCoordinateSystem

  public void setCoordinateSystem(CoordinateSystem cs) {
    this.set("CoordinateSystem", cs);
  } // setCoordinateSystem

  public VectorPhysicalQuantity getDirection() {
    return (VectorPhysicalQuantity) getClientServerObject("Direction");
  } // getDirection

  @StarBeanProperty(
      display = "Direction",
      hint = "The direction the wake area extends from the user-defined surface or curve.")
  public VectorPhysicalQuantityInput getDirectionInput() {
    return getDirection().getInput();
  } // getDirectionInput

  public void setDirectionInput(VectorPhysicalQuantityInput v) {
    // Only an input whose definition text is exactly this all-zero vector is rejected. The error
    // goes to the error manager instead of being thrown, so the call returns normally and the
    // stored direction is left as it was, with no property change fired.
    final String nullValue = "[0.0, 0.0, 0.0]";

    if (v.getDefinition().equals(nullValue)) {
      String msg = "Direction's magnitude must be > 0.0";
      UserException e = new UserException(msg);

      NeoErrorManager.getSingleton().notify(e);
    } else {
      getDirection().setInput(v);

      firePropertyChange("DirectionInput");
    } // end if-else
  } // setDirectionInput

  // map from 0 to about pi/3
  private final ScalarRange _bounded_0_and_1 = new ScalarRange(0, 1.04719755);

  @StarBeanProperty(
      display = "Spread Angle",
      hint = "Specifies the speed of cell size transition in the core wake "
          + "refinement mesh. Permissible range [0, 60] degrees",
      expert = true)
  public BoundedScalarInput getSpreadAngleInput() {
    // A new bounded input is built on every call. The 0 to pi/3 range is converted by
    // convertOutput using the angle's current units, and the input is tied to the SpreadAngle
    // child itself.
    final BoundedScalarInput scalarInput = new BoundedScalarInput(
        this._bounded_0_and_1.convertOutput(getSpreadAngleUnits()),
        getSpreadAngle());

    return scalarInput;
  } // getSpreadAngleInput

  public void setSpreadAngleInput(BoundedScalarInput input) {
    getSpreadAngle().setInput(input);

    firePropertyChange("SpreadAngleInput");
  } // setSpreadAngleInput

  public ScalarPhysicalQuantity getSpreadAngle() {
    return (ScalarPhysicalQuantity) getClientServerObject("SpreadAngle");
  } // getSpreadAngle

  public Units getSpreadAngleUnits() {
    return getSpreadAngle().getUnits();
  } // getSpreadAngleUnits

  public void setSpreadAngleUnits(Units units) {
    getSpreadAngle().setUnits(units);
  } // setSpreadAngleUnits

  /**
   * getValue and setValue read and write the spread angle as a raw number, without an input object
   * and without firing a property change.
   */
  public double getValue() {
    return getSpreadAngle().getValue();
  } // getValue

  public void setValue(double value) {
    getSpreadAngle().setValue(value);
  } // setValue

  public PartsWakeRefinementSize getIsotropicSize() {
    return (PartsWakeRefinementSize) getClientServerObject("IsotropicSize");
  } // getIsotropicSize

  /**
   * Both size accessors return the same IsotropicSize child typed two ways; there is no separate
   * absolute or relative size object.
   */
  public PartsAbsoluteWakeRefinementSize getAbsoluteRefSize() {
    return this.getIsotropicSize();
  } // getAbsoluteRefSize

  public PartsRelativeWakeRefinementSize getRelativeRefSize() {
    return this.getIsotropicSize();
  } // getRelativeRefSize

  /**
   * Always reports non-empty, whatever the children hold.
   */
  public boolean isEmpty() {
    return false;
  } // isEmpty

  @Override
  public Collection<Object> getChildren() {
    // The isotropic size is appended to the superclass collection, so it is listed as a child
    // alongside the inherited ones.
    final Collection<Object> objects = super.getChildren();
    objects.add(getIsotropicSize());

    return objects;
  } // getChildren

  @Override
  public void firePropertyChange(String property) {
    super.firePropertyChange(property);
  } // firePropertyChange

  public String journalChild(final ClientServerObject child) {
    // Children are matched by identity against each getter's result, and the matching getter call
    // is appended to this object's journal symbol. For example, the direction child yields the
    // symbol followed by .getDirection(). Any other child is delegated to the superclass.
    String j = asJournalSymbol() + ".";

    if (child == getIsotropicSize()) {
      j += "getIsotropicSize()";
    } else if (child == getDirection()) {
      j += "getDirection()";
    } else if (child == getDistance()) {
      j += "getDistance()";
    } else if (child == getSpreadAngle()) {
      j += "getSpreadAngle()";
    } else if (child == getRelativeOrAbsoluteOption()) {
      j += "getRelativeOrAbsoluteOption()";
    } else {
      return super.journalChild(child);
    } // end if-else-if-....

    return j;
  } // journalChild

  /**
   * Ignores which subject changed and what was passed, and just notifies this manager's own
   * changed observable.
   */
  private class OptionsChangedObserver extends NeoObserver {
    public void update(NeoSubject subject, Object arg) {
      getChangedObservable().notifyObservers();
    } // update
  } // class OptionsChangedObserver

  private OptionsChangedObserver _optionsChangedObserver = new OptionsChangedObserver();

  /**
   * Rank returned by getOrder when mesh controls are ordered.
   */
  private static final int ORDER = 40;
  /**
   * Key shared by the option child lookup, the bean property link and the property change name.
   */
  private static final String WR_RELATIVE_OR_ABSOLUTE = "WRRelativeOrAbsolute";

  /**
   * Message thrown by setDistanceInput for a non-positive distance, looked up through Localizer
   * under its field name.
   */
  @StarField("Wake refinement distance must be > 0")
  private static final String INVALID_DISTANCE = Localizer.getField("INVALID_DISTANCE");
} // class PartsWakeRefinementValuesManager
