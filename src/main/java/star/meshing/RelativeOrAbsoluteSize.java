/*
 * Holds a mesh size that is either relative or absolute. A server-side option child,
 * "RelativeOrAbsolute", picks which of two server-side values is active: "RelativeSize" or
 * "AbsoluteSize". The size setters first switch that option and then write the number through the
 * deprecated wrappers built in the constructor. getChildren shows only the selected value, change
 * observers are attached to the option, and journalChild turns the option and both values into
 * accessor calls.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoSubject;
import star.common.EnumeratedOptionInput;
import star.common.Units;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Size that is either relative or absolute.
 */
@StarBean(display = "Relative/Absolute size", hint = "Relative/absolute size", visualId = "defaultFolder")
public class RelativeOrAbsoluteSize extends ClientServerObject {

  /**
   * Built once in the constructor around this object and returned by the deprecated getter;
   * setRelativeSize writes its percentage through it.
   */
  private GenericRelativeSize _relSize = null;
  private GenericAbsoluteSize _absSize = null;

  /**
   * @param key
   */
  public RelativeOrAbsoluteSize(ClientServerObjectKey key) {
    super(key);
    _relSize = new GenericRelativeSize(this);
    _absSize = new GenericAbsoluteSize(this);
  }

  /**
   * @return ClientServerObject
   */
  public RelativeOrAbsoluteOption getRelativeOrAbsoluteOption() {
    return (RelativeOrAbsoluteOption) getClientServerObject("RelativeOrAbsolute");
  }

  @Deprecated
  public GenericRelativeSize getRelativeSize() {
    return _relSize;
  }

  @Deprecated
  public GenericAbsoluteSize getAbsoluteSize() {
    return _absSize;
  }

  @StarBeanProperty(display = "Size Type", hint = "Specify relative or absolute size")
  public EnumeratedOptionInput getRelativeOrAbsolute() {
    return getRelativeOrAbsoluteOption().getSelectedInput();
  }

  /**
   * The change is fired under the bean property name after the option is updated, so listeners of
   * that property see the new selection.
   */
  public void setRelativeOrAbsolute(EnumeratedOptionInput value) {
    getRelativeOrAbsoluteOption().setSelectedInput(value);
    firePropertyChange("RelativeOrAbsolute");
  }

  /**
   * @return absolute size value
   */
  public AbsoluteSize getAbsoluteSizeValue() {
    return (AbsoluteSize) getClientServerObject("AbsoluteSize");
  }

  /**
   * @return relative size value
   */
  public RelativeSize getRelativeSizeValue() {
    return (RelativeSize) getClientServerObject("RelativeSize");
  }

  /**
   * The option is switched to absolute before writing, so a later getChildren lists the absolute
   * value; the units are set on the wrapper's value before the number.
   */
  public void setAbsoluteSize(double value, Units units) {
    getRelativeOrAbsoluteOption().setToAbsolute();
    getAbsoluteSize().getValue().setUnits(units);
    getAbsoluteSize().getValue().setValue(value);
  }

  public void setRelativeSize(double percentage) {
    getRelativeOrAbsoluteOption().setToRelative();
    getRelativeSize().setPercentage(percentage);
  }

  /**
   * @return subject for changes.
   */
  @Override
  public NeoSubject getChangedObservable() {
    // Observers of this object are attached to the option's subject, so switching the size type
    // notifies them.
    return getRelativeOrAbsoluteOption().getChangedObservable();
  }

  public boolean isEmpty() {
    return false;
  }

  /**
   * @return collection of ClientServerObjects
   */
  @SuppressWarnings("unchecked")
  @Override
  public Collection<Object> getChildren() {
    final Vector<Object> objects = new Vector<Object>();
    // Index 0 means relative; any other index, such as 1, lists the absolute value. Exactly one
    // child is returned, and the option itself is never listed.
    final int option = getRelativeOrAbsoluteOption().getSelected();

    if (option == 0) {
      objects.add(getRelativeSizeValue());
    } else {
      objects.add(getAbsoluteSizeValue());
    }

    return objects;
  }

  /**
   * @param child
   * @return journal snippet
   */
  @Override
  public String journalChild(ClientServerObject child) {
    // A child that matches none of the three accessors yields only the symbol with a trailing dot;
    // the two value children are also wrapped in their type cast.
    String j = asJournalSymbol() + ".";

    if (child == getRelativeOrAbsoluteOption()) {
      j += "getRelativeOrAbsoluteOption()";
    } else if (child == getRelativeSizeValue()) {
      j += "getRelativeSizeValue()";
      j = child.getTypeCast(j);
    } else if (child == getAbsoluteSizeValue()) {
      j += "getAbsoluteSizeValue()";
      j = child.getTypeCast(j);
    }

    return j;
  }

}
