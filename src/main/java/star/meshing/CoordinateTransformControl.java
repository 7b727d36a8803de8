package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.common.CoordinateSystem;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * A transform control between a "from" and a "to" coordinate system.
 *
 */
@StarBean(display="Coordinate Transform", hint="Coordinate Transform Control")
public class CoordinateTransformControl extends TransformControl {
    // Property constants.
    public static final String TO_PROP_COORDINATE_SYSTEM = "ToCoordinateSystem";

    public CoordinateTransformControl(ClientServerObjectKey key) {
        super(key);
    }


    @Override
    @StarBeanProperty(display="From Coordinate System", hint="From Coordinate system")
    public CoordinateSystem getCoordinateSystem() {
        // The "from" system is stored under the key "CoordinateSystem". The "to" system has its
        // own key, TO_PROP_COORDINATE_SYSTEM.
        return (CoordinateSystem) getClientServerObject("CoordinateSystem");
    }

    @StarBeanProperty(display="To Coordinate System", hint="To Coordinate system")
    public CoordinateSystem getToCoordinateSystem() {
        return (CoordinateSystem) getClientServerObject(TO_PROP_COORDINATE_SYSTEM);
    }
    /**
     * Getter method for the property <tt>Origin</tt>.
     * @return The Coordinate.
     */
    @Override
    public Coordinate getOrigin() {
        // Casting through Object lets this compile whatever static type getClientServerObject
        // declares. The type is checked only at run time, and a child of another type throws
        // ClassCastException here.
        return (Coordinate) (Object)getClientServerObject("Origin");
    }
    
    /**
     * Getter method for the property <tt>Origin</tt>.
     * @return The Origin.
     */
    @Override
    @StarBeanProperty(display = "Origin", hint = "Transform Origin", hidden = true, editor=CoordinateInputEditor.class)
    public CoordinateInput getOriginInput() {
        // Hidden in the property sheet. This throws NullPointerException if the Origin child is
        // absent.
        return getOrigin().getInput();
    }

    /**
     * Setter method for the property <tt>ToCoordinateSystem</tt>.
     * @param toCoordinateSystem The ToCoordinateSystem.
     */
    public void setToCoordinateSystem(CoordinateSystem toCoordinateSystem) {
        set(TO_PROP_COORDINATE_SYSTEM, toCoordinateSystem);
    }
}
