/*
 * Mesh control that sizes faces from the distance between edges divided by a face count. The count
 * and flags are server properties, the floor is a child quantity, and the search ceiling is an
 * optional child. The ceiling appears as a child only while EnableCeiling is true, so the tree
 * follows that flag. A fixed order value places this control among orderable mesh controls.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Edge Proximity",
          hint =  "Set the number of faces on the surface between the edges.",
          visualId = "defaultFolder")
public class EdgeProximity extends ClientServerObject
  implements OrderableMeshControl 
{
  /**
   * Returned by getOrder to place this control among other orderable controls.
   */
  public static final int ORDER = 33;

  public EdgeProximity(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * For example, edges 10 mm apart with 5 faces give faces about 2 mm wide. The bound excludes
   * zero, so the count must be strictly positive.
   */
  @StarBeanProperty(index = 1, display = "Number of Faces",
                    hint = "Determines the face size as the distance between edges divided by this value.")
  @StarBeanBounded(min = 0.0, includeMin = false)
  public double getNumDivisions()
  {
      return getDouble("NumDivisions");
  }

  public void setNumDivisions(final double newValue)
  {
      set("NumDivisions", newValue);
  }

  @StarBeanProperty(index = 2, display = "Enable Search Ceiling",
                    hint = "Activates the ceiling parameter for capping the distance at which proximity is computed.")
  public Boolean getEnableCeiling() {
    return getBoolean("EnableCeiling");
  }

  /**
   * Unboxing means a null argument throws NullPointerException; the same holds for the other
   * Boolean setters.
   */
  public void setEnableCeiling(Boolean newValue) {
    set("EnableCeiling", newValue.booleanValue());
  }

  @StarBeanProperty(index = 4, display = "Include Feature Edges",
                    hint = "Include feature edges when computing face sizes between edges.")
  public Boolean getStopAtFeatureEdges() {
    return getBoolean("StopAtFeatureEdges");
  }

  public void setStopAtFeatureEdges(Boolean newValue) {
    set("StopAtFeatureEdges", newValue.booleanValue());
  }

  @StarBeanProperty(index = 5, display = "Include Patch Perimeters",
                    hint = "Include  patch perimeter edges when computing face sizes between edges.")
  public Boolean getStopAtPatchPerimeterEdges() {
    return getBoolean("StopAtPatchPerimeterEdges");
  }

  public void setStopAtPatchPerimeterEdges(Boolean newValue) {
    set("StopAtPatchPerimeterEdges", newValue.booleanValue());
  }

  public ScalarPhysicalQuantity getFloor() {
    return (ScalarPhysicalQuantity) getClientServerObject("Floor");
  }

  @StarBeanProperty(index = 3, display = "Search Floor", 
                    hint = "Does not compute the face size when edges are closer than this value.")
  public BoundedScalarInput getFloorInput()
  {
    // The non-negative range is converted into the floor's current units, so the bound matches the
    // values the user sees.
    return new BoundedScalarInput(ScalarRange.GREATER_THAN_OR_EQUAL_TO_ZERO.convertOutput(getFloor().getUnits()),
                                  getFloor());
  }

  public void setFloorInput(final BoundedScalarInput v) {
    getFloor().setInput(v);
    firePropertyChange("FloorInput");
  }

  public EdgeProximitySearchCeiling getSearchCeiling()
  {
      return (EdgeProximitySearchCeiling)getClientServerObject("Ceiling");
  }

  @Override
  public int getOrder() {
    return ORDER;
  }

  /**
   * Any option change is passed on to this control's observers; the property argument is ignored.
   */
  public void notifyOptionChanged(NeoProperty prop) {
    getChangedObservable().notifyObservers();
  }

  @Override
  public Collection<Object> getChildren()
  {
    final Vector<Object> objects = new Vector<Object>();
    // The ceiling is listed only while enabled, so turning the flag off hides it without deleting
    // it.
    if (this.getEnableCeiling()) {
      objects.add(this.getSearchCeiling());
    }
    return objects;
  }

  /**
   * Empty exactly when the ceiling is disabled, since the ceiling is the only child that can
   * appear.
   */
  public boolean isEmpty() {
    return getChildren().isEmpty();
  }

  @Override
  public String journalChild(ClientServerObject child) {
    // Maps the floor and ceiling children to their accessor calls on this control's journal
    // symbol.
    String j = asJournalSymbol() + ".";

    if (child == getFloor()) {
      j += "getFloor()";
    } else if (child == getSearchCeiling()) {
      j += "getSearchCeiling()";
    } 

    return j;
  }
}
