/*
 * Dialog that creates a unite parts operation from the selected parts. Unlike its sibling dialogs,
 * it leaves allowExecuteOnCreation to the base class and returns true from allowPerformCadBoolean.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title = "Create Unite Operation")
public class CreateUnitePartsOperationDialog extends CreateOperationPartSelectorDialog
{
    public CreateUnitePartsOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
    {
        super(manager, rightClickedParts);
    }

    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        return _operationManager.createUnitePartsOperation(_selectedParts);
    }

    @Override
    protected boolean allowPerformCadBoolean()
    {
        return true;
    }
}
