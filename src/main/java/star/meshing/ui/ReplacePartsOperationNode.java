/*
 * Node for a ReplacePartsOperation that makes input properties writable or read-only as the
 * operation's state changes. Three listeners watch three properties: the replacement mode, the
 * output parts and the simulation-wide EnablePartPoints flag. Each listener recomputes write
 * permission through its handleUpdate. The listeners are registered weakly and held in final
 * fields, which ties their reachability to this node. The constructor runs every handleUpdate once
 * so the sheet matches the state before any event arrives.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.WeakListeners;
import org.openide.util.actions.SystemAction;

import star.common.SimulationPartManager;
import star.meshing.ReplacePartsOperation;
import star.meshing.ReplacementModeType;
import star.meshing.actions.ExecuteMeshOperationAction;

public class ReplacePartsOperationNode extends MeshOperationNode
{
    private final ReplacePartsOperation _operation;
    /**
     * The three listener fields hold the only strong references to the listeners wrapped by
     * WeakListeners.
     */
    private final ReplacementModeChangeListener _modeChangeListener;
    private final PartPointsChangeListener _partPointsListener;
    private final TargetPartChangeListener _targetPartChangeListener;

    public ReplacePartsOperationNode(ReplacePartsOperation operation)
            throws IntrospectionException
    {
        super(operation);
        _operation = operation;

        _modeChangeListener = new ReplacementModeChangeListener();

        _operation.addPropertyChangeListener("ReplacementMode",
                WeakListeners.propertyChange(_modeChangeListener, "ReplacementMode", _operation));

        _partPointsListener = new PartPointsChangeListener();

        _operation.getSimulation().get(SimulationPartManager.class)
                .addPropertyChangeListener("EnablePartPoints",
                WeakListeners.propertyChange(_partPointsListener, "EnablePartPoints",
                        _operation.getSimulation().get(SimulationPartManager.class)));

        _targetPartChangeListener = new TargetPartChangeListener();

        _operation.addPropertyChangeListener("OutputParts",
                WeakListeners.propertyChange(_targetPartChangeListener, "OutputParts", _operation));

        // An initial pass is needed because the listeners fire only on later changes.
        _modeChangeListener.handleUpdate();
        _partPointsListener.handleUpdate();
        _targetPartChangeListener.handleUpdate();
    }

    @Override
    protected List<SystemAction> getManipulationActions()
    {
        List<SystemAction> acts = new LinkedList<SystemAction>();
        acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
        // The null entry is the action-list separator between Execute and Edit.
        acts.add(null);
        acts.add(getEditAction());
        return acts;
    }

    @Override
    public boolean canDestroy()
    {
        return true;
    }

    private class ReplacementModeChangeListener implements PropertyChangeListener
    {
        public void handleUpdate()
        {
            // Only one input source is writable. ExistingPart enables InputGeometryObjects and
            // FromFile enables FilePathProperty; any other mode leaves both read-only.
            ReplacePartsOperationNode.this.setPropertyWriteAllowed("InputGeometryObjects",
            _operation.getReplacementMode() == ReplacementModeType.ExistingPart);

            ReplacePartsOperationNode.this.setPropertyWriteAllowed("FilePathProperty",
            _operation.getReplacementMode() == ReplacementModeType.FromFile);
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            handleUpdate();
        }
    }

    private class TargetPartChangeListener implements PropertyChangeListener
    {
        public void handleUpdate()
        {
            // If any target part is composite, all three default-part properties become read-only.
            boolean enable = !_operation.hasCompositePartInTargetParts();

            ReplacePartsOperationNode.this.setPropertyWriteAllowed("DefaultPartSurface", enable);

            ReplacePartsOperationNode.this.setPropertyWriteAllowed("DefaultPartCurve", enable);

            // DefaultPartPoint also needs part points enabled. For example, with no composite
            // target but EnablePartPoints false, surface and curve stay writable while point does
            // not.
            ReplacePartsOperationNode.this.setPropertyWriteAllowed("DefaultPartPoint",
                    enable && _operation.getSimulation().get(SimulationPartManager.class).getEnablePartPoints());
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            handleUpdate();
        }
    }

    private class PartPointsChangeListener implements PropertyChangeListener
    {
        public void handleUpdate()
        {
            // This repeats the DefaultPartPoint rule from TargetPartChangeListener, so a change to
            // either input gives the same result.
            ReplacePartsOperationNode.this.setPropertyWriteAllowed("DefaultPartPoint",
                    !_operation.hasCompositePartInTargetParts() &&
                    _operation.getSimulation().get(SimulationPartManager.class).getEnablePartPoints());
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            handleUpdate();
        }
    }
}
