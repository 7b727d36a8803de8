/*
 * A tree node for a bounded-shape operation that makes CoordinateSystem read-only when the output
 * part type is a shape-aligned box or a cylinder, and writable for any other type. A listener on
 * "OutputPartType" reapplies this rule on each change.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.meshing.BoundedShapeCreatingOperation;

public class BoundedShapeCreatingOperationNode extends OutputPartsMeshOperationNode {

    /**
     * Kept in a final field because WeakListeners holds the listener only weakly, and without a
     * strong reference it could be collected and stop firing.
     */
    private final OutputPartTypeChangeListener _listener = new OutputPartTypeChangeListener();

    public BoundedShapeCreatingOperationNode(BoundedShapeCreatingOperation operation) throws IntrospectionException {
        super(operation);

        getOperation().addPropertyChangeListener("OutputPartType",
                WeakListeners.propertyChange(_listener, "OutputPartType", getOperation()));
        // Applying the rule once at construction makes the initial editability match the current
        // part type.
        setPropertyWriteAllowedAppropriately();
    }

    private void setPropertyWriteAllowedAppropriately() {
        BoundedShapeCreatingOperation.OutputPartType distributionMode = getOperation().getOutputPartType();

        // For example, CYLINDER locks CoordinateSystem, while every other type unlocks it.
        if ((distributionMode == BoundedShapeCreatingOperation.OutputPartType.SHAPE_ALIGNED_BOX)
                || (distributionMode == BoundedShapeCreatingOperation.OutputPartType.CYLINDER)) {
            setPropertyWriteAllowed("CoordinateSystem", false);
        } else {
            setPropertyWriteAllowed("CoordinateSystem", true);
        }
    }

    private BoundedShapeCreatingOperation getOperation() {
        return (BoundedShapeCreatingOperation) getBean();
    }

    private class OutputPartTypeChangeListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            setPropertyWriteAllowedAppropriately();
        }
    }
}
