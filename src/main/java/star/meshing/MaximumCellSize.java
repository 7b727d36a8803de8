/*
 * Provides the maximum cell size mesh control, whose display name depends on which mesher its
 * owning operation uses. getMeshers walks up from either a default-values manager or a
 * custom-control value manager to the AutoMeshBase operation. getPresentationName then scans that
 * operation's meshers to choose between the cell-size label and the tet-size label.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;

@StarBean(display = "Maximum Cell Size",
          hint = "Maximum primal cell size, i.e. tetrahedral cell size for " +
                 "tetrahedral and polyhedral mesh, hex cell size for " +
                 "trimmed cell mesh.")
public class MaximumCellSize extends PartsRelativeOrAbsoluteSize
    implements OrderableMeshControl {
  /**
   * Fixed rank that getOrder returns when orderable mesh controls are sorted.
   */
  public static final int ORDER = 85;

  public MaximumCellSize(ClientServerObjectKey key) {
    super(key);
  }


  @Override
  public int getOrder() {
    return MaximumCellSize.ORDER;
  }

  @StarField("Maximum Cell Size")
  private static final String CELL_SIZE = Localizer.getField("CELL_SIZE");
  @StarField("Maximum Tet Size")
  private static final String TET_SIZE = Localizer.getField("TET_SIZE");

  public AutoMesherManager getMeshers() {
    ClientServerObject parentCSO = this.getParent();
    // Two ownership paths are recognised. On the first, the control sits directly under an
    // operation's defaults manager. On the second, it sits under a custom control's value manager,
    // and the operation is the parent of that control's manager. Any other parent yields null.
    if (parentCSO instanceof AutoMeshDefaultValuesManager) {
      AutoMeshDefaultValuesManager manager = (AutoMeshDefaultValuesManager) parentCSO;
      AutoMeshBase operation = (AutoMeshBase) manager.getParent();
      return operation.getMeshers();
    } else if (parentCSO instanceof CustomMeshControlValueManager) {
      CustomMeshControlValueManager manager = (CustomMeshControlValueManager) parentCSO;
      PartCustomMeshControl control = (PartCustomMeshControl) manager.getParent();
      CustomMeshControlManager controlManager = control.getManager();
      AutoMeshBase operation = (AutoMeshBase) controlManager.getParent();
      return operation.getMeshers();
    }
    return null;
  }

  @Override
  public String getPresentationName() {
    AutoMesherManager meshers = this.getMeshers();
    if (meshers == null) {
      return MaximumCellSize.CELL_SIZE;
    }
    // The first mesher whose class name matches decides: a trimmer gives the cell-size label, and
    // a Delaunay or dual mesher gives the tet-size label. With a trimmer listed before a Delaunay
    // mesher the result is "Maximum Cell Size", and when nothing matches the method also falls
    // back to that label.
    for (MesherBase mesher : this.getMeshers().getObjects()) {
      String mesherName = mesher.getClass().getName();
      if (mesherName.equals("star.trimmer.TrimmerAutoMesher")) {
        return MaximumCellSize.CELL_SIZE;
      } else if (mesherName.equals("star.delaunaymesher.DelaunayAutoMesher") ||
                 mesherName.equals("star.dualmesher.DualAutoMesher")) {
        return MaximumCellSize.TET_SIZE;
      }
    }
    return MaximumCellSize.CELL_SIZE;
  }
}
