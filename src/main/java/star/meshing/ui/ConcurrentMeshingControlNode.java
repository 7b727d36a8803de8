/*
 * Represents a concurrent meshing control as a tree node whose icon shows whether the control is
 * empty. The constructor sets the icon once. A weakly wrapped listener then re-checks it on every
 * property change of the control, with the field holding the only strong reference to that
 * listener.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.ConcurrentMeshingControl;

public class ConcurrentMeshingControlNode extends ClientServerObjectNode
{
    public ConcurrentMeshingControlNode(ConcurrentMeshingControl aConcurrentMeshingControl ) throws IntrospectionException
    {
        super(aConcurrentMeshingControl, aConcurrentMeshingControl);
        _concurrentMeshingControl = aConcurrentMeshingControl;
        // The listener is registered without a property name, so any property change triggers the
        // icon re-check.
        _concurrentMeshingControl.addPropertyChangeListener(WeakListeners.propertyChange(_concurrentMeshingControlListener, _concurrentMeshingControl));
        updateIcon();
    }

    private void updateIcon()
    {
        // An empty control shows the plain default icon, and a non-empty one shows the folder
        // icon.
        if (_concurrentMeshingControl.isEmpty())
        {
            setIconBaseWithExtension("star/coremodule/icons/default.png");
        }
        else
        {
            setIconBaseWithExtension("star/coremodule/icons/defaultFolder.png");
        }
    }


    private class ConcurrentMeshingControlListener implements PropertyChangeListener
    {

        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            updateIcon();
        }
    }


    private ConcurrentMeshingControl _concurrentMeshingControl;
    private ConcurrentMeshingControlListener _concurrentMeshingControlListener = new ConcurrentMeshingControlListener();
}
