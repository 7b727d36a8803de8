/*
 * Defines a volumetric custom mesh control whose Parts property is edited through a dynamic query
 * selector built over the control's own geometry-object collection.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Describes the volume control.
 */
@StarBean(display = "Volumetric Control", hint = "Mesh control inside a closed volume")
public class VolumeCustomMeshControl extends CustomMeshControl 
{
  /**
   * @param key The ClientServerObjectKey for this VolumeCustomMeshControl.
   */
  public VolumeCustomMeshControl(ClientServerObjectKey key)
  {
    super(key);
  }

  /** Return the parts. */
  @StarBeanProperty(display = "Parts", 
                    hint = "Parts within which this control will be applied",
                    link = "GeometryObjects")
  public DynamicQuerySelectorInput getGeometryObjectsInput()
  {
      // The cast requires that getGeometryObjects() returns a ManagerWithFilterModel, or a
      // ClassCastException is thrown, and each call builds a fresh input over that same manager.
      return new DynamicQuerySelectorInput((ManagerWithFilterModel)this.getGeometryObjects());
  }
}
