package star.meshing.actions;

import star.locale.annotation.StarAction;

/**
 * A class representing a "New" action
 *
 * <p>This action is called to create a new operation for meshing.
 */
@StarAction(display = "New")
public class CreateNewMeshOperation extends CreateMeshOperationActionBase {

}
