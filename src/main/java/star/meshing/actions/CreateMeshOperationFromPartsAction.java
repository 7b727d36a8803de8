/*
 * Create Mesh Operation menu entry, reusing the base submenu unchanged.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;

@StarAction(display = "Create Mesh Operation")
public class CreateMeshOperationFromPartsAction extends CreateMeshOperationActionBase {

}
