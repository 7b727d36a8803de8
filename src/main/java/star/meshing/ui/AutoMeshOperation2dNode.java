/*
 * Tree node for a 2D auto-mesh operation whose manipulation actions let the user pick meshers,
 * execute the operation, start repair of its input parts, and edit it.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.actions.SystemAction;

import star.meshing.AutoMeshOperation2d;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.SetAutoMeshOperationMeshersAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;

public class AutoMeshOperation2dNode extends MeshOperationNode
{
    /**
     * Holds the same object given to the superclass, kept typed as the 2D operation.
     */
    protected AutoMeshOperation2d _operation;

    public AutoMeshOperation2dNode(AutoMeshOperation2d operation) throws IntrospectionException
    {
        super(operation);
        _operation = operation;
    }

    @Override
    protected List<SystemAction> getManipulationActions()
    {
        List<SystemAction> acts = new LinkedList<>();
        acts.add(SystemAction.get(SetAutoMeshOperationMeshersAction.class));
        // The null entries split the list into separated groups: mesher selection, then execution
        // and repair, then edit.
        acts.add(null);
        acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
        acts.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));
        acts.add(null);
        acts.add(getEditAction());
        return acts;
    }
}
