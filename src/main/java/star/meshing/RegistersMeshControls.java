/*
 * Lists the accessors an owner of mesh controls provides: meshers, default values, custom controls
 * and its parent operation.
 */
package star.meshing;

import java.util.Collection;

public interface RegistersMeshControls {
  public AutoMesherManager getMeshers();

  public Collection<MesherBase> getMeshersCollection();

  public AutoMeshDefaultValuesManager getDefaultValues();

  public CustomMeshControlManager getCustomMeshControls();

  public MeshOperation getParentOperation();
} // interface RegistersMeshControls
