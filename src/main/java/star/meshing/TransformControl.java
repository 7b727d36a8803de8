/*
 * Base for a single transform step kept under a TransformsManager. Each step holds a coordinate
 * system, an origin coordinate child, an enable flag and an integer index. The manager sorts its
 * transforms by that index, so the index sets their order. Subclasses add their own children and
 * extend journalChild, falling back to this one for the coordinate system and the origin.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.common.CoordinateSystem;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Transform", hint = "Transform")
public abstract class TransformControl extends NamedObject {

    public static final String PROP_COORDINATE_SYSTEM = "CoordinateSystem";
    private static final String INDEX_TAG = "Index";
    private static final String ENABLED_TAG = "EnableTransform";

    protected static final String PROP_ORIGIN = "Origin";
    protected static final String PROP_ORIGIN_INPUT = "OriginInput";

    public TransformControl(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Casts the parent, so a control must live under a TransformsManager.
     */
    public TransformsManager getManager() {
        return (TransformsManager) this.getParent();
    }

    @StarBeanProperty(display = "Coordinate System", hint = "Coordinate system for transformation")
    public CoordinateSystem getCoordinateSystem() {
        return (CoordinateSystem) getClientServerObject(PROP_COORDINATE_SYSTEM);
    }

    public void setCoordinateSystem(CoordinateSystem v) {
        set(PROP_COORDINATE_SYSTEM, v);
    }

    public Coordinate getOrigin() {
        return (Coordinate) getClientServerObject(PROP_ORIGIN);
    }

    /**
     * Writes the vector straight into the origin coordinate, whereas setOriginInput replaces the
     * coordinate's input and fires a change for "OriginInput".
     */
    public void setOrigin(DoubleVector v) {
        getOrigin().setValue(v);
    }

    @StarBeanProperty(display = "Origin", hint = "Transform Origin", editor = CoordinateInputEditor.class)
    public CoordinateInput getOriginInput() {
        return getOrigin().getInput();
    }

    public void setOriginInput(CoordinateInput v) {
        getOrigin().setInput(v);

        firePropertyChange(PROP_ORIGIN_INPUT);
    }

    @StarBeanProperty(editor = EnableDisableEditor.class, display = "Enable Transform", hint = "Enable effects of this transform", index = 5)
    public boolean getEnableTransform() {
        return getBoolean(ENABLED_TAG);
    }

    public void setEnableTransform(boolean newValue) {
        set(ENABLED_TAG, newValue);
    }

    /**
     * The manager's comparator sorts controls by this value in ascending order.
     */
    @StarBeanProperty(display = "Index", hint = "Index", index = 5)
    public int getIndex() {
        return getInt(INDEX_TAG);
    }

    public void setIndex(int v) {
        set(INDEX_TAG, v);
    }

    @Override
    public String journalChild(ClientServerObject child) {
        // Builds "<symbol>.getCoordinateSystem()" or "<symbol>.getOrigin()" for those two
        // children; other children go to the superclass.
        String j = asJournalSymbol() + ".";
        if (child == getCoordinateSystem()) {
            j += "getCoordinateSystem()";
        } else if (child == getOrigin()) {
            j += "getOrigin()";
        } else {
            j = super.journalChild(child);
        }
        return j;
    }

}
