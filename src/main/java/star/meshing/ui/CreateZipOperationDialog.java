/*
 * Dialog that creates a zip edges operation from the selected parts through the manager's
 * createZipOperation call, returning false from allowExecuteOnCreation.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title = "Create Zip Edges Operation")
public class CreateZipOperationDialog extends CreateOperationPartSelectorDialog
{
    public CreateZipOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
    {
        super(manager, rightClickedParts);
    }

    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        return _operationManager.createZipOperation(_selectedParts);
    }

    @Override
    protected boolean allowExecuteOnCreation()
    {
        return false;
    }
}
