// Stand-in for the host program's CustomNodePropertyEditorSupport: a node property editor whose custom editor comes from a wrapper.
package star.coremodule.beaninfo;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.nodes.Node;

import star.common.Simulation;

public abstract class CustomNodePropertyEditorSupport extends PropertyEditorSupport implements ExPropertyEditor {

    /** The custom editor's content and the value it gives on OK. */
    public interface CustomEditorWrapper<T> {

        T getValue();

        Component getContent();

        void destroy();
    }

    protected Node.Property<?> property;
    private PropertyEnv _env;

    @Override
    public void attachEnv(PropertyEnv env) {
        _env = env;
        property = env.getFeatureDescriptor() instanceof Node.Property ? (Node.Property<?>) env.getFeatureDescriptor()
                : null;
    }

    protected abstract CustomEditorWrapper<?> createCustomEditorWrapper();

    /** Whether differing values of several nodes may be shown as one. */
    protected boolean areValuesCombinable() {
        return true;
    }

    public Node[] getSourceNodes() {
        return NetbeansPropertyUtils.getSourceNodesFromPropertyEnv(_env);
    }

    /** The value of this editor's property on the given node. */
    public Object getValueFromProperty(Node node) {
        for (Node.PropertySet set : node.getPropertySets()) {
            for (Node.Property<?> p : set.getProperties()) {
                if (property != null && p.getName().equals(property.getName())) {
                    try {
                        return p.getValue();
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public Simulation getSimulation() {
        return NetbeansPropertyUtils.getSimulation(getSourceNodes());
    }

    @Override
    public String getAsText() {
        if (!areValuesCombinable() && getSourceNodes().length > 1) {
            Object first = getValueFromProperty(getSourceNodes()[0]);
            for (Node n : getSourceNodes()) {
                if (!java.util.Objects.equals(first, getValueFromProperty(n))) {
                    return "";
                }
            }
        }
        return super.getAsText();
    }

    @Override
    public boolean supportsCustomEditor() {
        return true;
    }

    /** The wrapper's content; when the sheet's dialog is confirmed its value becomes the property's. */
    @Override
    public Component getCustomEditor() {
        CustomEditorWrapper<?> wrapper = createCustomEditorWrapper();
        if (_env != null) {
            _env.setState(PropertyEnv.STATE_NEEDS_VALIDATION);
            _env.addVetoableChangeListener(new VetoableChangeListener() {
                @Override
                public void vetoableChange(java.beans.PropertyChangeEvent e) throws PropertyVetoException {
                    if (PropertyEnv.PROP_STATE.equals(e.getPropertyName()) && PropertyEnv.STATE_VALID.equals(e.getNewValue())) {
                        _env.removeVetoableChangeListener(this);
                        setValue(wrapper.getValue());
                        wrapper.destroy();
                    }
                }
            });
        }
        return wrapper.getContent();
    }
}
