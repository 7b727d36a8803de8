/*
 * Dialog that creates a volume pattern operation from the selected parts. The constructor switches
 * the base dialog to VolumePatternInputPartsFilterModel once the base constructor has run, and
 * allowExecuteOnCreation returns false.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.FilterModel;
import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title = "Create Volume Pattern Operation")
public class CreateVolumePatternOperationDialog extends CreateOperationPartSelectorDialog
{
    public CreateVolumePatternOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
    {
        super(manager, rightClickedParts);
        // The filter model can only be set here, after super, because the superclass constructor
        // call must come first.
        setFilterModel(FilterModel.VolumePatternInputPartsFilterModel);
    }

    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        return _operationManager.createVolumePatternOperation(_selectedParts);
    }

    @Override
    protected boolean allowExecuteOnCreation()
    {
        return false;
    }
}
