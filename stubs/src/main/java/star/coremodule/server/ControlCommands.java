// Stand-in for the host's server side of mesh controls and settings: the bookkeeping of their commands on the tree.
package star.coremodule.server;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoProperty;
import star.base.neo.ServerConnection;
import star.locale.annotation.StarBean;
import star.meshing.CoordinateTransformControl;
import star.meshing.MotionControl;
import star.meshing.ReflectionControl;
import star.meshing.RotationControl;
import star.meshing.ScalingControl;
import star.meshing.TransformControl;
import star.meshing.TransformsManager;
import star.meshing.TranslationControl;

public class ControlCommands implements ServerConnection.CommandGroup {

    @Override
    public void register(ServerConnection server) {
        transform(server, "CreateTranslationControl", TranslationControl.class);
        transform(server, "CreateRotationControl", RotationControl.class);
        transform(server, "CreateScalingControl", ScalingControl.class);
        transform(server, "CreateReflectionControl", ReflectionControl.class);
        transform(server, "CreateCoordinateTransformControl", CoordinateTransformControl.class);
        transform(server, "CreateMotionControl", MotionControl.class);
    }

    /** {TransformsManager} -> Control: a new enabled transform of that class, last in order. */
    private static void transform(ServerConnection server, String command, Class<? extends TransformControl> type) {
        server.addHandler(command, (target, args) -> {
            TransformsManager manager = (TransformsManager) args.getObject("TransformsManager", null);
            int index = manager.getObjects().stream().mapToInt(TransformControl::getIndex).max().orElse(0) + 1;
            TransformControl control = create(manager, type);
            control.setSilently("Index", index);
            control.setSilently("EnableTransform", true);
            return result("Control", control);
        });
    }

    /** A new object of the class under the manager, named after the class's display name. */
    private static <T extends ClientServerObject, U extends T> U create(ClientServerObjectManager<T> manager, Class<U> type) {
        StarBean bean = type.getAnnotation(StarBean.class);
        return manager.createObject(type, bean == null ? type.getSimpleName() : bean.display());
    }

    private static NeoProperty result(String key, Object value) {
        NeoProperty result = new NeoProperty();
        result.put(key, value);
        return result;
    }
}
