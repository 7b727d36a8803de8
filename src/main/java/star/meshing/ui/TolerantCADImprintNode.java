/*
 * Tree node for a TolerantCADImprint that locks TolerantCADTolerance when the imprint option is
 * PRECISE and unlocks it for every other option. The constructor applies the rule once and
 * registers a weak listener on TolerantCADImprintOption, which reapplies it on each change.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.TolerantCADImprint;

public class TolerantCADImprintNode extends ClientServerObjectNode
{
    protected TolerantCADImprint _tolerantCADImprint;

    /**
     * Kept in a field because WeakListeners holds the listener only weakly.
     */
    private final TolerantCADImprintOptionListener _listener;

    public TolerantCADImprintNode(TolerantCADImprint tolerantCADImprint) throws IntrospectionException
    {
        super(tolerantCADImprint);
        _tolerantCADImprint = tolerantCADImprint;
        _listener = new TolerantCADImprintOptionListener();
        _tolerantCADImprint.addPropertyChangeListener("TolerantCADImprintOption", WeakListeners.propertyChange(_listener,
                                                                            "TolerantCADImprintOption", _tolerantCADImprint));
        // Sets the initial lock state before any change event arrives.
        setPropertyWriteAllowedAppropriately();
    }

    private void setPropertyWriteAllowedAppropriately()
    {
        TolerantCADImprint.TolerantCADImprintOption option = _tolerantCADImprint.getTolerantCADImprintOption();

        // Only PRECISE makes the tolerance read-only; any other value, including null, leaves it
        // writable.
        if(option == TolerantCADImprint.TolerantCADImprintOption.PRECISE)
        {
            setPropertyWriteAllowed("TolerantCADTolerance", false);
        }
        else
        {
            setPropertyWriteAllowed("TolerantCADTolerance", true);
        }

    }

    private class TolerantCADImprintOptionListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
            setPropertyWriteAllowedAppropriately();
        }
    }

}
