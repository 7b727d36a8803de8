/*
 * Passes the parts chosen in the inherited part selector to createBoundedShapeOperation and
 * answers false to the base dialog's execute-on-creation query.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

/**
 * CreateBoundedShapeOperationDialog
 */
@StarDialog(title="Create Bounded Shape Operation")
public class CreateBoundedShapeOperationDialog extends CreateOperationPartSelectorDialog
{    
    public CreateBoundedShapeOperationDialog(MeshOperationManager operationManager, Collection<GeometryObject> rightClickedParts)
    {
        super(operationManager, rightClickedParts);
    }

    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        // The inherited _selectedParts list is the only input to the new operation.
        return _operationManager.createBoundedShapeOperation(_selectedParts);
    }
    /**
     * 创建时不执行该操作
     */
    @Override
    protected boolean allowExecuteOnCreation()
    {
        return false;
    }
}
