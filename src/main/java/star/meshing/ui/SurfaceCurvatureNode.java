/*
 * Tree node for a SurfaceCurvature that lets the user edit CurvatureDeviationDistance and
 * MaxNumPointsAroundCircle only while EnableCurvatureDeviationDist is true. The constructor sets
 * the initial state and registers a weak listener on that flag, and the listener reruns the same
 * check on each change.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.SurfaceCurvature;

public class SurfaceCurvatureNode extends ClientServerObjectNode
{
    protected SurfaceCurvature _curvature;
    /**
     * Kept in a field because WeakListeners holds the listener only weakly; without this strong
     * reference it could be collected and updates would stop.
     */
    private final DeviationDistanceChangeListener _listener;

    public SurfaceCurvatureNode(SurfaceCurvature aSurfaceCurvature) throws IntrospectionException
    {
        super(aSurfaceCurvature);
        _curvature = aSurfaceCurvature;
        _listener = new DeviationDistanceChangeListener();
        _curvature.addPropertyChangeListener("EnableCurvatureDeviationDist", WeakListeners.propertyChange(_listener,
                                                                            "EnableCurvatureDeviationDist", _curvature));
        // Sets the starting state, since the listener reacts only to later changes.
        setPropertyWriteAllowedAppropriately();
    }

    private void setPropertyWriteAllowedAppropriately()
    {
        boolean devDistanceEnabled = _curvature.getEnableCurvatureDeviationDist();

        // Both properties always switch together, following the flag.
        if(devDistanceEnabled)
        {
            setPropertyWriteAllowed("CurvatureDeviationDistance", true);
            setPropertyWriteAllowed("MaxNumPointsAroundCircle", true);
        }
        else
        {
            setPropertyWriteAllowed("CurvatureDeviationDistance", false);
            setPropertyWriteAllowed("MaxNumPointsAroundCircle", false);
        }
    }


    private class DeviationDistanceChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
            setPropertyWriteAllowedAppropriately();
        }
    }

}
