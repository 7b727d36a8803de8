/*
 * Creates an extract volume operation from the parts picked in the inherited part selector, with
 * no other options.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title="Create ExtractVolume Operation")
public class CreateExtractVolumeOperationDialog extends CreateOperationPartSelectorDialog
{
    public CreateExtractVolumeOperationDialog(MeshOperationManager operationManager, Collection<GeometryObject> rightClickedParts)
    {
        super(operationManager, rightClickedParts);
    }

    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        // _selectedParts is the inherited selection and is forwarded as-is.
        return this._operationManager.createExtractVolumeOperation(_selectedParts);
    }
}
