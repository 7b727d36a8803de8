/*
 * Client-side handle for one manually defined extraction volume, whose data lives in server-held
 * child objects looked up by name. A mode option decides whether the volume is defined by part
 * surfaces or by seed points. getChildren exposes only the sub-object for the selected mode, so
 * the tree changes whenever the mode changes. journalChild turns a child back into the accessor
 * call a script would use to reach it.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.EnumeratedOptionInput;
import star.common.GeometryPartGroup;
import star.common.PartSurfaceGroup;
import star.common.SimulationObject;
import star.coremodule.objectselector.ReadOnlyObjectsEditorSupport;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Volume", hint = "Volumes to extract to parts", visualId = "defaultFolder")
public class EVManualVolume extends NamedObject {

  /**
   * Built locally with this volume as its owner, and shown as the child in surface mode in place
   * of the raw surface group.
   */
  private EVManualSurfacesSubOption _surfaceSubOption = 
    new EVManualSurfacesSubOption(this);

  @SuppressWarnings("deprecation")
  public EVManualVolume(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * The cast assumes the parent is the volume manager; any other parent throws ClassCastException.
   */
  public EVManualVolumeManager getManager() {
    return (EVManualVolumeManager)getParent();
  }
  public EVManualModeOption getManualModeOption() {
    EVManualModeOption modeOption = (EVManualModeOption)getClientServerObject("ManualModeOption");
    return modeOption;
  }

  @StarBeanProperty(display = "Mode", hint = "Specifies mode for selecting volumes of interest")
  public EnumeratedOptionInput getManualModeOptionInput() {
    return getManualModeOption().getSelectedInput();
  }

  /**
   * Observers are notified after the property change because getChildren depends on the mode, so
   * views must rebuild the child list.
   */
  public void setManualModeOptionInput(EnumeratedOptionInput val) {
    getManualModeOption().setSelectedInput(val);
    firePropertyChange("ManualModeOption");
    getChangedObservable().notifyObservers();
  }

  public PartSurfaceGroup getVolumeSurfaces() {
    PartSurfaceGroup surfaces = (PartSurfaceGroup)getClientServerObject("VolumeSurfaces");
    return surfaces;
  }

  public EVSeedPointManager getVolumePoints() {
    return (EVSeedPointManager)getClientServerObject("VolumePoints");
  }

  @StarBeanProperty(display = "Output Part", hint = "Output part for this extracted volume", editor=ReadOnlyObjectsEditorSupport.class)
  public GeometryPartGroup getOutputParts() {
    return (GeometryPartGroup)getClientServerObject("OutputParts");
  }
  
  public Collection<? extends SimulationObject> getOutputPartObjects() {
    return getOutputParts().getObjects();
  }


  /**
   * Reports the volume as non-empty whatever its children hold.
   */
  public boolean isEmpty() {
    return false;
  }

  @Override
  public Collection<Object> getChildren() {
    List<Object> children = new ArrayList<Object>();
    // Subcomponents for the manual mode option. Children depend on selection in mode.
    switch (getManualModeOption().getSelected()) {
    case 0:
      children.add(_surfaceSubOption);
      break;
    case 1:
      children.add(getVolumePoints());
      break;
    }
    return children;
  }

  @Override
  public String journalChild(ClientServerObject child) {
    // For example, the surfaces child becomes this volume's journal symbol followed by
    // ".getVolumeSurfaces()"; children not matched here are handed to the superclass.
    String j = asJournalSymbol() + ".";
    if (child == getManualModeOption()) {
      j += "getManualModeOption()";
    } else if (child == getVolumeSurfaces()) {
      j += "getVolumeSurfaces()";
    } else if (child == getVolumePoints()) {
      j += "getVolumePoints()";
    } else {
      return super.journalChild(child);
    }

    return j;
  }
}
