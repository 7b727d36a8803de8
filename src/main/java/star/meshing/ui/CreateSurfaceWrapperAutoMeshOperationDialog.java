/*
 * Dialog that creates a surface wrapper auto mesh operation from the selected parts. It passes the
 * localized "Surface Wrapper" label and true to the manager's factory call, and returns false from
 * allowExecuteOnCreation.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title = "Create Surface Wrapper Auto Mesh Operation")
public class CreateSurfaceWrapperAutoMeshOperationDialog extends CreateOperationPartSelectorDialog
{
    /**
     * The label is resolved once, at class load, from the annotated key.
     */
    @StarField("Surface Wrapper")
    private static final String SURFACEWRAPPER_OP = Localizer.getField("SURFACEWRAPPER_OP");

    public CreateSurfaceWrapperAutoMeshOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
    {
        super(manager, rightClickedParts);
    }

    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        return _operationManager.createSurfaceWrapperAutoMeshOperation(_selectedParts, SURFACEWRAPPER_OP, true);
    }

    @Override
    protected boolean allowExecuteOnCreation()
    {
        return false;
    }
}
