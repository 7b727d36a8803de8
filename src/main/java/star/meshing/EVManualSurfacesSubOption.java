/*
 * Wraps an extract-volume manual volume so that its surface group can be shown and edited as a
 * property named Surfaces. Every getter and setter goes through the held volume's
 * getVolumeSurfaces(), so this object keeps no surface state of its own.
 */
package star.meshing;

import java.util.Collection;

import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.common.PartSurface;
import star.common.PartSurfaceGroup;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Defines the surface volume surface subhierarchy.
 */
@StarBean(display = "Surfaces", hint = "Surface defining volume of interest")
public class EVManualSurfacesSubOption
{
  private EVManualVolume _vol;

  public EVManualSurfacesSubOption(EVManualVolume vol)
  {
    // Requires the volume's parent to be an EVManualVolumeManager and that manager's parent to be
    // an ExtractVolumeOperation. Otherwise construction fails with an exception before the volume
    // is stored.
    EVManualVolumeManager evmvm =
      (EVManualVolumeManager) vol.getParent();
    ExtractVolumeOperation evo =
      (ExtractVolumeOperation) evmvm.getParent();
    _vol = vol;
  }

  public PartSurfaceGroup getVolumeSurfaces()
  {
    return _vol.getVolumeSurfaces();
  }

  /**
   * Sets selected PartSurface.
   */
  public void setVolumeSurfaces(Collection<PartSurface> surfaces)
  {
    _vol.getVolumeSurfaces().setObjects(surfaces);
  }

  /**
   * @return the input value for surfaces
   */
  @StarBeanProperty(display = "Surfaces",
                    hint = "Surfaces defining volume of interest")
  public DynamicQuerySelectorInput getVolumeSurfacesInput()
  {
    // The group is cast to ManagerWithFilterModel to build the selector. The setter below applies
    // the edited selection back to the same group.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel) this.getVolumeSurfaces());
  }

  /**
   * Sets the value for surfaces
   * 
   * @param v
   */
  public void setVolumeSurfacesInput(DynamicQuerySelectorInput v)
  {
    v.applyTo(this.getVolumeSurfaces());
  }

}
