/*
 * A tree node for a boolean parts operation that rebuilds its child nodes once at construction and
 * again whenever the operation fires a "PerformCADBoolean" property change.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import star.meshing.BooleanPartsOperation;

public class BooleanPartsOperationNode extends OutputPartsMeshOperationNode {
    public BooleanPartsOperationNode(BooleanPartsOperation operation) throws IntrospectionException {
        super(operation);
        operation.addPropertyChangeListener(new ChildrenChangedListener());
        // The first rebuild makes the children match the operation's state before any event
        // arrives.
        updateChildrenNodes();
    }

    class ChildrenChangedListener implements PropertyChangeListener {
        public ChildrenChangedListener() {
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            String prop = evt.getPropertyName();

            // compareTo returns 0 only on an exact match, so all other property names are ignored.
            if (0 == prop.compareTo("PerformCADBoolean")) {
                updateChildrenNodes();
            }
        }
    }
}
