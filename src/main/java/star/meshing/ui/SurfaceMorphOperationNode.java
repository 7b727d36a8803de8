/*
 * Tree node for a SurfaceMorphOperation that makes PartSurfaces editable only when
 * PartSurfacesMode is anything other than ALL_PART_SURFACES. The constructor applies that rule
 * once and registers a weak listener that reapplies it on mode changes. Its manipulation actions
 * are execute and customize.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.WeakListeners;
import org.openide.util.actions.SystemAction;

import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.SurfaceMorphOperation;
import star.meshing.SurfaceMorphPartSurfacesMode;
import star.meshing.actions.ExecuteMeshOperationAction;

public class SurfaceMorphOperationNode extends MeshOperationNode
{
    SurfaceMorphOperation _operation;
    /**
     * Strong reference needed because WeakListeners holds the listener only weakly.
     */
    private final SurfaceMorphOperationPropListener _listener;

    public SurfaceMorphOperationNode(SurfaceMorphOperation operation) throws IntrospectionException
    {
        super(operation);
        _operation = operation;
        _listener = new SurfaceMorphOperationPropListener();
        _operation.addPropertyChangeListener("PartSurfacesMode", WeakListeners.propertyChange(_listener,
                                                                            "PartSurfacesMode", _operation)
                                           );
        setPropertyWriteAllowedAppropriately();
    }

    private void setPropertyWriteAllowedAppropriately()
    {
        // Example: with mode ALL_PART_SURFACES the PartSurfaces property is read-only; any other
        // mode makes it writable.
        setPropertyWriteAllowed("PartSurfaces", _operation.getPartSurfacesMode() != SurfaceMorphPartSurfacesMode.ALL_PART_SURFACES);
    }


    private class SurfaceMorphOperationPropListener implements PropertyChangeListener
    {
        public SurfaceMorphOperationPropListener()
        {
        }

        public void propertyChange(PropertyChangeEvent evt)
        {
            String prop = evt.getPropertyName();
            // Only PartSurfacesMode events recompute the write state.
            if ((0 == prop.compareTo("PartSurfacesMode")))
            {
                setPropertyWriteAllowedAppropriately();
            }
        }
    }


    @Override
    protected List<SystemAction> getManipulationActions()
    {
        // A fresh list on each call, with execute first and customize second.
        List<SystemAction> acts = new LinkedList<SystemAction>();
        acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
        acts.add( SystemAction.get( SimulationCustomizeAction.class ) );
        return acts;
    }

}
