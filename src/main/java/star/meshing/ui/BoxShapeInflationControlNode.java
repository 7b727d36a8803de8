/*
 * A tree node for a box-shape inflation control whose child nodes are keyed by the control's
 * getChildren. The children are refreshed whenever the control fires a "Customized" property
 * change.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.BoxShapeInflationControl;

public class BoxShapeInflationControlNode extends ClientServerObjectNode {
    public BoxShapeInflationControlNode(BoxShapeInflationControl control) throws IntrospectionException {
        super(control, control);
        _control = control;
        _control.addPropertyChangeListener(new ChildrenChangedListener());
    }

    /**
     * The node's children are rebuilt from these keys each time updateChildrenNodes runs.
     */
    protected Collection<Object> getChildrenKeys() {
        return _control.getChildren();
    }

    class ChildrenChangedListener implements PropertyChangeListener {
        public ChildrenChangedListener() {
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            String prop = evt.getPropertyName();

            // An exact name match is required; other property changes leave the children
            // untouched.
            if (0 == prop.compareTo("Customized")) {
                updateChildrenNodes();
            }
        }
    }

    private final BoxShapeInflationControl _control;
}
