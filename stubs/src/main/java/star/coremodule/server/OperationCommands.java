// Stand-in for the host's server side of mesh operations: the bookkeeping of the operation commands on the tree.
package star.coremodule.server;

import static star.coremodule.server.PartEditCommands.result;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoException;
import star.base.neo.NeoProperty;
import star.base.neo.ServerConnection;
import star.common.GeometryObject;
import star.common.GeometryObjectProxy;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.Region;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.meshing.AutoMeshDefaultValuesManager;
import star.meshing.AutoMeshOperation;
import star.meshing.AutoMeshOperation2d;
import star.meshing.AutoMeshOperationShell;
import star.meshing.AutoMesherManager;
import star.meshing.BaseSize;
import star.meshing.ConcurrentMeshingControl;
import star.meshing.ExtractedPart;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.MesherBase;
import star.meshing.NumberOfLayers;
import star.meshing.OperationWithUnusedParts;
import star.meshing.PartCurvesCreatorControl;
import star.meshing.PartCurvesCreatorControlsManager;
import star.meshing.PartCurvesCreatorOperation;
import star.meshing.PartsMinimumSurfaceSize;
import star.meshing.PartsTargetSurfaceSize;
import star.meshing.PartsTetPolyGrowthRate;
import star.meshing.RegistersMeshControls;
import star.meshing.SurfaceCurvature;
import star.meshing.SurfaceProximity;
import star.surfacetools.OffsetPartsOperation;
import star.surfacewrapper.SurfaceWrapperAutoMeshOperation;

public class OperationCommands implements ServerConnection.CommandGroup {

    /** The tag of the server's progress messages while an operation runs. */
    private static final String PROGRESS = "MeshGenerationProgress";

    /** The kinds of mesher the server knows. */
    private enum Kind { SURFACE, VOLUME, TWO_D, SHELL, DEPENDENT, BOUNDARY_LAYER }

    /**
     * A mesher class the server knows: its kinds, the meshers it offers as dependents and as boundary layers, and the
     * default controls it puts under its operation.
     */
    private record Mesher(String className, Set<Kind> kinds, List<String> dependents, List<String> boundaryLayers,
            List<Class<? extends ClientServerObject>> defaults) {
    }

    private static final String WRAPPER = "star.surfacewrapper.SurfaceWrapperAutoMesher";
    private static final String SENSITIVITY = "star.meshing.GeometricSensitivityAutoMesher";
    private static final String THIN = "star.solidmesher.ThinAutoMesher";
    private static final String GEN_CYL = "star.gencyl.GenCylinderAutoMesher";
    private static final String ADVANCING_LAYER = "star.bodyfittedmesher.AdvancingLayerAutoMesher";

    /** The meshers, in mesher order. */
    private static final List<Mesher> MESHERS = List.of(
            new Mesher(WRAPPER, Set.of(Kind.SURFACE), List.of(SENSITIVITY), List.of(), List.of(BaseSize.class,
                    ConcurrentMeshingControl.class, PartsTargetSurfaceSize.class, PartsMinimumSurfaceSize.class,
                    SurfaceCurvature.class, SurfaceProximity.class)),
            new Mesher(SENSITIVITY, Set.of(Kind.DEPENDENT), List.of(), List.of(), List.of()),
            new Mesher("star.trimmer.TrimmerAutoMesher", Set.of(Kind.VOLUME, Kind.TWO_D), List.of(), List.of(),
                    List.of(BaseSize.class, ConcurrentMeshingControl.class)),
            new Mesher("star.delaunaymesher.DelaunayAutoMesher", Set.of(Kind.VOLUME),
                    List.of(THIN), List.of(ADVANCING_LAYER), List.of(BaseSize.class, ConcurrentMeshingControl.class,
                    PartsTetPolyGrowthRate.class)),
            new Mesher("star.dualmesher.DualAutoMesher", Set.of(Kind.VOLUME, Kind.TWO_D, Kind.SHELL),
                    List.of(THIN, GEN_CYL), List.of(ADVANCING_LAYER), List.of(BaseSize.class, ConcurrentMeshingControl.class,
                    PartsTetPolyGrowthRate.class)),
            new Mesher(THIN, Set.of(Kind.DEPENDENT), List.of(), List.of(), List.of(NumberOfLayers.class)),
            new Mesher(GEN_CYL, Set.of(Kind.DEPENDENT), List.of(), List.of(), List.of()),
            new Mesher(ADVANCING_LAYER, Set.of(Kind.BOUNDARY_LAYER), List.of(), List.of(), List.of()));

