/*
 * Property node for RepeatingMeshesStorageOptions that shows the OutputFilePath property only when
 * the Selected option is not 0. The constructor applies the rule once, and a listener on Selected
 * reapplies it on every change.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

import star.base.neo.ui.ClientServerObjectNode;
import star.coremodule.beaninfo.ReflectiveProperty;
import star.meshing.RepeatingMeshesStorageOptions;

public class RepeatingMeshesStorageOptionsNode extends ClientServerObjectNode
{
    private RepeatingMeshesStorageOptions _repeatingMeshes;
    private StorageOptionChangeListener _listener;

    public RepeatingMeshesStorageOptionsNode(
            RepeatingMeshesStorageOptions repeatingMeshes) throws IntrospectionException
    {
        super(repeatingMeshes);
        _repeatingMeshes = repeatingMeshes;

        _listener = new StorageOptionChangeListener();

        // The listener is registered weakly on the options object; the _listener field keeps it
        // reachable for the node's lifetime.
        _repeatingMeshes.addPropertyChangeListener("Selected",
                WeakListeners.propertyChange(_listener, "Selected", _repeatingMeshes));

        // The initial visibility must be set here, because the listener only reacts to later
        // changes; a Selected value of 0 hides the path.
        setPropertyHidden("OutputFilePath",
                _repeatingMeshes.getSelected() == 0);
    }

    private class StorageOptionChangeListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            setPropertyHidden("OutputFilePath",
                    _repeatingMeshes.getSelected() == 0);
        }
    }

    /**
     * The property is hidden only if it is a ReflectiveProperty. A missing property or one of
     * another type is ignored, and in that case no change event fires.
     */
    private void setPropertyHidden(String propertyName, boolean hidden)
    {
        Node.Property<?> property = getProperty(propertyName);
        if (property instanceof ReflectiveProperty)
        {
            ((ReflectiveProperty) property).setHidden(hidden);
            // The null arguments report a general change to the property sets, so open views
            // refresh and show or drop the path field.
            firePropertySetsChange(null, null);
        }
    }
}
