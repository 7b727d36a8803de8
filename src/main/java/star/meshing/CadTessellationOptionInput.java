/*
 * Holds an editable set of CAD tessellation settings, filled either from a CadTessellationOption
 * or from another input of this type. The edge and density choices stay in their option objects
 * and pass through to them, while the sharp edge angle is kept locally. Equality compares the
 * selected edge input, the angle and the selected density. The tessellation calls do nothing, and
 * isModified always reports false.
 */
package star.meshing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;

import star.base.neo.NeoInput;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.coremodule.CrossAppEquatable;
import star.coremodule.CsoEqualityComparator;
import star.coremodule.IdentityCsoEqualityComparator;

public class CadTessellationOptionInput extends NeoInput implements Tessellatable, CrossAppEquatable {

  /**
   * Support for listener registration. No method in this class fires a change through it.
   */
  private PropertyChangeSupport changes = new PropertyChangeSupport(this);
  protected CadPartEdgeOption _edgeOption;
  protected double _sharpEdgeAngle;
  protected TessellationDensityOption _densityOption;
  protected Simulation _sim;

  /**
   * Reads the owner's current edge option, angle and density option, and finds the simulation that
   * holds the owner.
   */
  public CadTessellationOptionInput(CadTessellationOption owner) {
    _edgeOption = owner.getCadPartEdgeOption();
    _sharpEdgeAngle = owner.getSharpEdgeAngle();
    _densityOption = owner.getTessellationDensityOption();
    _sim = Simulation.getInstance(owner);
  }

  /**
   * The edge option reference is shared with the source. Because setEdgeOption writes through that
   * object, changing the edge choice on the copy also changes it on the source.
   */
  public CadTessellationOptionInput(CadTessellationOptionInput source) {
    _edgeOption = source._edgeOption;
    _sharpEdgeAngle = source.getSharpEdgeAngle();
    _densityOption = source.getTessellationDensityOption();
    _sim = source._sim;
  }

  public Simulation getSimulation() {
    return _sim;
  }

  public CadPartEdgeOption getCadPartEdgeOption() {
    return _edgeOption;
  }

  @Override
  public EnumeratedOptionInput getEdgeOption() {
    return _edgeOption.getSelectedInput();
  }

  /**
   * Changes the selection inside the held edge option object. The angle field is not affected.
   */
  public void setEdgeOption(EnumeratedOptionInput value) {
    _edgeOption.setSelectedInput(value);
  }

  @Override
  public double getSharpEdgeAngle() {
    return _sharpEdgeAngle;
  }

  @Override
  public void setSharpEdgeAngle(double val) {
    _sharpEdgeAngle = val;
  }

  @Override
  public TessellationDensityOption getTessellationDensityOption() {
    return _densityOption;
  }

  @Override
  public EnumeratedOptionInput getTessellationDensity() {
    return getTessellationDensityOption().getSelectedInput();
  }

  public void setTessellationDensity(EnumeratedOptionInput value) {
    getTessellationDensityOption().setSelectedInput(value);
  }

  /**
   * Does nothing, and so does tessellateParts. The input only carries settings.
   */
  @Override
  public void tessellate() {}

  @Override
  public void tessellateParts(Collection<? extends Tessellatable> tessParts) {}

  @Override
  public boolean isModified() {

    return false;
  }

  /**
   * The text is the selected density input's text. For example, if the density choice is shown as
   * "Medium", that is the whole string.
   */
  @Override
  public String toString() {
    return getTessellationDensity().toString();
  }

  @Override
  public boolean equals(Object other) {
    return equals(other, new IdentityCsoEqualityComparator());
  }

  /**
   * Checks identity first, then exact class, then edge selection, angle and density selection in
   * turn, stopping at the first mismatch. The comparator argument is not consulted. The angle must
   * match exactly, because it uses a plain != on doubles.
   */
  public boolean equals(Object other, CsoEqualityComparator comparator) {
    if (this == other) {
      return true;
    }

    if (other == null || getClass() != other.getClass()) {
      return false;
    }

    CadTessellationOptionInput otherv = (CadTessellationOptionInput) other;
    if (!otherv.getEdgeOption().equals(getEdgeOption())) {
      return false;
    } else if (otherv.getSharpEdgeAngle() != getSharpEdgeAngle()) {
      return false;
    } else if (!otherv.getTessellationDensity().equals(getTessellationDensity())) {
      return false;
    } else {
      return true;
    }
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    changes.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changes.removePropertyChangeListener(l);
  }
}
