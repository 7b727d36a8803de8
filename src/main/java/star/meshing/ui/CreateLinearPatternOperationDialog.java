/*
 * Creates a linear pattern operation from the parts chosen in the inherited selector. It answers
 * false to the base dialog's execute-on-creation query and has no options of its own.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title="Create Linear Pattern Operation")
public class CreateLinearPatternOperationDialog extends CreateOperationPartSelectorDialog
{
    /**
     *使用指定的操作管理器和右键单击的部件集合创建对话框。
     */
    public CreateLinearPatternOperationDialog(MeshOperationManager operationManager, Collection<GeometryObject> rightClickedParts)
    {
        super(operationManager, rightClickedParts);
    }

    /*
     *为所选部件创建一个新的线性模式操作
     */
    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        // The manager receives the inherited selection without any filtering.
        return this._operationManager.createLinearPatternOperation(_selectedParts);
    }

    /*
     *创建时不执行该操作
     */
    @Override
    protected boolean allowExecuteOnCreation()
    {
        return false;
    }
}
