/*
 * Dialog that creates a transform parts operation from the parts chosen in the inherited selector.
 * It delegates straight to the manager's factory method and returns false from
 * allowExecuteOnCreation.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title = "Create Transform Operation")
public class CreateTransformPartsOperationDialog extends CreateOperationPartSelectorDialog
{
    public CreateTransformPartsOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
    {
        super(manager, rightClickedParts);
    }

    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        return _operationManager.createTransformPartsOperation(_selectedParts);
    }

    @Override
    protected boolean allowExecuteOnCreation()
    {
        return false;
    }
}
