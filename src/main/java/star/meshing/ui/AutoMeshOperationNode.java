/*
 * Tree node for an auto-mesh operation that keeps its view in step with the operation's local
 * surface meshing settings and supplies its context actions. The constructor registers two
 * listeners through weak wrappers. One rebuilds the child nodes when "LocalSurfaceMeshing"
 * changes. The other makes that property writable only while "EnableLocalSurfaceMeshing" is true.
 * The write flag is also set once during construction, so it is correct before any change event
 * arrives.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.WeakListeners;
import org.openide.util.actions.SystemAction;

import star.meshing.AutoMeshOperation;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.ExecuteSurfaceAutoMeshOperationAction;
import star.meshing.actions.MeshOperationShowPartsNeedMeshingAction;
import star.meshing.actions.SetAutoMeshOperationMeshersAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;
import star.vis.EdtUtils;

public class AutoMeshOperationNode extends MeshOperationNode
{
    protected AutoMeshOperation _operation;
    /**
     * The listeners are kept in fields because the operation holds only weak wrappers to them.
     * Without these strong references the listeners could be garbage collected and stop receiving
     * events.
     */
    private LocalSurfaceMeshingChangeListener _localSurfaceMeshingChangeListener;
    private EnableLocalSurfaceMeshingChangeListener _enableLocalSurfaceMeshingChangeListener;

    private class LocalSurfaceMeshingChangeListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            // The child rebuild is queued on the UI thread through EdtUtils rather than run on
            // whatever thread delivered the event.
            EdtUtils.invokeLater(new Runnable()
            {
                public void run()
                {
                    updateChildrenNodes();
                }
            });
        }
    }

    private class EnableLocalSurfaceMeshingChangeListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Reads the current flag from the operation instead of the event's new value, so the
            // result always matches the operation's state.
            boolean writeAllowed = _operation.getEnableLocalSurfaceMeshing();
            setPropertyWriteAllowed("LocalSurfaceMeshing", writeAllowed);
        }
    }

    public AutoMeshOperationNode(AutoMeshOperation operation) throws IntrospectionException
    {
        super(operation);
        _operation = operation;

        _localSurfaceMeshingChangeListener = new LocalSurfaceMeshingChangeListener();
        _operation.addPropertyChangeListener("LocalSurfaceMeshing",
                WeakListeners.propertyChange(_localSurfaceMeshingChangeListener, "LocalSurfaceMeshing", _operation));
        _enableLocalSurfaceMeshingChangeListener = new EnableLocalSurfaceMeshingChangeListener();
        _operation.addPropertyChangeListener("EnableLocalSurfaceMeshing",
                WeakListeners.propertyChange(_enableLocalSurfaceMeshingChangeListener, "EnableLocalSurfaceMeshing", _operation));
        // Sets the initial write permission, because the listener only reacts to later changes.
        setPropertyWriteAllowed("LocalSurfaceMeshing",
                _operation.getEnableLocalSurfaceMeshing());
    }

    @Override
    protected List<SystemAction> getManipulationActions()
    {
        List<SystemAction> acts = new LinkedList<>();
        acts.add(SystemAction.get(SetAutoMeshOperationMeshersAction.class));
        acts.add(null);
        acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
        // The surface-only execution action is added only for operations that are not shell
        // operations.
        if (!_operation.isShellOperation())
            acts.add(SystemAction.get(ExecuteSurfaceAutoMeshOperationAction.class));
        acts.add(null);
        acts.add(SystemAction.get(MeshOperationShowPartsNeedMeshingAction.class));
        acts.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));
        acts.add(null);
        acts.add(getEditAction());
        return acts;
    }

    /**
     * Always allows the node to be deleted.
     */
    public boolean canDestroy()
    {
        return true;
    }
}
