/*
 * Dialog titled for contact creation that builds a weak contact operation from the selected parts
 * through the manager, returning false from allowExecuteOnCreation.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title = "Create Contact Creator Operation")
public class CreateWeakContactOperationDialog extends CreateOperationPartSelectorDialog
{
    public CreateWeakContactOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
    {
        super(manager, rightClickedParts);
    }

    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        return _operationManager.createWeakContactOperation(_selectedParts);
    }

    @Override
    protected boolean allowExecuteOnCreation() {
        return false;
    }
}
