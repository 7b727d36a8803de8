/*
 * Owns the transform controls of a transform-parts operation and creates them on the server. Each
 * create method sends its own server command with this manager as the "TransformsManager"
 * argument. It then reads the new control from the "Control" entry of the reply through the object
 * registry, and journals the call so that a replay creates the same kind of control. The generic
 * create method dispatches on a class name, and children are sorted by their index.
 */
package star.meshing;

import java.util.Comparator;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

@StarBean(display = "Transforms", hint = "All Transforms to be applied to the Parts")
public class TransformsManager extends ClientServerObjectManager<TransformControl> {

    private static final String NEW_TRANSLATION_CONTROL = "CreateTranslationControl";
    private static final String NEW_ROTATION_CONTROL = "CreateRotationControl";
    private static final String NEW_SCALE_CONTROL = "CreateScalingControl";
    private static final String NEW_REFLECT_CONTROL = "CreateReflectionControl";
    private static final String NEW_COORDINATE_CONTROL = "CreateCoordinateTransformControl";
    private static final String NEW_MOTION_CONTROL = "CreateMotionControl";

    public TransformsManager(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Matches the fully qualified class name exactly. For example, "star.meshing.ScalingControl"
     * calls createScalingControl, while a short name such as "ScalingControl", or any other
     * string, returns null. A null name throws NullPointerException because equals is called on
     * it.
     */
    public TransformControl create(String clazz) {

        if (clazz.equals("star.meshing.TranslationControl")) {
            return createTranslationControl();
        } else if (clazz.equals("star.meshing.RotationControl")) {
            return createRotationControl();
        } else if (clazz.equals("star.meshing.ScalingControl")) {
            return createScalingControl();
        } else if (clazz.equals("star.meshing.ReflectionControl")) {
            return createReflectionControl();
        } else if (clazz.equals("star.meshing.CoordinateTransformControl")) {
            return createCoordinateTransformControl();
        } else if (clazz.equals("star.meshing.MotionControl")) {
            return createMotionControl();
        } else {
            return null;
        }
    }

    /**
     * The cast expects the server to reply with a TranslationControl under "Control". The five
     * other create methods follow the same steps with their own command and type.
     */
    public TranslationControl createTranslationControl() {
        NeoProperty args = new NeoProperty();
        args.put("TransformsManager", this);
        NeoProperty response = execute(NEW_TRANSLATION_CONTROL, args);
        TranslationControl translate = (TranslationControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createTranslationControl", translate, TranslationControl.class);
        return translate;
    }

    public RotationControl createRotationControl() {
        NeoProperty args = new NeoProperty();
        args.put("TransformsManager", this);
        NeoProperty response = execute(NEW_ROTATION_CONTROL, args);
        RotationControl rotate = (RotationControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createRotationControl", rotate, RotationControl.class);
        return rotate;
    }

    public ReflectionControl createReflectionControl() {
        NeoProperty args = new NeoProperty();
        args.put("TransformsManager", this);
        NeoProperty response = execute(NEW_REFLECT_CONTROL, args);
        ReflectionControl reflect = (ReflectionControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createReflectionControl", reflect, ReflectionControl.class);
        return reflect;
    }

    public ScalingControl createScalingControl() {
        NeoProperty args = new NeoProperty();
        args.put("TransformsManager", this);
        NeoProperty response = execute(NEW_SCALE_CONTROL, args);
        ScalingControl scale = (ScalingControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createScalingControl", scale, ScalingControl.class);
        return scale;
    }

    public CoordinateTransformControl createCoordinateTransformControl() {
        NeoProperty args = new NeoProperty();
        args.put("TransformsManager", this);
        NeoProperty response = execute(NEW_COORDINATE_CONTROL, args);
        CoordinateTransformControl coordinate = (CoordinateTransformControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createCoordinateTransformControl", coordinate, CoordinateTransformControl.class);
        return coordinate;
    }

    public MotionControl createMotionControl() {
        NeoProperty args = new NeoProperty();
        args.put("TransformsManager", this);
        NeoProperty response = execute(NEW_MOTION_CONTROL, args);
        MotionControl motion = (MotionControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createMotionControl", motion, MotionControl.class);
        return motion;
    }

    /**
     * Supplies the order in which the manager's children are sorted, and builds a new comparator
     * on each call.
     */
    public Comparator<Object> getChildrenComparator() {
        return new TransformOrderComparator();
    }

    public class TransformOrderComparator implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {

            // Returns a negative, zero or positive result as the first index is smaller than,
            // equal to or larger than the second. For example, indices 2 and 5 give -3, so the
            // control with index 2 comes first. Both arguments must be TransformControl, or the
            // cast fails.
            return (((TransformControl) o1).getIndex() - (((TransformControl) o2).getIndex()));
        }
    }

    /**
     * Declares TransformControl as the type this manager holds.
     */
    public Class<? extends ClientServerObject> getManagedType() {
        return TransformControl.class;
    }
}
