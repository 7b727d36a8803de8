/*
 * Creates an intersect operation from the inherited part selection and answers true to the base
 * dialog's CAD-boolean query.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title="Create Intersect Operation")
public class CreateIntersectPartsOperationDialog extends CreateOperationPartSelectorDialog
{
    public CreateIntersectPartsOperationDialog(MeshOperationManager operationManager, Collection<GeometryObject> rightClickedParts)
    {
        super(operationManager, rightClickedParts);
    }

    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        return this._operationManager.createIntersectPartsOperation(_selectedParts);
    }
    
    /**
     * The base class receives this answer through allowPerformCadBoolean.
     */
    @Override
    protected boolean allowPerformCadBoolean()
    {
      return true;
    }
}
