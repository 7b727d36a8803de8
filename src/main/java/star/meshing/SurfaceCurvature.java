/*
 * Holds the settings of the surface curvature mesh control: points per circle, a maximum points
 * per circle, a flag that turns on deviation-distance refinement, and a deviation distance held as
 * a child physical quantity. Plain values are stored as named properties through the base object's
 * get and set calls. The class implements both curvature interfaces itself, so the deprecated
 * accessors return this same object. Setting the deviation-distance input checks a constant value
 * against 1e-12, stores it, and fires a property change. journalChild names that child quantity
 * when it builds journal text.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoProperty;
import star.base.neo.UserException;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Units;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * This is a class  to encapsulate Surface Curvature mesh control
 */
@StarBean(display = "Surface Curvature", hint = "Increases the number of faces based on surface curvature or deviation distance.")
public class SurfaceCurvature extends ClientServerObject
        implements OrderableMeshControl, SurfaceCurvatureDeviationDist, SurfaceCurvatureNumPts {
    /**
     * Returned by getOrder for the OrderableMeshControl ordering; StretchingFunctionBase reports
     * 10.
     */
    public static final int ORDER = 25;

    /**
     * Property keys used with get and set. PROP_CURV_DEV_DIST also names the child quantity and
     * the property change fired after it is set.
     */
    public static final String ENABLE_DEVIATION_DISTANCE = "EnableCurvatureDeviationDist";
    public static final String NUM_PTS_AROUND_CIRCLE = "CurvNumPts";
    public static final String PROP_CURV_DEV_DIST = "CurvatureDeviationDistance";
    public static final String PROP_CURV_DEV_DIST_INPUT = "CurvatureDeviationDistanceInput";
    public static final String MAX_NUM_PTS_AROUND_CIRCLE = "MaxNumPointsAroundCircle";

    /**
     * Constructor
     *
     * @param key the object key
     */
    public SurfaceCurvature(ClientServerObjectKey key) {
        super(key);
    }

    @StarBeanProperty(display = "Enable Curvature Deviation Distance",
            hint = "Activates refinement based on deviation distance and curvature, instead of curvature alone.")
    public boolean getEnableCurvatureDeviationDist() {
        return getBoolean(ENABLE_DEVIATION_DISTANCE);
    }

    public void setEnableCurvatureDeviationDist(boolean enable) {
        set(ENABLE_DEVIATION_DISTANCE, enable);
        // Observers are notified only after the flag is stored, so they read the new value. The
        // two points-per-circle setters store without notifying.
        getChangedObservable().notifyObservers();

    }

    /**
     * Get the curvature numbers of point
     *
     * @return the curvatureBase
     */
    @Deprecated
    public SurfaceCurvatureNumPts getSurfaceCurvatureNumPts() {
        // There is no separate child object here; the same instance is returned, typed as the
        // interface.
        return this;
    }

    /**
     * Get the curvature deviation distance
     *
     * @return the curvatureBase
     */
    @Deprecated
    public SurfaceCurvatureDeviationDist getSurfaceCurvatureDeviationDist() {
        return this;
    }

    /**
     * @return the order
     */
    @Override
    public int getOrder() {
        return ORDER;
    }

    /**
     * @return the numPointsAroundCircle
     */
    @Override
    @StarBeanProperty(display = "# Pts/circle",
            hint = "Defines the number of vertices on a curve with the number of points on an equivalent, complete circle.")
    @StarBeanBounded(min = 1e-06)
    public double getNumPointsAroundCircle() {
        // Read under the literal key "NumPointsAroundCircle"; the annotation declares a lower
        // bound of 1e-06.
        return getDouble("NumPointsAroundCircle");
    }

    /**
     * @param numPoints the numPointsAroundCircle to set
     */
    @Override
    public void setNumPointsAroundCircle(double numPoints) {
        set("NumPointsAroundCircle", numPoints);
    }

    @StarBeanProperty(display = "Max # Pts/circle",
            hint = "Limits the surface mesh refinement by applying an upper limit on the number of vertices for a complete circle.")
    @StarBeanBounded(min = 1e-06)
    /**
     * @return the maxNumPointsAroundCircle
     */
    public double getMaxNumPointsAroundCircle() {
        // Read under MAX_NUM_PTS_AROUND_CIRCLE and carries the same declared 1e-06 lower bound.
        return getDouble(MAX_NUM_PTS_AROUND_CIRCLE);
    }

    /**
     * @param maxNumPointsAroundCircle the maxNumPointsAroundCircle to set
     */
    @Override
    public void setMaxNumPointsAroundCircle(double maxNumPointsAroundCircle) {
        set(MAX_NUM_PTS_AROUND_CIRCLE, maxNumPointsAroundCircle);
    }

    /**
     * Get the Surface Curvature Deviation Distance.
     *
     * @return the Surface Curvature Deviation Distance
     */
    @Override
    public ScalarPhysicalQuantity getCurvatureDeviationDistance() {
        // The child is looked up by the PROP_CURV_DEV_DIST name and cast. The input getter and the
        // input setter both reach the quantity through this call.
        return (ScalarPhysicalQuantity) getClientServerObject(PROP_CURV_DEV_DIST);
    }

    /**
     * Gets the input for curvature deviation distance.
     *
     * @return the input
     */
    @StarBeanProperty(display = "Curvature Deviation Distance",
            hint = "Increases the number of faces so that the mesh edges do not exceed this distance from the geometry.")
    public ScalarPhysicalQuantityInput getCurvatureDeviationDistanceInput() {
        return getCurvatureDeviationDistance().getInput();
    }

    /**
     * The message reported when the setter rejects a deviation distance that is too small.
     */
    @StarField("Curvature Deviation Distance must be greater than 1e-12 meters.")
    private static final String ILLEGAL_INPUT_CURVATURE_DEVIATION_DIST =
            Localizer.getField("ILLEGAL_INPUT_CURVATURE_DEVIATION_DIST");

    /**
     * Set the Surface Curvature Deviation Distance.
     */
    public void setCurvatureDeviationDistanceInput(ScalarPhysicalQuantityInput newInput) {
        // When the input is not a constant this is null, so the range check is skipped and the
        // input is stored as given.
        final Double oldValue = newInput.isConstantValue();
        Units units = newInput.getUnits();
        if (oldValue != null) {
            // The value is converted through the input's own units before the comparison. For
            // example, a converted result of 5e-13 is rejected, while 2e-12 passes.
            double x = units.convertInput(oldValue);
            if (x < 1e-12) {
                // The error goes to the singleton manager instead of being thrown. The early
                // return leaves the stored quantity unchanged and fires no change.
                final NeoErrorManager errorManager = NeoErrorManager.getSingleton();
                final UserException exception = new UserException(ILLEGAL_INPUT_CURVATURE_DEVIATION_DIST);
                errorManager.notify(exception);
                return;
            }

        }

        ScalarPhysicalQuantity quantity = getCurvatureDeviationDistance();
        // The input is stored first, then the change is fired under PROP_CURV_DEV_DIST so that
        // dependents read the new value.
        quantity.setInput(newInput);

        firePropertyChange(PROP_CURV_DEV_DIST);
    }

    public void notifyOptionChanged(NeoProperty changedProp) {
        // The changed property is ignored; any change notifies every observer alike.
        getChangedObservable().notifyObservers();
    }

    @Override
    public String journalChild(ClientServerObject child) {
        // For any child other than the deviation distance, the result is just the journal symbol
        // followed by a dot.
        String jsc = asJournalSymbol() + ".";
        if (child == getCurvatureDeviationDistance()) {
            jsc = jsc + "getCurvatureDeviationDistance()";
        }
        return jsc;
    }

}
