// Stand-in for the host's server side of mesh controls and settings: the bookkeeping of their commands on the tree.
package star.coremodule.server;

import static star.coremodule.server.PartEditCommands.result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.ToIntFunction;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoProperty;
import star.base.neo.ServerConnection;
import star.locale.annotation.StarBean;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.SeedPoint;
import star.common.SeedPointManager;
import star.meshing.CoordinateTransformControl;
import star.meshing.CurveCustomMeshControl;
import star.meshing.CustomMeshControl;
import star.meshing.CustomMeshControlManager;
import star.meshing.CustomMeshControlValueManager;
import star.meshing.EVManualModeOption;
import star.meshing.EVManualVolume;
import star.meshing.EVManualVolumeManager;
import star.meshing.EVSeedPoint;
import star.meshing.ExtractVolumeOperation;
import star.meshing.ExtractVolumeOption;
import star.meshing.LocalMeshingExtent;
import star.meshing.LocalMeshingExtentManager;
import star.meshing.PartCustomMeshControl;
import star.meshing.PartPrioritySet;
import star.meshing.PartPrioritySetManager;
import star.meshing.SelectableCurveEditor;
import star.meshing.SurfaceCustomMeshControl;
import star.meshing.SurfaceLocalMeshingExtent;
import star.meshing.SurfaceLocalWrappingExtent;
import star.meshing.VolumeCustomMeshControl;
import star.meshing.VolumeLocalMeshingExtent;
import star.meshing.VolumeLocalWrappingExtent;
import star.meshing.MeshOperation;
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
        customControl(server, "CreatePartCustomMeshControl", PartCustomMeshControl.class);
        customControl(server, "CreateSurfaceCustomMeshControl", SurfaceCustomMeshControl.class);
        customControl(server, "CreateCurveCustomMeshControl", CurveCustomMeshControl.class);
        customControl(server, "CreateVolumeCustomMeshControl", VolumeCustomMeshControl.class);
        extent(server, "CreateSurfaceLocalMeshingExtent", SurfaceLocalMeshingExtent.class, "LocalMeshingExtent");
        extent(server, "CreateVolumeLocalMeshingExtent", VolumeLocalMeshingExtent.class, "LocalMeshingExtent");
        extent(server, "CreateSurfaceLocalWrappingExtent", SurfaceLocalWrappingExtent.class, "LocalMeshingExtent");
        extent(server, "CreateVolumeLocalWrappingExtent", VolumeLocalWrappingExtent.class, "VolumeLocalWrappingExtent");
        seedPoint(server, "MeshingCreateSeedPoint", SeedPoint.class);
        seedPoint(server, "EVCreateSeedPoint", EVSeedPoint.class);
        server.addHandler("CreateEVManualVolume", (target, args) ->
                result("EVManualVolume", createVolume((EVManualVolumeManager) target, args.getString("Name"),
                        args.getBoolean("Mode"))));
        server.addHandler("EVConvertToManualMode", ControlCommands::convertToManualMode);
        server.addHandler("CreatePartPrioritySet", (target, args) ->
                result("PartPrioritySet", createPrioritySet((PartPrioritySetManager) target)));
        server.addHandler("TransferBetweenImprintPrioritiesAndMetaData", ControlCommands::transferPriorities);
        server.addHandler("StartSelectableCurveEditor", ControlCommands::startCurveEditor);
        server.addHandler("StopSelectableCurveEditor", (target, args) -> {
            args.getObject("SelectableCurveEditor", null).dispose();
            return null;
        });
    }

    /** {TransformsManager} -> Control: a new enabled transform of that class, last in order. */
    private static void transform(ServerConnection server, String command, Class<? extends TransformControl> type) {
        server.addHandler(command, (target, args) -> {
            TransformsManager manager = (TransformsManager) args.getObject("TransformsManager", null);
            int index = nextIndex(manager.getObjects(), TransformControl::getIndex);
            TransformControl control = create(manager, type, "Index", index, "EnableTransform", true);
            return result("Control", control);
        });
    }

    /**
     * {CustomMeshControlManager[, InputParts]} -> Control: a new enabled control of that class, on the input parts,
     * with a copy of each value that the operation's meshers hold in its default controls.
     */
    private static void customControl(ServerConnection server, String command, Class<? extends CustomMeshControl> type) {
        server.addHandler(command, (target, args) -> {
            CustomMeshControlManager manager = (CustomMeshControlManager) args.getObject("CustomMeshControlManager", null);
            CustomMeshControl control = create(manager, type, "EnableControl", true);
            control.getGeometryObjects().addObjects(args.getObjects("InputParts"));
            CustomMeshControlValueManager values = control.getCustomValues();
            for (ClientServerObject value : manager.getRegistersMeshControls().getDefaultValues().getObjects()) {
                values.createObject(value.getClass(), value.getPresentationName()).copyProperties(value);
            }
            return result("Control", control);
        });
    }

    /** {Name} -> (key): a new extent of that class and name under the extent manager. */
    private static void extent(ServerConnection server, String command, Class<? extends LocalMeshingExtent> type, String key) {
        server.addHandler(command, (target, args) ->
                result(key, ((LocalMeshingExtentManager) target).createObject(type, args.getString("Name"))));
    }

    /** {} -> NewSeedPoint: a new seed point of that class under the seed point manager. */
    private static void seedPoint(ServerConnection server, String command, Class<? extends SeedPoint> type) {
        server.addHandler(command, (target, args) ->
                result("NewSeedPoint", ((SeedPointManager) target).createObject(type, "Seed Point")));
    }

    /** A new manual volume of that name, in surface or point mode; a name in use is refused. */
    private static EVManualVolume createVolume(EVManualVolumeManager manager, String name, boolean surfaceMode) {
        if (manager.has(name)) {
            throw new IllegalArgumentException("A volume named " + name + " exists already");
        }
        EVManualVolume volume = manager.createObject(EVManualVolume.class, name);
        volume.getManualModeOption().setSelected(surfaceMode ? EVManualModeOption.Type.SURFACE : EVManualModeOption.Type.POINT);
        changed(volume, "ManualModeOption");
        return volume;
    }

    /**
     * {} on an extract volume operation: it goes to manual mode, where each output part that the automatic mode made
     * is a point-mode volume with one seed point.
     */
    private static NeoProperty convertToManualMode(ClientServerObject target, NeoProperty args) {
        ExtractVolumeOperation op = (ExtractVolumeOperation) target;
        EVManualVolumeManager volumes = op.getManualVolumes();
        for (GeometryPart part : op.getOutputParts().getObjects()) {
            EVManualVolume volume = createVolume(volumes, volumes.uniqueName(part.getPresentationName()), false);
            volume.getOutputParts().addObjects(List.of(part));
            volume.getVolumePoints().createObject(EVSeedPoint.class, "Seed Point");
        }
        op.getVolumeModeOption().setSelected(ExtractVolumeOption.Type.MANUAL);
        changed(op, "VolumeMode");
        return null;
    }

    /** Tells the object's client that the property changed, as the server does when it changes a value. */
    private static void changed(ClientServerObject obj, String property) {
        NeoProperty message = new NeoProperty();
        message.put("property", property);
        obj.firePropertyChange(message);
    }

    /** {Curves, Representation, Scene} -> SelectableCurveEditor: a new editor in the scene, holding the curves. */
    private static NeoProperty startCurveEditor(ClientServerObject target, NeoProperty args) {
        ClientServerObject scene = args.getObject("Scene", null);
        SelectableCurveEditor editor = scene.getObjectRegistry().create(SelectableCurveEditor.class, scene,
                "SelectableCurveEditor");
        editor.setSilently("Curves", args.getVector("Curves"));
        editor.setSilently("Representation", args.get("Representation"));
        return result("SelectableCurveEditor", editor);
    }

    /** A new enabled priority set, last in order. */
    private static PartPrioritySet createPrioritySet(PartPrioritySetManager manager) {
        int index = nextIndex(manager.getObjects(), PartPrioritySet::getIndex);
        return create(manager, PartPrioritySet.class, "Index", index, "EnableImprintPriority", true);
    }

    /**
     * {Export} on a priority set manager. Export: each part of the operation gets the index of the set that holds it as
     * the "Priority" of its metadata, and loses it when no set holds it. Else: the sets are replaced by one set per
     * priority found in the parts' metadata, in the order of the priorities.
     */
    private static NeoProperty transferPriorities(ClientServerObject target, NeoProperty args) {
        PartPrioritySetManager manager = (PartPrioritySetManager) target;
        ClientServerObject op = manager;
        while (!(op instanceof MeshOperation)) {
            op = op.getParent();
        }
        List<GeometryPart> parts = new ArrayList<>();
        for (GeometryObject o : ((MeshOperation) op).getInputGeometryObjects().getObjects()) {
            if (o instanceof GeometryPart) {
                parts.add((GeometryPart) o);
            }
        }
        if (args.getBoolean("Export")) {
            for (GeometryPart part : parts) {
                Map<String, Object> metaData = metaData(part);
                metaData.remove(PRIORITY);
                for (PartPrioritySet set : manager.getObjects()) {
                    if (set.getGeometryObjects().getObjects().contains(part)) {
                        metaData.put(PRIORITY, set.getIndex());
                        break;
                    }
                }
                part.set(META_DATA, metaData);
            }
            return null;
        }
        manager.removeObjects(manager.getObjects());
        Map<Integer, List<GeometryPart>> byPriority = new TreeMap<>();
        for (GeometryPart part : parts) {
            Object priority = metaData(part).get(PRIORITY);
            if (priority instanceof Integer) {
                byPriority.computeIfAbsent((Integer) priority, p -> new ArrayList<>()).add(part);
            }
        }
        byPriority.values().forEach(p -> createPrioritySet(manager).getGeometryObjects().setObjects(p));
        return null;
    }

    private static final String META_DATA = "MetaData";
    private static final String PRIORITY = "Priority";

    /** A copy of the part's metadata: names and values. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> metaData(GeometryPart part) {
        Object m = part.getProperty(META_DATA);
        return m instanceof Map ? new LinkedHashMap<>((Map<String, Object>) m) : new LinkedHashMap<>();
    }

    /**
     * A new object of the class under the manager, named after the class's display name, with the given values (name,
     * value, ...) set before the manager shows it.
     */
    private static <T extends ClientServerObject, U extends T> U create(ClientServerObjectManager<T> manager, Class<U> type,
            Object... values) {
        StarBean bean = type.getAnnotation(StarBean.class);
        U obj = manager.getObjectRegistry().create(type, manager,
                manager.uniqueName(bean == null ? type.getSimpleName() : bean.display()));
        for (int i = 0; i < values.length; i += 2) {
            obj.setSilently((String) values[i], values[i + 1]);
        }
        manager.addObject(obj);
        return obj;
    }

    /** One past the highest index of the objects: the index of a new one that goes last. */
    private static <T> int nextIndex(Collection<T> objects, ToIntFunction<T> index) {
        return objects.stream().mapToInt(index).max().orElse(0) + 1;
    }
}
