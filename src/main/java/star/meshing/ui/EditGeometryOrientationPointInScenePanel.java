/*
 * Lets the user pick a point in a scene and moves a geometry orientation point there. The
 * constructor seeds a point chooser with the orientation point's current side control point in lab
 * coordinates. update fills the chooser's list of pickable parts from the simulation. onApply
 * takes the chosen lab point, converts it into the side control point's coordinate system and
 * stores it. onClose removes the chooser from the scene and tells the orientation point that
 * editing has finished for that scene.
 */
package star.meshing.ui;

import java.util.Collections;
import java.util.Vector;

import star.base.neo.DoubleVector;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoException;
import star.common.PartsProviderUtilities;
import star.common.Simulation;
import star.common.Vector3;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.GeometryOrientationPoint;
import star.vis.Scene;
import star.vis.ui.ChoosePointSubPanel;

public class EditGeometryOrientationPointInScenePanel extends SourceEditorPanel {
    @StarField("Choose Orientation Point")
    protected static final String CHOOSE_POINT = Localizer.getField("CHOOSE_POINT");
    @StarField("Point")
    public static final String POINT_TAG = Localizer.getField("POINT_TAG");
    private GeometryOrientationPoint _orientationPoint = null;
    private ChoosePointSubPanel _pointChooser = null;

    public EditGeometryOrientationPointInScenePanel(GeometryOrientationPoint orientPoint) {
        _orientationPoint = orientPoint;
        _pointChooser = new ChoosePointSubPanel(this);
        add(_pointChooser);

        // The side control point is read in lab coordinates, so the chooser starts at the existing
        // location in the same system it reports back in.
        double[] pt = _orientationPoint.getSideControlPointInLabSystem();
        _pointChooser.setPoint(pt);
    }

    @Override
    public void setScene(Scene s) {
        // Stores the scene in the inherited field that getScene later returns; onClose passes that
        // scene to doneEditingLocation.
        _scene = s;
        setTitle(CHOOSE_POINT);
    }

    public void onApply() {
        // The in-apply flag is raised only while the location is being written. A NeoException is
        // passed to the shared error manager instead of propagating, and the flag is cleared on
        // both the error and the success path.
        _inApply = true;
        try {
            setOrientationPoint();
        } catch (NeoException ex) {
            NeoErrorManager.getSingleton().notify(ex);
            _inApply = false;
            return;
        }
        _inApply = false;
    }

    public void onClose() {
        _pointChooser.removePointChooserFromScene();
        if (null != _orientationPoint) {
            _orientationPoint.doneEditingLocation(getScene());
        }
    }

    public void update(SimulationProcessObject simDataObj) {
        update(simDataObj.getSimulation());
    }

    public void update(Simulation sim) {
        // Parts from all three sources are appended without removing duplicates, so a part
        // returned by more than one source is listed more than once. Collections.sort needs every
        // element to be mutually Comparable, or it throws ClassCastException.
        Vector allparts = new Vector();
        // Assemble the set of parts from its primary sources.
        allparts.addAll(sim.getPartManager().getObjects());
        allparts.addAll(PartsProviderUtilities.getGeometryParts(sim));
        allparts.addAll(PartsProviderUtilities.getPartSurfaceParts(sim));
        Collections.sort(allparts);
        _pointChooser.setParts(allparts);
    }

    private void setOrientationPoint() {
        // The chooser works in lab coordinates, but setLocationPoint is given coordinates in the
        // side control point's own coordinate system, so the lab point must be transformed first.
        final Vector3 newLabCoord = new Vector3(_pointChooser.getPoint());
        final Vector3 newCoord = _orientationPoint.getSideControlPointCsys()
                .transformLabCoordinate(newLabCoord);
        _orientationPoint.setLocationPoint(new DoubleVector(newCoord.toArray()));
    }
}
