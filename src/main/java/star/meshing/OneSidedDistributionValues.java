/*
 * Holds the settings of a one-sided stretching function: a stretching-mode option, a
 * reverse-direction flag and three value children. The selected mode decides which single value
 * child getChildren shows. Mode changes notify this object's observers, and server updates also
 * notify the parent stretching function's observers, so views can refresh. Journal paths name each
 * child by its getter.
 */
package star.meshing;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Collection;
import java.util.Vector;

import javax.swing.ImageIcon;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.EnumeratedOptionInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * This is the managed object that defines the values used in a onesided
 * stretching function.
 */
@StarBean(display = "One Sided Options", hint = "Specify modes and values for one sided distribution")
public class OneSidedDistributionValues extends ClientServerObject {

  public OneSidedDistributionValues(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  protected String getIconResourcePath() {
    return "/star/coremodule/icons/defaultFolder.png";
  }

  /**
   * @return the icon for this object
   */
  public ImageIcon getIcon() {
    // getResource resolves the path relative to this class. When no resource is found, the method
    // throws a RuntimeException instead of returning an icon.
    URL resourcePath = this.getClass().getResource(getIconResourcePath());

    if (resourcePath != null) {
      Image img = Toolkit.getDefaultToolkit().getImage(resourcePath);
      return new ImageIcon(img);
    } else {
      throw new RuntimeException("Couldn't locate icon resource: " + resourcePath);
    }
  }

  public StretchingFunctionBase getStretchingFunction() {
    // The cast requires this object to sit under a StretchingFunctionBase.
    return (StretchingFunctionBase) getParent();
  }

  @StarBeanProperty(display = "Stretching Mode",
                    hint = "Specify type of parameter used to calculate stretch value",
                    index = 1)
  @SuppressWarnings("rawtypes")
  public EnumeratedOptionInput getStretchingModeOption() {
    return getStretchingMode().getSelectedInput();
  }

  @SuppressWarnings("rawtypes")
  public void setStretchingModeOption(EnumeratedOptionInput value) {
    // The selection is applied to the StretchingMode child first, then this object's observers are
    // notified, because the value child returned by getChildren depends on the new mode.
    getStretchingMode().setSelectedInput(value);
    getChangedObservable().notifyObservers();
    return;
  }

  @Override
  public void clientUpdate(NeoProperty prop) {
    // A server update notifies the parent function's observers first, then this object's own.
    getStretchingFunction().getChangedObservable().notifyObservers();
    getChangedObservable().notifyObservers();
  }

  @StarBeanProperty(display = "Reverse Direction",
                    hint = "Reverse the direction of stretching function",
                    index = 2)
  public boolean getReverseDirection() {
    return getBoolean("ReverseDirection");
  }

  public void setReverseDirection(boolean value) {
    set("ReverseDirection", value);
    return;
  }

  public StretchValue getStretchValue() {
    return (StretchValue) getClientServerObject("StretchValue");
  }

  public ThicknessRatioValue getThicknessRatioValue() {
    return (ThicknessRatioValue) getClientServerObject("ThicknessRatioValue");
  }

  public InitialWallThickness getInitialWallThickness() {
    return (InitialWallThickness) getClientServerObject("InitialWallThickness");
  }

  public StretchingMode getStretchingMode() {
    return (StretchingMode) getClientServerObject("StretchingMode");
  }

  @Override
  public boolean isEmpty() {
    // Always reports non-empty, even when getChildren returns nothing because the mode is outside
    // 0 to 2.
    return false;
  }

  @Override
  public Collection<Object> getChildren() {
    Collection<Object> children = new Vector<Object>();

    // The mode is read once, so all three checks see the same value. Modes 0, 1 and 2 each add
    // exactly one child, and any other mode adds none. For example, mode 1 yields a one-element
    // list holding the initial wall thickness.
    final int selected = getStretchingMode().getSelected();

    // Mode 0: stretch value, 1: initial wall thickness, 2: thickness ratio
    if (selected == 0) {
      children.add(getStretchValue());
    }

    if (selected == 1) {
      children.add(getInitialWallThickness());
    }

    if (selected == 2) {
      children.add(getThicknessRatioValue());
    }

    return children;
  }
  
  public String journalChild(ClientServerObject child) {
    // The checks are separate ifs with no fallback, so a child matching none of them gets only the
    // symbol followed by a dot.
    String j = asJournalSymbol() + ".";
    if (child == getStretchingMode()) j += "getStretchingMode()";
    if (child == getStretchValue()) j += "getStretchValue()";
    if (child == getThicknessRatioValue()) j += "getThicknessRatioValue()";
    if (child == getInitialWallThickness()) j += "getInitialWallThickness()";
    return j;
  }

}
