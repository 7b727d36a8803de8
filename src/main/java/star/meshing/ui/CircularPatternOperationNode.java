/*
 * Shows a circular pattern operation in the tree and keeps its AngularIncrement property read-only
 * whenever the operation's distribution mode is EVEN. The constructor applies this rule once for
 * the current mode. After that, a listener registered only for DistributionMode changes applies it
 * again on every mode switch, so the property's writable state follows the operation.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.meshing.CircularPatternOperation;

public class CircularPatternOperationNode extends GeometryPatternOperationNode
{

    /**
     * Creates a new instance of CircularPatternOperationNode
     */
    public CircularPatternOperationNode(CircularPatternOperation operation) throws IntrospectionException
    {
        super(operation);
        // The weak listener is tied to the operation. The _listener field holds its only strong
        // reference, so it lives as long as the node does.
        getOperation().addPropertyChangeListener("DistributionMode", WeakListeners.propertyChange(_listener, "DistributionMode", getOperation()));
        // This call is needed because the listener only reacts to later changes; without it the
        // property would not match the current mode until the mode next changed.
        setPropertyWriteAllowedAppropriately();
    }


    /**
     * EVEN locks AngularIncrement and every other mode unlocks it. For example, switching from
     * EVEN to another mode and back sets it writable and then read-only again.
     */
    private void setPropertyWriteAllowedAppropriately()
    {
        CircularPatternOperation.DistributionMode distributionMode = getOperation().getDistributionMode();
        if (distributionMode == CircularPatternOperation.DistributionMode.EVEN)
        {
            setPropertyWriteAllowed("AngularIncrement", false);
        }
        else
        {
            setPropertyWriteAllowed("AngularIncrement", true);
        }
    }

    private CircularPatternOperation getOperation()
    {
        return (CircularPatternOperation)getBean();
    }


    private class DistributionModeChangeListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            setPropertyWriteAllowedAppropriately();
        }
    }

    /**
     * This field is initialized when declared, so it is already set by the time the constructor
     * body registers it after super returns.
     */
    private final DistributionModeChangeListener _listener = new DistributionModeChangeListener();
}
