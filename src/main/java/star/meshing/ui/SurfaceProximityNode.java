/*
 * Tree node for a SurfaceProximity that allows edits to SearchCeiling only while EnableCeiling is
 * true. The constructor applies the rule once and registers a weak listener on EnableCeiling,
 * which reapplies it on each change.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.SurfaceProximity;

/**
 * Node that renders a SurfaceProximity.
 */
public class SurfaceProximityNode extends ClientServerObjectNode
{

    private final SurfaceProximity _proximity;

    /**
     * Held strongly because WeakListeners holds the listener only weakly; without the field it
     * could be collected.
     */
    private final SearchCeilingChangeListener _listener;

    public SurfaceProximityNode(SurfaceProximity aSurfaceProximity)
            throws IntrospectionException
    {
        super(aSurfaceProximity);

        _proximity = aSurfaceProximity;
        _listener = new SearchCeilingChangeListener();
        _proximity.addPropertyChangeListener(
            "EnableCeiling",
            WeakListeners.propertyChange(
                _listener,
                "EnableCeiling",
                _proximity
            )
        );
        // Sets the initial state; the listener covers only later changes.
        setPropertyWriteAllowedAppropriately();

    }


    private void setPropertyWriteAllowedAppropriately()
    {
        boolean ceilingEnabled = _proximity.getEnableCeiling();

        // SearchCeiling is writable exactly when EnableCeiling is true.
        if(ceilingEnabled)
        {
            setPropertyWriteAllowed("SearchCeiling", true);
        }
        else
        {
            setPropertyWriteAllowed("SearchCeiling", false);
        }
    }

    /**
     * listen to changes of the EnableCeiling property
     */
    private class SearchCeilingChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
            setPropertyWriteAllowedAppropriately();
        }
    }
}
