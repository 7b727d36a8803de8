/*
 * Client-side contact operation that creates weak, baffle or periodic contacts between parts. The
 * contact type is a stored enum. The tolerance is a child quantity, and a new tolerance is checked
 * to stay positive. The values manager is the only child exposed. journalChild maps the tolerance
 * and the manager to their getter calls, and hands anything else to the superclass.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.base.neo.UserException;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(
    display = "Contact Operation",
    hint = "Create weak/baffle/periodic contacts between parts",
    visualId = "WeakContactOperation")
public class ContactOperation extends WeakContactOperation {

  /**
   * Name of the tolerance child, also used as the property-change key after a tolerance update.
   */
  public static final String TOLERANCE = "Tolerance";

  @StarField("Weak Contact Creator tolerance must be > 0")
  private static final String INVALID_TOLERANCE = Localizer.getField("INVALID_TOLERANCE");

  public ContactOperation(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Always false, so the operation is never treated as empty.
   */
  public boolean isEmpty() {
    return false;
  }

  public ContactCreatorValuesManager getContactCreatorValuesManager() {
    return (ContactCreatorValuesManager) getClientServerObject("ContactCreatorValuesManager");
  }

  /**
   * Kinds of contact the operation can create. The integer value is serialized, and the display
   * name is localized under the constant's name.
   */
  public static enum ContactModeOption implements Localizable, SerializableEnum {

    @StarField("Weak Contact")
    WEAK_CONTACT(0),
    @StarField("Baffle")
    BAFFLE_CONTACT(1),
    @StarField("Periodic Translation")
    PERIODIC_CONTACT_TRANSLATION(2),
    @StarField("Periodic Rotation")
    PERIODIC_CONTACT_ROTATION(3);

    private final int value;
    private final String presentationName;

    private ContactModeOption(int value) {
      this.value = value;
      this.presentationName = Localizer.getField(name());
    }

    public int getValue() {
      return this.value;
    }

    public String getPresentationName() {
      return this.presentationName;
    }
  }

  @StarBeanProperty(
      display = "Contact Type",
      hint = "Type of contact created.",
      index = 5)
  public ContactModeOption getContactModeOption() {
    return (ContactModeOption) getEnum("ContactModeOption", ContactModeOption.class);
  }

  public void setContactModeOption(ContactModeOption value) {
    set("ContactModeOption", value);
  }

  /**
   * A new list holding only the values manager, so tolerance and contact type are shown as
   * properties rather than as children.
   */
  @Override
  public Collection<Object> getChildren() {
    final List<Object> keys = new ArrayList<Object>();
    keys.add(this.getContactCreatorValuesManager());
    return keys;
  }

  @StarBeanProperty(
      display = "Tolerance",
      hint = "Maximum distance between surfaces.",
      index = 7)
  @StarBeanBounded(min = 0.0, includeMin = false)
  public ScalarPhysicalQuantityInput getToleranceInput() {
    return getTolerance().getInput();
  }

  /**
   * The previous input is kept before the new one is applied, because the value can only be
   * checked once the quantity has evaluated the new input. A tolerance of 0, for example, gives
   * getValue() <= 0, so the old input is restored and a UserException is thrown before any change
   * event fires.
   */
  public void setToleranceInput(ScalarPhysicalQuantityInput v) {
    ScalarPhysicalQuantityInput oldinput = getToleranceInput();
    getTolerance().setInput(v);
    if (getTolerance().getValue() <= 0) {
      getTolerance().setInput(oldinput);
      throw new UserException(INVALID_TOLERANCE);
    }

    firePropertyChange(TOLERANCE);
  }

  @Override
  public ScalarPhysicalQuantity getTolerance() {
    return (ScalarPhysicalQuantity) getClientServerObject(TOLERANCE);
  }

  /**
   * Compares the child by identity with the tolerance and the values manager, appending the
   * matching getter. Anything else falls back to the superclass.
   */
  @Override
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";

    // some children may not have journal symbols, just inherit
    if (child == getTolerance()) {
      j += "getTolerance()";
    } else if (child == getContactCreatorValuesManager()) {
      j += "getContactCreatorValuesManager()";
    } else {
      j = super.journalChild(child);
    }

    return j;
  }
}