    /** The servers whose running operation the user asked to abort. */
    private static final Set<ServerConnection> ABORTED = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    @Override
    public void register(ServerConnection server) {
        server.addHandler("CreateMeshOperation", OperationCommands::createMeshOperation);
        server.addHandler("CreateAutoMeshOperation", (t, a) -> createAutoMesh(t, a, AutoMeshOperation.class));
        server.addHandler("CreateAutoMeshOperation2d", (t, a) -> createAutoMesh(t, a, AutoMeshOperation2d.class));
        server.addHandler("CreateAutoMeshOperationShell", (t, a) -> createAutoMesh(t, a, AutoMeshOperationShell.class));
        server.addHandler("CreateSurfaceWrapperAutoMeshOperation", (t, a) -> {
            a.put("Meshers", List.of(WRAPPER));
            return createAutoMesh(t, a, SurfaceWrapperAutoMeshOperation.class);
        });
        server.addHandler("CreateOffsetPartsOperation", (t, a) ->
                created(create(t, a, OffsetPartsOperation.class)));
        server.addHandler("CreatePartCurvesCreatorOperation", (t, a) -> {
            MeshOperation op = create(t, a, PartCurvesCreatorOperation.class);
            NeoProperty options = a.getNeoProperty("Options");
            options.keySet().forEach(k -> op.setSilently(k, options.get(k)));
            return created(op);
        });
        server.addHandler("PartCurvesCreatorControl", (t, a) -> {
            PartCurvesCreatorControlsManager m = (PartCurvesCreatorControlsManager) t;
            PartCurvesCreatorControl c = m.createObject(PartCurvesCreatorControl.class, "Part Curve Control");
            c.set("Index", m.getObjects().stream().mapToInt(PartCurvesCreatorControl::getIndex).max().orElse(0) + 1);
            return result("Control", c);
        });
        server.addHandler("GetCoreSurfaceMeshers", (t, a) -> meshers("CoreSurfaceMeshers", Kind.SURFACE));
        server.addHandler("GetCoreVolumeMeshers", (t, a) -> meshers("CoreVolumeMeshers", Kind.VOLUME));
        server.addHandler("GetCore2dMeshers", (t, a) -> meshers("Core2dMeshers", Kind.TWO_D));
        server.addHandler("GetCoreShellMeshers", (t, a) -> meshers("CoreShellMeshers", Kind.SHELL));
        server.addHandler("GetSurfaceMeshers", (t, a) -> family(Kind.SURFACE));
        server.addHandler("GetVolumeMeshers", (t, a) -> family(Kind.VOLUME));
        server.addHandler("GetDependentMeshers", (t, a) ->
                result("DependentMeshers", mesher(a.getString("CoreMesher")).dependents()));
        server.addHandler("GetBoundaryLayerMeshers", (t, a) ->
                result("BoundaryLayerMeshers", mesher(a.getString("CoreMesher")).boundaryLayers()));
        server.addHandler("GetMesherOrder", (t, a) ->
                result("MesherOrder", order(a.getObject("Mesher", null).getClass().getName())));
        server.addHandler("SetMeshersByClassNames", (t, a) -> {
            setMeshers((AutoMesherManager) t, a.getVector("MesherNames"));
            return null;
        });
        // the output parts filled get their face counts the way the part edits keep them
        PartEditCommands.add(server, "ExecuteMeshOperation", (t, a) -> execute(t, List.of((MeshOperation) a.getObject("MeshOperation", null))));
        PartEditCommands.add(server, "ExecuteAllMeshOperations", (t, a) -> execute(t, ((MeshOperationManager) t).getOrderedOperations()));
        server.addHandler("AbortMeshOperation", (t, a) -> {
            ABORTED.add(t.getServer());
            return null;
        });
        server.addHandler("ExecuteSurfaceAutoMeshOperation", (t, a) -> {
            AutoMeshOperation op = (AutoMeshOperation) a.getObject("AutoMeshOperation", null);
            op.getMeshers().getObjects().stream().filter(m -> m.getMesherType() == MesherBase.MesherType.SURFACE_MESHER)
                    .forEach(m -> m.set("IsDirty", false));
            return null;
        });
        server.addHandler("PrepareMeshOperationOutputPart", (t, a) -> {
            MeshOperation op = (MeshOperation) a.getObject("OperationToPrepare", null);
            if (op.createsOutputParts()) {
                makeOutputs(op, new ArrayList<>(op.getInputGeometryObjects().getLeafParts()), false);
                op.set("IsInPreExecuteState", true);
            }
            return null;
        });
        server.addHandler("EVRemoveUnusedOutputParts", OperationCommands::removeUnusedOutputParts);
        server.addHandler("TransformOperationRemoveUnusedParts", OperationCommands::removeUnusedOutputParts);
        server.addHandler("GPRemoveUnusedOutputParts", OperationCommands::removeUnusedOutputParts);
        server.addHandler("DetachMeshOperationPart", (t, a) -> {
            MeshOperationPart part = (MeshOperationPart) t;
            part.getOperation().getOutputParts().removeObjects(List.of(part));
            part.set("Operation", null);
            return null;
        });
        server.addHandler("DetachExtractedPart", (t, a) -> {
            t.set(ExtractedPart.PART, null);
            return null;
        });
        server.addHandler("GetOrCreateGeometryObjectProxy", (t, a) -> {
            MeshOperationPart part = (MeshOperationPart) a.getObject("MeshOpPart", null);
            GeometryObject of = (GeometryObject) a.getObject("GeometryObject", null);
            GeometryObjectProxy proxy = part.hasProxyForObject(of);
            if (proxy == null) {
                proxy = part.getPartProxies().createObject(GeometryObjectProxy.class, of.getPresentationName());
                proxy.setSilently("DerivedFrom", of.getObjectKey());
                proxy.setSilently("Owners", new Vector<>(List.of(part.getObjectKey())));
            }
            return result("PartProxy", proxy);
        });
        server.addHandler("PartsUsedInAllVolumeMeshOperations", (t, a) -> result("AllUsedParts", volumeMeshedParts(t, false)));
        server.addHandler("TransferVolumeMeshPartsCommand", (t, a) -> {
            ClientServerObjectManager<Region> regions = t.getSimulation().getRegionManager();
            for (GeometryPart part : volumeMeshedParts(t, true)) {
                if (!regions.has(part.getPresentationName())) {
                    regions.createObject(Region.class, part.getPresentationName()).getPartGroup().setObjects(List.of(part));
                }
            }
            return null;
        });
        // a setting or input of an operation that the client changes puts it, and so its output parts, out of date
        server.addWriteHandler((object, property) -> {
            ClientServerObject o = object;
            while (o != null && !(o instanceof MeshOperation)) {
                o = o.getParent();
            }
            if (o != null && !property.equals(MeshOperation.IS_DIRTY)) {
                o.set(MeshOperation.IS_DIRTY, true);
            }
        });
        server.addHandler("ReorderMeshOperations", (t, a) -> {
            MeshOperationManager manager = (MeshOperationManager) t;
            List<ClientServerObject> order = new ArrayList<>(a.getObjects("MeshOperations"));
            manager.getOrderedOperations().stream().filter(op -> !order.contains(op)).forEach(order::add);
            for (int i = 0; i < order.size(); i++) {
                order.get(i).set(MeshOperation.INDEX, i + 1);
            }
            return null;
        });
    }

