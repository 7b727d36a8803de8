/*
 * Represents one local meshing extent owned by a LocalMeshingExtentManager. It reaches its
 * simulation and owning mesh operation through that manager's parent chain. It keeps the inflation
 * distance as a child quantity and stores the layer count and enable flag as plain values on
 * itself. The geometry it covers is a GeometryObjectGroup child that is filled from a selector
 * input. The inflation distance is validated after it is applied, and journalChild names the two
 * child objects for recorded scripts.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObjectGroup;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.common.SimulationObject;
import star.common.SupportsHighlightAction;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Local Meshing Extent",
    hint = "Local Meshing Extent")
public class LocalMeshingExtent extends SimulationObject
    implements SupportsHighlightAction {
  /**
   * Key for the enable flag, shared by its getter and setter.
   */
  private static final String ENABLED_TAG = "EnableExtent";

  public LocalMeshingExtent(ClientServerObjectKey key) {
    super(key);
  }

  // **************************** Server Methods ****************************
  public LocalMeshingExtentManager getManager() {
    // The parent is cast to LocalMeshingExtentManager; getSimulation and getAutoMeshBase both go
    // through this cast.
    return (LocalMeshingExtentManager) this.getParent();
  }

  @Override
  public Simulation getSimulation() {
    return this.getManager().getSimulation();
  }

  public final AutoMeshBase getAutoMeshBase() {
    // Goes two levels up: first to this extent's manager, then to that manager's parent, which is
    // cast to AutoMeshBase.
    return (AutoMeshBase) this.getManager().getParent();
  }

  // **************************** Server Objects ****************************

  public ScalarPhysicalQuantity getInflationDistance() {
    return (ScalarPhysicalQuantity) this.getClientServerObject("InflationDistance");
  }

  @StarField("Inflation distance must be at least 0.0")
  private static final String INVALID_INFLATION_DISTANCE =
      Localizer.getField("INVALID_INFLATION_DISTANCE");

  // *************************** Properties *********************************

  @StarBeanProperty(
      display = "Inflation Distance",
      hint = "Distance beyond the specified surfaces/volume impacted by local meshing")
  @StarBeanBounded(min = 0.0)
  public ScalarPhysicalQuantityInput getInflationDistanceInput() {
    return this.getInflationDistance().getInput();
  }

  public void setInflationDistanceInput(ScalarPhysicalQuantityInput v) {
    // The old input is captured before writing because the value can only be checked once the new
    // input has been applied. A negative result such as -0.5 puts the old input back and throws a
    // UserException. A value of 0.0 passes the check and fires the change.
    ScalarPhysicalQuantityInput oldinput = this.getInflationDistanceInput();
    this.getInflationDistance().setInput(v);
    if (this.getInflationDistance().getValue() < 0) {
      this.getInflationDistance().setInput(oldinput);
      throw new UserException(INVALID_INFLATION_DISTANCE);
    }
    this.firePropertyChange("InflationDistance");
  }

  @StarBeanProperty(
      display = "Inflation Layers",
      hint = "Number of mesh faces to grow the set for local meshing")
  @StarBeanBounded(min = 0.0)
  public int getInflationLayers() {
    // Stored directly under the "InflationLayers" key rather than as a child object, so it has no
    // entry in journalChild.
    return this.getInt("InflationLayers");
  }

  public void setInflationLayers(int layers) {
    this.set("InflationLayers", layers);
  }

  @StarBeanProperty(
      editor = EnableDisableEditor.class,
      display = "Enable Extent",
      hint = "Enable extent for local meshing",
      expert = true)
  public boolean getEnableExtent() {
    return this.getBoolean(LocalMeshingExtent.ENABLED_TAG);
  }

  public void setEnableExtent(boolean newValue) {
    this.set(LocalMeshingExtent.ENABLED_TAG, newValue);
  }

  // *************************** Set Methods ***********************************

  public GeometryObjectGroup getLocalMeshingObjects() {
    GeometryObjectGroup gog = (GeometryObjectGroup)
        this.getClientServerObject("LocalMeshingObjects");
    return gog;
  }

  public void setLocalMeshingObjectsInput(DynamicQuerySelectorInput v) {
    // The selector input is applied onto the existing group child returned by
    // getLocalMeshingObjects.
    v.applyTo(this.getLocalMeshingObjects());
  }


  @Override
  public String journalChild(ClientServerObject child) {
    String j = this.asJournalSymbol() + ".";

    // Only the inflation distance and the object group are mapped here; every other child goes to
    // the superclass.
    if (child == this.getInflationDistance()) {
      j += "getInflationDistance()";
    } else if (child == this.getLocalMeshingObjects()) {
      j += "getLocalMeshingObjects()";
    } else {
      j = super.journalChild(child);
    }
    return j;
  }
}
