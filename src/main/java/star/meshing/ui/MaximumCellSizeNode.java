/*
 * A tree node for a MaximumCellSize that keeps its display name equal to the size's presentation
 * name, setting it once in the constructor and again whenever the size reports a
 * "PresentationName" property change.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.meshing.MaximumCellSize;

public class MaximumCellSizeNode extends PartsRelativeOrAbsoluteSizeNode
{
    private MaximumCellSize _size;
    
    private MyChangeListener _changeListener = new MyChangeListener();
    
    /**
     * Constructor.
     * @param size the displayed size.
     */
    public MaximumCellSizeNode(MaximumCellSize size) throws IntrospectionException
    {
        super(size);
        
        setDisplayName(size.getPresentationName());
        
        _size = size;
        
        // The weak wrapper lets this node be collected even though the size still holds the
        // listener; the strong reference in _changeListener keeps the listener alive for as long
        // as the node is.
        _size.addPropertyChangeListener(WeakListeners.propertyChange(_changeListener, _size));
    }
    
    /**
     * Update the custom node when the presentation name changes.
     */
    private class MyChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
             if (evt.getPropertyName().equals("PresentationName"))
                 setDisplayName(_size.getPresentationName());
        }
    }
}