    /** {Operation: class name, DisplayName, Parts} -> Operation: a new operation of that class, last in order. */
    static NeoProperty createMeshOperation(ClientServerObject target, NeoProperty args) {
        Class<? extends MeshOperation> type;
        try {
            type = Class.forName(args.getString("Operation")).asSubclass(MeshOperation.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no operation class " + args.getString("Operation"), e);
        }
        return result("Operation", create(target, args, type));
    }

    /** A new operation of the type in the manager: named DisplayName, last in order, out of date, on the Parts. */
    private static <T extends MeshOperation> T create(ClientServerObject target, NeoProperty args, Class<T> type) {
        MeshOperationManager manager = (MeshOperationManager) target;
        int index = manager.getObjects().stream().mapToInt(MeshOperation::getIndex).max().orElse(0) + 1;
        T op = manager.createObject(type, args.getString("DisplayName"));
        op.set(MeshOperation.INDEX, index);
        op.setSilently(MeshOperation.IS_DIRTY, true);
        op.getInputGeometryObjects().setObjects(new ArrayList<>(args.getObjects("Parts")));
        return op;
    }

    /** {Meshers, DisplayName, Parts} -> the new automated operation under its class name, with those meshers. */
    private static NeoProperty createAutoMesh(ClientServerObject target, NeoProperty args,
            Class<? extends AutoMeshOperation> type) {
        AutoMeshOperation op = create(target, args, type);
        setMeshers(op.getMeshers(), args.getVector("Meshers"));
        return created(op);
    }

    private static NeoProperty created(MeshOperation op) {
        return result(op.getClass().getSimpleName(), op);
    }

    private static Mesher mesher(String className) {
        return MESHERS.stream().filter(m -> m.className().equals(className)).findFirst()
                .orElseThrow(() -> new NeoException("Unknown mesher " + className));
    }

    private static int order(String className) {
        return 10 * (MESHERS.indexOf(mesher(className)) + 1);
    }

    /** The class names of the meshers of the kind, under the key. */
    private static NeoProperty meshers(String key, Kind kind) {
        return result(key, MESHERS.stream().filter(m -> m.kinds().contains(kind)).map(Mesher::className).toList());
    }

    /** The core meshers of the kind with the meshers they offer, in mesher order, under "meshers". */
    private static NeoProperty family(Kind kind) {
        List<String> names = new ArrayList<>();
        for (Mesher m : MESHERS) {
            if (m.kinds().contains(kind)) {
                names.add(m.className());
                names.addAll(m.dependents());
                names.addAll(m.boundaryLayers());
            }
        }
        List<String> ordered = new ArrayList<>();
        MESHERS.stream().map(Mesher::className).filter(names::contains).forEach(ordered::add);
        return result("meshers", ordered);
    }

    /**
     * The manager holds one mesher of each named class: those it has stay, the others are made, the rest go. The
     * operation's default controls follow: those of the meshers kept stay or are made, those of meshers gone go.
     */
    private static void setMeshers(AutoMesherManager manager, Collection<?> classNames) {
        List<MesherBase> keep = new ArrayList<>();
        Set<Class<? extends ClientServerObject>> defaults = new LinkedHashSet<>();
        for (Object name : classNames) {
            Class<? extends MesherBase> type;
            defaults.addAll(mesher(name.toString()).defaults());
            try {
                type = Class.forName(mesher(name.toString()).className()).asSubclass(MesherBase.class);
            } catch (ClassNotFoundException e) {
                throw new NeoException(e);
            }
            MesherBase m = manager.hasObjectOfClass(type.getName());
            if (m == null) {
                m = manager.createObject(type, type.getAnnotation(StarBean.class).display());
                m.setSilently("Order", order(type.getName()));
                m.setSilently("IsDirty", true);
            }
            keep.add(m);
        }
        List<MesherBase> drop = new ArrayList<>(manager.getObjects());
        drop.removeAll(keep);
        manager.removeObjects(drop);
        AutoMeshDefaultValuesManager values = ((RegistersMeshControls) manager.getParent()).getDefaultValues();
        defaults.forEach(values::get);
        values.removeObjects(values.getObjects().stream().filter(v -> !defaults.contains(v.getClass())
                && MESHERS.stream().anyMatch(m -> m.defaults().contains(v.getClass()))).toList());
    }

    /**
     * Runs the operations in order under progress messages, one step per input part; an abort asked
     * meanwhile stops the run and leaves the operation and those after it out of date.
     */
    private static NeoProperty execute(ClientServerObject target, List<MeshOperation> ops) {
        ServerConnection server = target.getServer();
        ABORTED.remove(server);
        for (MeshOperation op : ops) {
            List<GeometryPart> inputs = new ArrayList<>(op.getInputGeometryObjects().getLeafParts());
            progress(server, "title", op.getPresentationName(), "progressBarLength", inputs.size(),
                    "progressBarActive", true, "setIsInterruptable", true);
            for (int i = 0; i < inputs.size(); i++) {
                progress(server, "message", "Meshing " + inputs.get(i).getPresentationName(), "progressBarPosition", i + 1);
                // Each input part is one progress step that only waits, 700 ms with a display and
                // none when headless; no mesh is built here, unlike the host, whose execution of a
                // mesh operation generates the mesh.
                pace();
                if (ABORTED.contains(server)) {
                    progress(server, "message", "Aborted", "progressBarActive", false, "setIsInterruptable", false);
                    return null;
                }
            }
            if (op.createsOutputParts()) {
                makeOutputs(op, inputs, true);
            }
            if (op instanceof AutoMeshOperation) {
                // a mesh made can be regenerated in part: local meshing becomes available
                op.set(AutoMeshOperation.ENABLE_LOCAL_SURFACE_MESHING, true);
            }
            op.getMeshersCollection().forEach(m -> m.set("IsDirty", false));
            op.set("IsInPreExecuteState", false);
            op.set(MeshOperation.IS_DIRTY, false);
        }
        progress(server, "message", "Done", "progressBarActive", false, "setIsInterruptable", false);
        return null;
    }

    /** In the window a step takes a moment, so that the user sees the progress and can interrupt it. */
    private static void pace() {
        try {
            Thread.sleep(GraphicsEnvironment.isHeadless() ? 0 : 700);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void progress(ServerConnection server, Object... keysAndValues) {
        NeoProperty msg = new NeoProperty();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            msg.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        server.notifyServerObservers(PROGRESS, msg);
    }

    /**
     * The operation's output parts, made on first execution and reused after: one named as the operation, or,
     * for an operation that can leave unused outputs, one per input part named after it. Each gets a copy of
     * its inputs' part surfaces (names and patches) when filled, none when only prepared.
     */
    private static void makeOutputs(MeshOperation op, List<GeometryPart> inputs, boolean fill) {
        boolean perInput = op instanceof OperationWithUnusedParts;
        List<List<GeometryPart>> sources = new ArrayList<>();
        if (perInput) {
            inputs.forEach(p -> sources.add(List.of(p)));
        } else {
            sources.add(inputs);
        }
        for (List<GeometryPart> from : sources) {
            ClientServerObject source = perInput ? from.get(0) : op;
            MeshOperationPart out = outputs(op).stream().filter(p -> p.getClientServerObject("Source") == source)
                    .findFirst().orElse(null);
            String name = perInput ? op.getPresentationName() + " " + source.getPresentationName() : op.getPresentationName();
            GeometryPartManager parts = op.getSimulation().get(GeometryPartManager.class);
            if (out == null) {
                // the part knows its operation before the tree shows it
                out = op.getObjectRegistry().create(MeshOperationPart.class, parts, parts.uniqueName(name));
                out.setSilently("Operation", op);
                out.setSilently("Source", source);
                parts.addObject(out);
                op.getOutputParts().addObject(out);
            } else if (!out.getPresentationName().equals(name)) {
                parts.rename(out, name);
            }
            out.getPartSurfaceManager().removeObjects(out.getPartSurfaceManager().getObjects());
            int offset = 0;
            for (GeometryPart in : from) {
                if (!fill || !(in instanceof MeshPart)) {
                    continue;
                }
                for (PartSurface s : ((MeshPart) in).getPartSurfaceManager().getObjects()) {
                    List<Integer> patches = PartEditCommands.shifted(PartEditCommands.patches(s), offset);
                    PartEditCommands.newSurface(out, from.size() == 1 ? s.getPresentationName()
                            : in.getPresentationName() + "." + s.getPresentationName(), patches);
                    offset += 1 + patches.stream().mapToInt(Integer::intValue).max().orElse(0);
                }
            }
        }
    }

    private static List<MeshOperationPart> outputs(MeshOperation op) {
        List<MeshOperationPart> outs = new ArrayList<>();
        op.getOutputParts().getObjects().forEach(p -> outs.add((MeshOperationPart) p));
        return outs;
    }

    /** Deletes the output parts whose input part the operation no longer has. */
    private static NeoProperty removeUnusedOutputParts(ClientServerObject target, NeoProperty args) {
        MeshOperation op = (MeshOperation) target;
        List<GeometryPart> unused = new ArrayList<>();
        for (MeshOperationPart out : outputs(op)) {
            if (!op.getInputGeometryObjects().getObjects().contains(out.getClientServerObject("Source"))) {
                unused.add(out);
            }
        }
        op.getOutputParts().removeObjects(unused);
        op.getSimulation().get(GeometryPartManager.class).removeObjects(unused);
        return null;
    }

    /** The input parts of the automated operations that have a volume mesher (and are executed, if asked). */
    private static List<GeometryPart> volumeMeshedParts(ClientServerObject target, boolean executed) {
        List<GeometryPart> parts = new ArrayList<>();
        Simulation sim = target.getSimulation();
        for (MeshOperation op : sim.get(MeshOperationManager.class).getOrderedOperations()) {
            if (op.getMeshersCollection().stream().anyMatch(m -> m.getMesherType() == MesherBase.MesherType.VOLUME_MESHER)
                    && !(executed && op.isDirty())) {
                op.getInputGeometryObjects().getLeafParts().stream().filter(p -> !parts.contains(p)).forEach(parts::add);
            }
        }
        return parts;
    }
}
