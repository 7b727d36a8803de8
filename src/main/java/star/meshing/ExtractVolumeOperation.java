/*
 * Mesh operation that extracts the internal volumes of closed input parts into output parts,
 * either automatically or from a list of manual volumes. The volume mode option decides which of
 * the two child objects the tree shows. An observer registered in the constructor passes every
 * change of that option on as a change of the operation, so views rebuild the children. Deprecated
 * accessors reach into the first manual volume to serve an older single-surface, single-point
 * interface. Conversion and removal run as server commands, each followed by a journal entry.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.DynamicQuerySelectorInput;
import star.common.EnumeratedOptionInput;
import star.common.GeometryObjectGroup;
import star.common.PartSurfaceGroup;
import star.common.VectorPhysicalQuantity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Extract Volume Operation",
          hint = "An operation to extract the internal volume(s) of closed parts")
public class ExtractVolumeOperation extends OutputPartsMeshOperation
  implements OperationWithUnusedParts
{
  /**
   * Field initializers run before the constructor body, so the observer already exists when it is
   * registered.
   */
  private OptionsChangedObserver _optionsChangedObserver = new OptionsChangedObserver();

  @SuppressWarnings("deprecation")
  public ExtractVolumeOperation(ClientServerObjectKey key) {
    super(key);

    // Registered after super(key), because the option is looked up through this object's key-based
    // children.
    getVolumeModeOption().getChangedObservable().addObserver(_optionsChangedObserver);
  }

  public final ExtractVolumeOption getVolumeModeOption() {
    return (ExtractVolumeOption) getClientServerObject("VolumeMode");
  }

  public final EVAutomaticMode getAutomaticMode() {
    return (EVAutomaticMode)getClientServerObject("AutomaticMode");
  }

  public final EVManualVolumeManager getManualVolumes() {
    EVManualVolumeManager manualVolumes = (EVManualVolumeManager)getClientServerObject("ManualVolumes");
    return manualVolumes;
  }

  @Override
  public GeometryObjectGroup getInputGeometryObjects() {
    return super.getInputGeometryObjects();
  }

  @Override
  @StarBeanProperty(index=1, display = "Input Parts", hint="Input parts for the operation")
  public DynamicQuerySelectorInput getInputGeometryObjectsInput() {
    return super.getInputGeometryObjectsInput();
  }

  @StarBeanProperty(display = "Volume Mode", hint="Mode used to determine volume of interest for operation", index=2)
  public EnumeratedOptionInput getVolumeMode() {
    return getVolumeModeOption().getSelectedInput();
  }

  public void setVolumeMode(EnumeratedOptionInput value) {
    getVolumeModeOption().setSelectedInput(value);
    firePropertyChange("VolumeMode");
  }

  @StarBeanProperty(display = "Combine By Part Surfaces", hint = "Combine volumes with shared part surfaces", index=3)
  public boolean getCombineShared() {
    return getBoolean("CombineShared");
  }

  public void setCombineShared(boolean val) {
    set("CombineShared", val);
  }

  /**
   * Runs the server conversion and then records the call.
   */
  public void convertToManualMode() {
    execute("EVConvertToManualMode");

    methodToJournal("convertToManualMode");
  }

  @Override
  public void removeUnusedOutputParts() {
    execute("EVRemoveUnusedOutputParts");

    methodToJournal("removeUnusedOutputParts");
  }

  @Override
  public int getNumberOfOutputParts() {
    // Counts the children of the output parts group.
    return getOutputParts().getChildrenCount();
  }

  @Deprecated
  public PartSurfaceGroup getVolumeSurfaces() {
    // Only the first manual volume is consulted; null is returned when there are none.
    Collection<Object> manualVolumes = getManualVolumes().getChildren();

    if (manualVolumes.isEmpty())
    {
      return null;
    }

    EVManualVolume manualVolume = (EVManualVolume) manualVolumes.iterator().next();

    return manualVolume.getVolumeSurfaces();
  }

  @Deprecated
  public VectorPhysicalQuantity getVolumePoint() {
    Collection<Object> manualVolumes = getManualVolumes().getChildren();

    if(manualVolumes.isEmpty()) {
      return null;
    }

    EVManualVolume manualVolume = (EVManualVolume) manualVolumes.iterator().next();
    // Returns the first seed point's coordinates from the first volume, or null when there is no
    // volume or no point.
    Collection<Object> seedPoints = manualVolume.getVolumePoints().getChildren();

    if(seedPoints.isEmpty()) {
      return null;
    }

    EVSeedPoint seedPoint = (EVSeedPoint) seedPoints.iterator().next();
    return seedPoint.getCoordinates();
  }

  @Deprecated
  public void setVolumePoint(DoubleVector v) {
    // Requires at least one manual volume with a seed point; otherwise getVolumePoint returns null
    // and the call throws.
    VectorPhysicalQuantity vpq = getVolumePoint();
    vpq.setVector(v);
  }

  public boolean isEmpty() {
    return false;
  }

  @Override
  public Collection<Object> getChildren() {
    List<Object> children = new ArrayList<Object>();
    // Subcomponents change depending on the selection for the Volume Mode option.
    switch(getVolumeModeOption().getSelected()) {
    case ExtractVolumeOption.AUTOMATIC:
      children.add(getAutomaticMode());
      break;
    case ExtractVolumeOption.MANUAL:
      children.add(getManualVolumes());
      break;
    }

    return children;
  }

  private class OptionsChangedObserver extends NeoObserver {
    /**
     * Forwards any change of the mode option as a change of this operation.
     */
    public void update(NeoSubject subject, Object arg) {
      ExtractVolumeOperation.this.getChangedObservable().notifyObservers();
    }
  }

  @Override
  public String journalChild(ClientServerObject child) {
    // The deprecated surface and point accessors are checked too, so children reached through them
    // still get a journal path.
    String j = asJournalSymbol() + ".";

    if (child == getVolumeModeOption()) {
      j += "getVolumeModeOption()";
    } else if (child == getAutomaticMode()) {
      j += "getAutomaticMode()";
    } else if (child == getManualVolumes()) {
      j += "getManualVolumes()";
    } else if (child == getVolumeSurfaces()) {
      j += "getVolumeSurfaces()";
    } else if (child == getVolumePoint()) {
      j += "getVolumePoint()";
    } else {
      j = super.journalChild(child);
    }

    return j;
  }
}
