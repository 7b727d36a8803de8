package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournal;
import star.base.neo.NeoJournalObjectListArg;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.base.neo.StringVectorArg;
import star.common.GeometryManager;
import star.common.GeometryPart;
import star.common.Simulation;
import star.common.StarCommandHelper;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;
import star.vis.Scene;

/** A manager class for MeshOperation. */
@StarBean(display = "Operations", hint = "Mesh operations on Geometry")
public class MeshOperationManager extends ClientServerObjectManager<MeshOperation>
        implements GeometryManager, MeshOperationManagerInterface {

    @StarField("Fill Holes")
    private static final String FILL_HOLES_OP =
            Localizer.getField("FILL_HOLES_OP");
    @StarField("Extract Volume")
    private static final String EXTRACT_VOLUME_OP =
            Localizer.getField("EXTRACT_VOLUME_OP");
    @StarField("Extract Internal Volume")
    private static final String EXTRACT_INT_VOL_OP =
            Localizer.getField("EXTRACT_INT_VOL_OP");
    @StarField("Combine Parts")
    private static final String COMBINE_PARTS_OP =
            Localizer.getField("COMBINE_PARTS_OP");
    @StarField("Unite")
    private static final String UNITE_OP =
            Localizer.getField("UNITE_OP");
    @StarField("Subtract")
    private static final String SUBTRACT_OP =
            Localizer.getField("SUBTRACT_OP");
    @StarField("Intersect")
    private static final String INTERSECT_OP =
            Localizer.getField("INTERSECT_OP");
    @StarField("Imprint")
    private static final String IMPRINT_OP =
            Localizer.getField("IMPRINT_OP");
    @StarField("Linear Pattern")
    private static final String LINEAR_PATTERN =
            Localizer.getField("LINEAR_PATTERN");
    @StarField("Circular Pattern")
    private static final String CIRCULAR_PATTERN =
            Localizer.getField("CIRCULAR_PATTERN");
    @StarField("Volume Mesh Pattern")
    private static final String VOLUME_PATTERN =
            Localizer.getField("VOLUME_PATTERN");
    @StarField("Bounded Shape")
    private static final String BOUNDED_SHAPE =
            Localizer.getField("BOUNDED_SHAPE");
    @StarField("Automated Mesh")
    private static final String AUTO_MESH_OP =
            Localizer.getField("AUTO_MESH_OP");
    @StarField("Surface Wrapper")
    private static final String SURFACEWRAPPER_OP =
            Localizer.getField("SURFACEWRAPPER_OP");
    @StarField("Directed Mesh")
    private static final String DIRECTED_MESH_OP =
            Localizer.getField("DIRECTED_MESH_OP");
    @StarField("Gas Turbine Mesh")
    private static final String GAS_TURBINE_MESH_OP =
            Localizer.getField("GAS_TURBINE_MESH_OP");
    @StarField("Automated Mesh (2D)")
    private static final String TWOD_AUTO_MESH_OP =
            Localizer.getField("TWOD_AUTO_MESH_OP");
    @StarField("Automated Mesh (Shell)")
    private static final String SHELL_AUTO_MESH_OP =
            Localizer.getField("SHELL_AUTO_MESH_OP");
    @StarField("Badge for 2D Meshing")
    private static final String PREPARE_FOR_2DMESH_OP =
            Localizer.getField("PREPARE_FOR_2DMESH_OP");
    @StarField("Transform")
    private static final String TRANSFORM_OP =
            Localizer.getField("TRANSFORM_OP");
    @StarField("Replace Part")
    private static final String REPLACE_PART_OP =
            Localizer.getField("REPLACE_PART_OP");
    @StarField("Zip Edges")
    private static final String ZIP_OP =
            Localizer.getField("ZIP_OP");
    @StarField("Offset")
    private static final String OFFSET_OP =
            Localizer.getField("OFFSET_OP");
    @StarField("Contact Creator")
    private static final String WEAK_CONTACTS_OP =
            Localizer.getField("WEAK_CONTACTS_OP");
    @StarField("Part Curve Creator")
    private static final String PART_CURVES_CREATOR_OP =
            Localizer.getField("PART_CURVES_CREATOR_OP");
    @StarField("Morph Surface Mesh")
    private static final String SURFACE_MORPH_OP =
            Localizer.getField("SURFACE_MORPH_OP");

    /**
     * This flag is client-side only. It starts false, and it is neither sent to the server nor
     * journaled here.
     */
    private boolean _editingDirectedMesh = false;

    public MeshOperationManager(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    public Simulation getSimulation() {
        // The parent must be a Simulation, otherwise this cast throws ClassCastException.
        return (Simulation) getParent();
    }

    public boolean childVisible() {
        return true;
    }

    public int childOrder() {
        return 6;
    }

    public boolean deleteChildren(Collection<? extends MeshOperation> children) {
        // The given operations are removed, and the method always reports success.
        removeObjects(children);
        return true;
    }

    public boolean geometryVisible() {
        return true;
    }

    public boolean isEditingDirectedMesh() {
        return _editingDirectedMesh;
    }

    public void setEditDirectedMeshMode(boolean val) {
        _editingDirectedMesh = val;
    }

    /** Executes all mesh operations. */
    public void executeAll() {
        // The journal entry is written before the run starts, so it is present even if
        // executeAndWait fails. The entry has no arguments, and replaying it runs every operation
        // again.
        methodToJournal("executeAll");
        executeAndWait("ExecuteAllMeshOperations");
    }

    /** Aborts the mesh operation's generation thread. */
    public void abortMeshGeneration() {
        // An abort is not journaled, so replaying a journal never repeats it. The command is sent
        // with an empty property as input.
        execute("AbortMeshOperation", new NeoProperty());
    }

    /** [METHOD - NEO Access]
     * Get the available core surface meshers
     *
     * @returns the dynamic available core surface meshers
     */
    public List<String> getCoreSurfaceMeshers() {
        NeoProperty response = execute("GetCoreSurfaceMeshers");

        // The response must carry its list under "CoreSurfaceMeshers".
        return response.getVector("CoreSurfaceMeshers");
    }

    /** [METHOD - NEO Access]
     * Get the available core volume meshers
     *
     * @returns list of all available core volume meshers
     */
    public List<String> getCoreVolumeMeshers() {
        NeoProperty response = execute("GetCoreVolumeMeshers");

        return response.getVector("CoreVolumeMeshers");
    }

    /** [NEO METHOD]
     * Get a list of all dependent meshers for the core.
     *
     * @param core the core surface mesher
     *
     * @returns the list of all dependent meshers
     */
    public List<String> getDependentMeshers(String core) {
        NeoProperty in = new NeoProperty();
        // The chosen core mesher is sent as "CoreMesher", and the dependent meshers returned are
        // those the server lists for it.
        in.put("CoreMesher", core);
        NeoProperty response = execute("GetDependentMeshers", in);

        return response.getVector("DependentMeshers");
    }

    /** [NEO METHOD]
     * Get a list of all available BoundaryLayer meshers for the selected
     * core mesher.
     *
     * @param core the core mesher
     *
     * @returns the list of all available BoundaryLayer meshers
     */
    public List<String> getBoundaryLayerMeshers(String core) {
        NeoProperty in = new NeoProperty();
        // The core mesher is sent as "CoreMesher", and the result is read from
        // "BoundaryLayerMeshers".
        in.put("CoreMesher", core);
        NeoProperty response = execute("GetBoundaryLayerMeshers", in);

        return response.getVector("BoundaryLayerMeshers");
    }

    /** [METHOD - NEO Access]
     * Get the available core 2D meshers.
     *
     * @returns list of all available core 2D meshers.
     */
    public List<String> getCore2dMeshers() {
        NeoProperty response = execute("GetCore2dMeshers");

        return response.getVector("Core2dMeshers");
    }

    /** [METHOD - NEO Access]
     * Get the available core shell meshers.
     *
     * @returns list of all available core shell meshers.
     */
    public List<String> getCoreShellMeshers() {
        NeoProperty response = execute("GetCoreShellMeshers");

        return response.getVector("CoreShellMeshers");
    }

    /**
     * Reorders the mesh operations according the given list contents.
     * @param meshOps A Vector of mesh operations corresponding to the desired order.
     */
    public void reorderMeshOperations(Vector<MeshOperation> meshOps) {
        NeoProperty in = new NeoProperty();
        // The vector's order is the order requested from the server. Operations missing from it
        // are not named in the request.
        in.put("MeshOperations", meshOps);
        NeoCommandHelper.addClientServerObjectsTo(in, "MeshOperations", meshOps);

        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(meshOps)};
        // This is journaled before execute, with the operations in the order the caller gave.
        methodToJournal("reorderMeshOperations", running);

        execute("ReorderMeshOperations", in);
    }

    /**
     * Orders operations by MeshOperation.getIndex(), ascending. Both arguments are cast to
     * MeshOperation, so comparing any other object type throws ClassCastException. Integer.compare
     * avoids the overflow that subtracting indices could cause; for example, Integer.MIN_VALUE - 1
     * wraps to a positive number.
     */
    private static class IndexComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            int o1Idx = ((MeshOperation) o1).getIndex();
            int o2Idx = ((MeshOperation) o2).getIndex();
            return Integer.compare(o1Idx, o2Idx);
        }
    }

    public Comparator<Object> getChildrenComparator() {
        // A new comparator is returned on every call. It holds no state, so instances can be used
        // interchangeably.
        return new IndexComparator();
    }

    /**
     * @return the list of mesh operations, sorted by their index.
     */
    public List<MeshOperation> getOrderedOperations() {
        // The children are copied before sorting, so the manager's own collection is never
        // reordered, and each call returns a new list. Collections.sort is stable, so operations
        // with equal indices keep the order that getObjects() gave them.
        List<MeshOperation> ops = new ArrayList<MeshOperation>(getObjects());
        Collections.sort(ops, getChildrenComparator());
        return ops;
    }

    /** [NEO ACCESS]
     * Get the available Surface Mesh operations.
     *
     * @returns A list of surface mesher operations as strings.
     */
    public List<String> getSurfaceMeshers() {
        // Both this method and getVolumeMeshers read the "meshers" key, each from its own
        // response.
        NeoProperty response = execute("GetSurfaceMeshers");
        return response.getVector("meshers");
    }

    /** [NEO ACCESS]
     * Get the available Volume Mesh operations.
     *
     * @returns A list of volume mesher operations as strings.
     */
    public List<String> getVolumeMeshers() {
        NeoProperty response = execute("GetVolumeMeshers");
        return response.getVector("meshers");
    }

    /**
     * @returns A vector of parts that are used in volume mesh operations.
     */
    public List<MeshPart> getPartsUsedInAllVolumeMeshOperations() {
        NeoProperty response = execute("PartsUsedInAllVolumeMeshOperations");
        // The parts come back as object keys and are resolved through this manager's object
        // registry.
        return response.getObjectVector("AllUsedParts", getObjectRegistry());
    }

    /**
     * @returns A vector of parts that are used in other directed mesh operations.
     */
    public List<GeometryPart> PartsUsedInOtherDirectedMeshOperations(MeshOperation thisOperation) {
        NeoProperty in = new NeoProperty();
        // The given operation is sent to the server under "ThisOperation".
        in.put("ThisOperation", thisOperation);
        NeoProperty response = execute("PartsUsedInOtherDirectedMeshOperations", in);
        return response.getObjectVector("UsedParts", getObjectRegistry());
    }

    /**
     * @returns A vector of parts that are used in other gas turbine mesh operations.
     */
    public List<GeometryPart> PartsUsedInOtherGasTurbineMeshOperations(MeshOperation thisOperation) {
        NeoProperty in = new NeoProperty();
        // The given operation is sent to the server under "ThisOperation".
        in.put("ThisOperation", thisOperation);
        NeoProperty response = execute("PartsUsedInOtherGasTurbineMeshOperations", in);
        return response.getObjectVector("UsedParts", getObjectRegistry());
    }

    /**
     * Create an Automated Mesh operation.
     *
     * @param meshers  the possible core meshers and optional boundary mesher
     * @returns the created AutoMeshOperation.
     */
    public AutoMeshOperation createAutoMeshOperation(List<String> meshers, Collection<GeometryPart> parts) {
        NeoProperty in = new NeoProperty();
        in.put("Meshers", meshers);
        in.put("DisplayName", AUTO_MESH_OP);
        // The parts are added to the request in addition to the meshers and the localised display
        // name.
        StarCommandHelper.addPartsTo(in, parts);

        // The journal arguments are captured before the command runs. The meshers are recorded as
        // a string vector and the parts as an object vector.
        NeoJournableArgument running[] = {new StringVectorArg(meshers),
                                          new NeoJournalObjectVectorArg(parts)};

        NeoProperty result = execute("CreateAutoMeshOperation", in);

        ClientServerObjectKey autoMeshOpKey = result.getObjectKey("AutoMeshOperation", getObjectRegistry());
        AutoMeshOperation created = (AutoMeshOperation)autoMeshOpKey.getObject();
        // This is journaled only after execute, so the entry can refer to the object the server
        // created. If execute throws, nothing is journaled.
        methodToJournal("createAutoMeshOperation", running, created, AutoMeshOperation.class);

        return created;
    }

    /**
     * Create an Automated Mesh (2D) operation.
     *
     * @param meshers the possible 2D mesher.
     * @param parts the geometry parts to be meshed.
     * @returns the created AutoMeshOperation.
     */
    public AutoMeshOperation2d createAutoMeshOperation2d(List<String> meshers, Collection<GeometryPart> parts) {
        NeoProperty in = new NeoProperty();
        in.put("Meshers", meshers);
        in.put("DisplayName", TWOD_AUTO_MESH_OP);
        StarCommandHelper.addPartsTo(in, parts);

        NeoJournableArgument running[] = {new StringVectorArg(meshers),
                                          new NeoJournalObjectVectorArg(parts)};

        NeoProperty result = execute("CreateAutoMeshOperation2d", in);

        ClientServerObjectKey autoMeshOpKey = result.getObjectKey("AutoMeshOperation2d", getObjectRegistry());
        AutoMeshOperation2d created = (AutoMeshOperation2d)autoMeshOpKey.getObject();
        methodToJournal("createAutoMeshOperation2d", running, created, AutoMeshOperation2d.class);

        return created;
    }

    /**
     * Create an Automated Mesh (Shell) operation.
     *
     * @param meshers the possible shell mesher.
     * @param parts the geometry parts to be meshed.
     * @returns the created AutoMeshOperation.
     */
    public AutoMeshOperationShell createAutoMeshOperationShell(List<String> meshers, List<GeometryPart> parts) {
        NeoProperty in = new NeoProperty();
        in.put("Meshers", meshers);
        in.put("DisplayName", SHELL_AUTO_MESH_OP);
        // Unlike the other automated mesh creators, this one takes a List rather than any
        // Collection.
        StarCommandHelper.addPartsTo(in, parts);

        NeoJournableArgument running[] = {new StringVectorArg(meshers),
                                          new NeoJournalObjectVectorArg(parts)};

        NeoProperty result = execute("CreateAutoMeshOperationShell", in);

        ClientServerObjectKey autoMeshOpKey = result.getObjectKey("AutoMeshOperationShell", getObjectRegistry());
        AutoMeshOperationShell created = (AutoMeshOperationShell) autoMeshOpKey.getObject();
        methodToJournal("createAutoMeshOperationShell", running, created, AutoMeshOperationShell.class);

        return created;
    }

    /**
     * Create an Surface Wrapper Automated Mesh operation.
     *
     * @param parts the geometry parts to be meshes.
     * @returns the created Surface Wrapper AutoMeshOperation.
     */
    @Deprecated
    public AutoMeshOperation createSurfaceWrapperAutoMeshOperation(Collection<GeometryPart> parts) {
        // The deprecated form uses the localised SURFACEWRAPPER_OP display name and always
        // journals.
        return createSurfaceWrapperAutoMeshOperation(parts, SURFACEWRAPPER_OP);
    }

    /**
     * Create an Surface Wrapper Automated Mesh operation with the passed in display name and journal it.
     */
    public AutoMeshOperation createSurfaceWrapperAutoMeshOperation(Collection<GeometryPart> parts, String displayName) {
        return createSurfaceWrapperAutoMeshOperation(parts, displayName, true);
    }

    /**
     * Create an Surface Wrapper Automated Mesh operation with the passed in display name.
     *
     * @param parts the geometry parts to be meshes.
     * @param displayName the name to give the operation.
     * @returns the created Surface Wrapper AutoMeshOperation.
     */
    public AutoMeshOperation createSurfaceWrapperAutoMeshOperation(Collection<GeometryPart> parts,
                                                                   String displayName,
                                                                   boolean journal) {
        // The library is loaded before the create command is sent, because the command depends on
        // it.
        loadSurfaceWrapperLibrary();

        NeoProperty operation = new NeoProperty();
        StarCommandHelper.addPartsTo(operation, new Vector<GeometryPart>(parts));
        operation.put("DisplayName", displayName);

        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts),
                                          new NeoStringArg(displayName)};

        NeoProperty result = execute("CreateSurfaceWrapperAutoMeshOperation", operation);

        // The created operation is looked up by its key in the object registry and cast to
        // AutoMeshOperation. The server's result must hold a key under
        // "SurfaceWrapperAutoMeshOperation".
        ClientServerObjectKey autoMeshKey = result.getObjectKey("SurfaceWrapperAutoMeshOperation", getObjectRegistry());
        AutoMeshOperation smo = (AutoMeshOperation) autoMeshKey.getObject();

        // Callers pass false when the creation is already covered by another journal entry, as
        // createMeshOperation does for this type.
        if (journal) {
            methodToJournal("createSurfaceWrapperAutoMeshOperation", running, smo, AutoMeshOperation.class);
        }

        return smo;
    }

    /**
     * Create a Directed Mesh operation using the given scene.
     * The scene is left out of the journal unless graphics are being recorded.
     *
     * @param scene   The scene to use for the operation.
     * @param parts   The geometry parts to be meshed.
     * @returns the created mesh operation.
     */
    public MeshOperation createDirectedMeshOperation(Scene scene, Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {scene, new NeoJournalObjectVectorArg(parts)};
        // When a journal is being recorded without graphics, the scene is dropped from the
        // journaled arguments, so the entry holds only the parts. The scene itself is still passed
        // to the server below. When graphics are recorded, or nothing is recorded, the entry keeps
        // both the scene and the parts.
        if (NeoJournal.getJournal(this).isRecording() && !NeoJournal.getJournal(this).isRecordingGraphics()) {
            running = new NeoJournableArgument[]{new NeoJournalObjectVectorArg(parts)};
        }
        MeshOperation directedMeshOperation = this.createDirectedMeshOperation(parts, DIRECTED_MESH_OP, scene);
        methodToJournal("createDirectedMeshOperation", running, directedMeshOperation, MeshOperation.class);
        return directedMeshOperation;
    }

    /**
     * Create a Directed Mesh operation.
     *
     * @param parts           The geometry parts to be meshed.
     * @returns the created mesh operation.
     */
    public MeshOperation createDirectedMeshOperation(Collection<GeometryPart> parts) {
        // Unlike the scene overload, this one always journals the parts as its only argument.
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation directedMeshOperation = this.createDirectedMeshOperation(parts, DIRECTED_MESH_OP, null);
        methodToJournal("createDirectedMeshOperation", running, directedMeshOperation, MeshOperation.class);
        return directedMeshOperation;
    }

    private MeshOperation createDirectedMeshOperation(Collection<GeometryPart> parts,
                                                      String displayName,
                                                      Scene scene) {
        // The guided meshing library is loaded before the create command is sent, on every path
        // including createMeshOperation.
        loadGuidedMeshingLibrary();

        NeoProperty operation = new NeoProperty();
        StarCommandHelper.addPartsTo(operation, parts);
        operation.put("DisplayName", displayName);
        // The scene is added only when one is given. The parts-only overload and
        // createMeshOperation both pass null, so the request then has no "Scene" entry.
        if (scene != null) {
            operation.put("Scene", scene);
        }

        NeoProperty results = execute("CreateDirectedMeshOperation", operation);

        ClientServerObjectKey meshKey = results.getObjectKey("DirectedMeshOperation", getObjectRegistry());

        MeshOperation mesh = (MeshOperation) meshKey.getObject();

        return mesh;
    }

    /** [METHOD - NEO Access]
     * Create a Gas Turbine mesh operation.
     *
     * @param parts           The geometry parts to be meshed.
     * @returns the created mesh operation.
     */
    public MeshOperation createGasTurbineMeshOperation(Collection<GeometryPart> parts, String displayName) {
        return createGasTurbineMeshOperation(parts, displayName, true);
    }

    private MeshOperation createGasTurbineMeshOperation(Collection<GeometryPart> parts,
                                                        String displayName,
                                                        boolean journal) {
        NeoProperty operation = new NeoProperty();

        // The journal arguments are captured before the library load and the create command run.
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(displayName)};
        this.loadGasTurbineMeshingLibrary();

        StarCommandHelper.addPartsTo(operation, parts);
        operation.put("DisplayName", displayName);

        NeoProperty results = execute("CreateGasTurbineMeshOperation", operation);

        ClientServerObjectKey meshKey = results.getObjectKey("GasTurbineMeshOperation", getObjectRegistry());

        MeshOperation mesh = (MeshOperation) meshKey.getObject();

        // This is journaled after the operation exists. When it is reached from
        // createMeshOperation, journal is false, so that caller's own entry is the only one recorded.
        if (journal) {
            methodToJournal("createGasTurbineMeshOperation", running, mesh, MeshOperation.class);
        }

        return mesh;
    }

    /** [METHOD - NEO Access]
     * Create a SurfaceExtruderOperation.
     *
     * @param parts           The geometry parts to be meshed.
     * @returns the created mesh operation.
     */
    public MeshOperation createSurfaceExtruderOperation(Collection<GeometryPart> parts,
                                                        String displayName) {
        return createSurfaceExtruderOperation(parts, displayName, true);
    }

    /** [METHOD - NEO Access]
     * Create a SurfaceExtruderOperation.
     *
     * @param parts           The geometry parts to be meshed.
     * @returns the created mesh operation.
     */
    public MeshOperation createSurfaceExtruderOperation(Collection<GeometryPart> parts,
                                                        String displayName,
                                                        boolean journal) {
        NeoProperty operation = new NeoProperty();

        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(displayName)};
        // The same extruder library is loaded for both surface and volume extruder operations.
        this.loadExtruderLibrary();

        StarCommandHelper.addPartsTo(operation, parts);
        operation.put("DisplayName", displayName);

        NeoProperty results = execute("CreateSurfaceExtruderOperation", operation);

        ClientServerObjectKey meshKey = results.getObjectKey("SurfaceExtruderOperation", getObjectRegistry());

        MeshOperation mesh = (MeshOperation) meshKey.getObject();

        // Callers pass false when the creation is already covered by another journal entry, as
        // createMeshOperation does for this type.
        if (journal) {
            methodToJournal("createSurfaceExtruderOperation", running, mesh, MeshOperation.class);
        }

        return mesh;
    }

    /** [METHOD - NEO Access]
     * Create a VolumeExtruderOperation.
     *
     * @param parts           The geometry parts to be meshed.
     * @returns the created mesh operation.
     */
    public MeshOperation createVolumeExtruderOperation(Collection<GeometryPart> parts,
                                                       String displayName) {
        return createVolumeExtruderOperation(parts, displayName, true);
    }

    /** [METHOD - NEO Access]
     * Create a VolumeExtruderOperation.
     *
     * @param parts           The geometry parts to be meshed.
     * @returns the created mesh operation.
     */
    public MeshOperation createVolumeExtruderOperation(Collection<GeometryPart> parts,
                                                       String displayName,
                                                       boolean journal) {
        NeoProperty operation = new NeoProperty();

        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(displayName)};
        // The same extruder library is loaded for both surface and volume extruder operations.
        this.loadExtruderLibrary();

        StarCommandHelper.addPartsTo(operation, parts);
        operation.put("DisplayName", displayName);

        NeoProperty results = execute("CreateVolumeExtruderOperation", operation);

        ClientServerObjectKey meshKey = results.getObjectKey("VolumeExtruderOperation", getObjectRegistry());

        MeshOperation mesh = (MeshOperation) meshKey.getObject();

        // Callers pass false when the creation is already covered by another journal entry, as
        // createMeshOperation does for this type.
        if (journal) {
            methodToJournal("createVolumeExtruderOperation", running, mesh, MeshOperation.class);
        }

        return mesh;
    }

    /** [METHOD - NEO Access]
     * Loads the requisite Extruder library.
     */
    public NeoProperty loadExtruderLibrary() {
        return execute("LoadExtruderLibrary");
    }

    /** [METHOD - NEO Access]
     * Loads the requisite Offset library.
     */
    public NeoProperty loadOffsetLibrary() {
        return execute("LoadOffsetLibrary");
    }

    /** [METHOD - NEO Access]
     * Loads the requisite GuidedMeshing library.
     */
    public NeoProperty loadGuidedMeshingLibrary() {
        return execute("LoadGuidedMeshingLibrary");
    }

    /** [METHOD - NEO Access]
     * Loads the requisite GasTurbineMeshing library.
     */
    public NeoProperty loadGasTurbineMeshingLibrary() {
        return execute("LoadGasTurbineMeshingLibrary");
    }

    /** [METHOD - NEO Access]
     * Loads the requisite Surface Wrapper library.
     */
    public NeoProperty loadSurfaceWrapperLibrary() {
        return execute("LoadSurfaceWrapperLibrary");
    }

    /** [NEO ACCESS]
     * Command to transfer geometry parts into Volume Mesh part boundaries.
     */
    public void transferVolumeMeshParts() {
        methodToJournal("transferVolumeMeshParts");
        execute("TransferVolumeMeshPartsCommand");
    }

    public MeshOperation createCopyOfMeshOperation(String mesh, String name) {
        NeoJournableArgument running[] = {new NeoStringArg(mesh), new NeoStringArg(name)};
        // The copy is journaled by type name and display name before it is created. Creation then
        // runs through createMeshOperation, whose specialised branches are called with journaling
        // off, so one journal entry covers the copy.
        methodToJournal("createCopyOfMeshOperation", running);
        return createMeshOperation(mesh, name);
    }

    /** [NEO ACCESS]
     * Create a mesh operation in the geometry environment without any parts.
     *
     * @return A new mesh operation in the geometry environment.
     */
    public MeshOperation createMeshOperation(String mesh, String name) {
        // An empty part list is passed down. For the type names createMeshOperation dispatches on,
        // the specialised creator also receives this empty list.
        Collection<GeometryPart> parts = new ArrayList<GeometryPart>();
        return createMeshOperation(mesh, name, parts);
    }

    /** [METHOD - NEO ACCESS]
     * Create a mesh operation in the geometry environment. If the operation is of a
     * particular type, additional parameters may be supplied for creation.
     *
     * @param mesh A string specifying the type of the operation to create.
     * @param name A string specifying the name of the operation to create.
     * @param parts The Geometry Parts to use for certain operations.
     *
     * @return A new mesh operation in the geometry environment.
     */
    public MeshOperation createMeshOperation(String mesh, String name, Collection<GeometryPart> parts) {

        // These type names do not go through the generic CreateMeshOperation command; each is sent
        // to its own creator. Where that creator takes a journal flag it is passed false, so the
        // caller of createMeshOperation decides what gets journaled. Matching is exact and
        // case-sensitive, and a null type throws NullPointerException here. Any other name, such
        // as "ExtractInternalVolume", falls through to the generic command.
        if (mesh.equals("star.surfacewrapper.SurfaceWrapperAutoMeshOperation")) {
            return createSurfaceWrapperAutoMeshOperation(parts, name, false);
        }
        if (mesh.equals("star.extruder.SurfaceExtruderOperation")) {
            return createSurfaceExtruderOperation(parts, name, false);
        }
        if (mesh.equals("star.extruder.VolumeExtruderOperation")) {
            return createVolumeExtruderOperation(parts, name, false);
        }
        if (mesh.equals("star.sweptmesher.DirectedMeshOperation")) {
            // The private overload is used, so this branch adds no journal entry and sends no
            // scene.
            return createDirectedMeshOperation(parts, name, null);
        }
        if (mesh.equals("star.gasturbine.GasTurbineMeshOperation")) {
            return createGasTurbineMeshOperation(parts, name, false);
        }
        if (mesh.equals("star.surfacetools.OffsetPartsOperation")) {
            return createOffsetPartsOperation(parts, name, false);
        }

        NeoProperty in = new NeoProperty();

        in.put("Operation", mesh);
        in.put("DisplayName", name);
        // The parts are copied into a Vector for the request. An empty collection creates an
        // operation with no parts.
        StarCommandHelper.addPartsTo(in, new Vector<GeometryPart>(parts));

        NeoProperty result = execute("CreateMeshOperation", in);

        ClientServerObjectKey partKey = result.getObjectKey("Operation", getObjectRegistry());
        MeshOperation meshOp = (MeshOperation) partKey.getObject();

        return meshOp;
    }

    /** [NEO ACCESS]
     * Creates an Automated Mesh operation in the geometry environment.
     *
     * @return The new Auto Mesh Operation.
     */
    public MeshOperation createAutoMeshOperation() {
        // No-argument creators journal only the returned object, with no arguments, so replaying
        // the journal calls the no-argument form again.
        MeshOperation autoMeshOperation = createMeshOperation("star.meshing.AutoMeshOperation", AUTO_MESH_OP);
        methodToJournal("createAutoMeshOperation", autoMeshOperation, MeshOperation.class);
        return autoMeshOperation;
    }

    /** [NEO ACCESS]
     * Create an automatic mesh operation for 2D faces in the geometry environment.
     *
     * @return The new Auto Mesh (2D) Operation.
     */
    public MeshOperation createAutoMeshOperation2d() {
        MeshOperation autoMesh2dOperation = createMeshOperation("star.meshing.AutoMeshOperation2d", TWOD_AUTO_MESH_OP);
        methodToJournal("createAutoMeshOperation2d", autoMesh2dOperation, MeshOperation.class);
        return autoMesh2dOperation;
    }

    /** [NEO ACCESS]
     * Creates an Extract Volume operation in the geometry environment.
     *
     * @return The new Extract Volume Operation.
     */
    public MeshOperation createExtractVolumeOperation() {
        Collection<GeometryPart> parts = new ArrayList<GeometryPart>();
        // This delegates without journaling. The journal records the parts overload with an empty
        // part list, not this no-argument method.
        return createExtractVolumeOperation(parts);
    }

    public MeshOperation createExtractVolumeOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation extractVolumeOperation =
                  createMeshOperation("star.meshing.ExtractVolumeOperation", EXTRACT_VOLUME_OP, parts);
        methodToJournal("createExtractVolumeOperation", running, extractVolumeOperation, MeshOperation.class);
        return extractVolumeOperation;
    }

    /** [NEO ACCESS]
     * Creates an Extract Internal Volume operation in the geometry environment.
     *
     * @return The new Extract Internal Volume Operation.
     */
    public MeshOperation createExtractInternalVolumeOperation() {
        // This type name matches none of the special cases in createMeshOperation, so it goes
        // through the generic CreateMeshOperation command.
        MeshOperation extractIntVolOperation =
                createMeshOperation("ExtractInternalVolume", EXTRACT_INT_VOL_OP);
        methodToJournal("createExtractInternalVolumeOperation", extractIntVolOperation, MeshOperation.class);
        return extractIntVolOperation;
    }

    /** [NEO ACCESS]
     * Creates an Combine Parts operation in the geometry environment.
     *
     * @return The new Combine Parts Operation.
     */
    public MeshOperation createCombinePartsOperation() {
        MeshOperation combinePartsOperation =
                createMeshOperation("star.meshing.CombinePartsOperation", COMBINE_PARTS_OP);
        methodToJournal("createCombinePartsOperation", combinePartsOperation, MeshOperation.class);
        return combinePartsOperation;
    }

    /** [NEO ACCESS]
     * Creates a Unite Parts operation in the geometry environment.
     *
     * @return The new Unite Parts Operation.
     */
    public MeshOperation createUnitePartsOperation() {
        Collection<GeometryPart> parts = new ArrayList<GeometryPart>();
        return createUnitePartsOperation(parts);
    }

    /** [NEO ACCESS]
     * Creates a Unite Parts operation in the geometry environment.
     *
     * @return The new Unite Parts Operation.
     */
    public MeshOperation createUnitePartsOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation unitePartsOperation =
                createMeshOperation("star.meshing.UnitePartsOperation", UNITE_OP, parts);
        methodToJournal("createUnitePartsOperation", running, unitePartsOperation, MeshOperation.class);
        return unitePartsOperation;
    }

    /** [NEO ACCESS]
     * Creates an Intersect Parts operation in the geometry environment.
     *
     * @return The new Intersect Parts Operation.
     */
    public MeshOperation createIntersectPartsOperation() {
        Collection<GeometryPart> parts = new ArrayList<GeometryPart>();
        return createIntersectPartsOperation(parts);
    }

    /** [NEO ACCESS]
     * Creates an Intersect Parts operation in the geometry environment.
     *
     * @return The new Intersect Parts Operation.
     */
    public MeshOperation createIntersectPartsOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation intersectPartsOperation =
                createMeshOperation("star.meshing.IntersectPartsOperation", INTERSECT_OP, parts);
        methodToJournal("createIntersectPartsOperation", running, intersectPartsOperation, MeshOperation.class);
        return intersectPartsOperation;
    }

    /** [NEO ACCESS]
     * Creates a Subtract Parts operation in the geometry environment.
     *
     * @return The new Subtract Parts Operation.
     */
    public MeshOperation createSubtractPartsOperation() {
        Collection<GeometryPart> parts = new ArrayList<GeometryPart>();
        return createSubtractPartsOperation(parts);
    }

    /** [NEO ACCESS]
     * Creates a Subtract Parts operation in the geometry environment.
     *
     * @return The new Subtract Parts Operation.
     */
    public MeshOperation createSubtractPartsOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation subtractPartsOperation =
                createMeshOperation("star.meshing.SubtractPartsOperation", SUBTRACT_OP, parts);
        methodToJournal("createSubtractPartsOperation", running, subtractPartsOperation, MeshOperation.class);
        return subtractPartsOperation;
    }

    /** [NEO ACCESS]
     * Creates a Fill Holes operation in the geometry environment.
     *
     * @return The new Fill Holes Operation.
     */
    public MeshOperation createFillHolesOperation() {
        Collection<GeometryPart> parts = new ArrayList<GeometryPart>();
        return createFillHolesOperation(parts);
    }

    /** [NEO ACCESS]
     * Creates a Fill Holes operation in the geometry environment.
     *
     * @return The new Fill Holes Operation.
     */
    public MeshOperation createFillHolesOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation fillHolesOperation =
                this.createMeshOperation("star.meshing.FillHolesOperation", FILL_HOLES_OP, parts);
        methodToJournal("createFillHolesOperation", running, fillHolesOperation, MeshOperation.class);
        return fillHolesOperation;
    }

    /** [NEO ACCESS]
     * Creates an Imprint Parts operation in the geometry environment.
     *
     * @return The new Imprint Parts Operation.
     */
    public MeshOperation createImprintPartsOperation() {
        Collection<GeometryPart> parts = new ArrayList<GeometryPart>();
        return createImprintPartsOperation(parts);
    }

    /** [NEO ACCESS]
     * Creates an Imprint Parts operation in the geometry environment.
     *
     * @return The new Imprint Parts Operation.
     */
    public MeshOperation createImprintPartsOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation imprintPartsOperation =
                createMeshOperation("star.meshing.ImprintPartsOperation", IMPRINT_OP, parts);
        methodToJournal("createImprintPartsOperation", running, imprintPartsOperation, MeshOperation.class);
        return imprintPartsOperation;
    }

    /** [NEO ACCESS]
     * Create a linear pattern operation in the geometry environment.
     *
     * @param parts A Collection of parts to be patterned.
     * @return A new Linear Pattern Operation.
     */
    public MeshOperation createLinearPatternOperation(Collection<GeometryPart> parts) {
        // The parts are copied into an ArrayList and journaled as a typed GeometryPart list,
        // unlike the object vector the other creators use. The copy is taken before the operation
        // is created.
        NeoJournableArgument running[] = {new NeoJournalObjectListArg(GeometryPart.class,
                                                                     new ArrayList<GeometryPart>(parts))};
        MeshOperation linearPatternOperation = createMeshOperation("star.meshing.LinearPatternOperation", LINEAR_PATTERN, parts);
        methodToJournal("createLinearPatternOperation", running, linearPatternOperation, MeshOperation.class);
        return linearPatternOperation;
    }

    /** [NEO ACCESS]
     * Create a circular pattern operation in the geometry environment.
     *
     * @param parts A Collection of parts to be patterned.
     * @return A new Circular Pattern Operation.
     */
    public MeshOperation createCircularPatternOperation(Collection<GeometryPart> parts) {
        // The parts are journaled as a typed GeometryPart list copied before creation, the same
        // way as the linear pattern.
        NeoJournableArgument running[] = {new NeoJournalObjectListArg(GeometryPart.class,
                                                                     new ArrayList<GeometryPart>(parts))};
        MeshOperation circularPatternOperation =
                createMeshOperation("star.meshing.CircularPatternOperation", CIRCULAR_PATTERN, parts);
        methodToJournal("createCircularPatternOperation", running, circularPatternOperation, MeshOperation.class);
        return circularPatternOperation;
    }

    /** [NEO ACCESS]
     * Creates a volume pattern operation in the geometry environment.
     *
     * @param parts A Collection of parts to be patterned.
     * @return A new Volume Pattern Operation.
     */
    public MeshOperation createVolumePatternOperation(Collection<GeometryPart> parts) {
        // The parts are journaled as a typed GeometryPart list copied before creation, the same
        // way as the other pattern creators.
        NeoJournableArgument running[] = {new NeoJournalObjectListArg(GeometryPart.class,
                                                                     new ArrayList<GeometryPart>(parts))};
        MeshOperation volumePatternOperation =
                createMeshOperation("star.meshing.VolumePatternOperation", VOLUME_PATTERN, parts);
        methodToJournal("createVolumePatternOperation", running, volumePatternOperation, MeshOperation.class);
        return volumePatternOperation;
    }

    /** [NEO ACCESS]
     * Creates a Bounded Shape operation in the geometry environment.
     *
     * @param parts A Collection of parts to be a related in a bounded shape.
     * @return A new Bounded Shape Operation.
     */
    public MeshOperation createBoundedShapeOperation(Collection<GeometryPart> parts) {
        // The parts are journaled as a typed GeometryPart list copied before creation.
        NeoJournableArgument running[] = {new NeoJournalObjectListArg(GeometryPart.class,
                                                                     new ArrayList<GeometryPart>(parts))};
        MeshOperation boundedOperation = createMeshOperation("star.meshing.BoundedShapeCreatingOperation", BOUNDED_SHAPE, parts);
        methodToJournal("createBoundedShapeOperation", running, boundedOperation, MeshOperation.class);
        return boundedOperation;
    }

    /** [NEO ACCESS]
     * Creates a Zip operation in the geometry environment.
     *
     * @param parts A collection of parts to be zip meshed.
     * @return a new Zip operation.
     */
    public MeshOperation createZipOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation zipOperation =
                createMeshOperation("star.meshing.ZipOperation", ZIP_OP, parts);
        methodToJournal("createZipOperation", running, zipOperation, MeshOperation.class);
        return zipOperation;
    }

    /**
     * Creates a new surface Offset mesh operation.
     *
     * @param parts a collection of parts to process.
     * @param displayName the name of the operation.
     * @return the offset parts operation.
     */
    public MeshOperation createOffsetPartsOperation(Collection<GeometryPart> parts, String displayName) {
        return createOffsetPartsOperation(parts, displayName, true);
    }

    /**
     * Creates a new surface Offset mesh operation.
     *
     * @param parts a collection of parts to process.
     * @param displayName the name of the operation.
     * @return the offset parts operation.
     */
    @Internal
    public MeshOperation createOffsetPartsOperation(Collection<GeometryPart> parts,
                                                    String displayName,
                                                    boolean journal) {
        // The offset library is loaded before the create command is sent.
        loadOffsetLibrary();

        NeoProperty in = new NeoProperty();

        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(displayName)};
        StarCommandHelper.addPartsTo(in, parts);
        in.put("DisplayName", displayName);

        NeoProperty result = execute("CreateOffsetPartsOperation", in);

        ClientServerObjectKey partKey = result.getObjectKey("OffsetPartsOperation", getObjectRegistry());
        MeshOperation operation = (MeshOperation) partKey.getObject();
        // When this is reached from createMeshOperation, journal is false, so that caller's own
        // entry is the only one recorded.
        if (journal) {
           methodToJournal("createOffsetPartsOperation", running, operation, MeshOperation.class);
        }
        return operation;
    }

    /**
     * Creates a new weak contact operation.
     *
     * @param parts a collection of parts to process.
     * @return a new contact operation.
     */
    public MeshOperation createWeakContactOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation surfaceMorphOperation =
              createMeshOperation("star.meshing.ContactOperation", WEAK_CONTACTS_OP, parts);
        methodToJournal("createWeakContactOperation", running, surfaceMorphOperation, MeshOperation.class);
        return surfaceMorphOperation;
    }

    /** [NEO ACCESS]
     * Creates a Badge For 2D operation in the geometry environment.
     *
     * @return A new Badge For 2D Operation.
     */
    public MeshOperation createPrepareFor2dOperation() {
        Collection<GeometryPart> parts = new ArrayList<GeometryPart>();
        return createPrepareFor2dOperation(parts);
    }

    /** [NEO ACCESS]
     * Creates a Badge For 2D operation in the geometry environment.
     *
     * @return A new Badge For 2D Operation.
     */
    public MeshOperation createPrepareFor2dOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};

        MeshOperation prepareFor2dOperation =
                createMeshOperation("star.meshing.PrepareFor2dOperation", PREPARE_FOR_2DMESH_OP, parts);
        methodToJournal("createPrepareFor2dOperation", running, prepareFor2dOperation, MeshOperation.class);
        return prepareFor2dOperation;
    }

    /** [NEO ACCESS]
     * Creates a Transform Parts operation in the geometry environment.
     *
     * @param parts A collection of parts to be transformed.
     * @return A new Transform Parts Operation.
     */
    public MeshOperation createTransformPartsOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};

        MeshOperation transformPartsOperation =
                createMeshOperation("star.meshing.TransformPartsOperation", TRANSFORM_OP, parts);
        methodToJournal("createTransformPartsOperation", running, transformPartsOperation, MeshOperation.class);
        return transformPartsOperation;
    }

    /** [NEO ACCESS]
     * Create a Replace Parts operation in the geometry environment.
     *
     * @return a new Replace Parts operation.
     */
    public MeshOperation createReplacePartsOperation() {
        Collection<GeometryPart> parts = new ArrayList<GeometryPart>();
        return createReplacePartsOperation(parts);
    }

    /** [NEO ACCESS]
     * Create a Replace Parts operation in the geometry environment.
     *
     * @param parts
     * @return a new Replace Parts operation.
     */
    public MeshOperation createReplacePartsOperation(Collection<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation replacePartsOperation =
                createMeshOperation("star.meshing.ReplacePartsOperation", REPLACE_PART_OP, parts);
        methodToJournal("createReplacePartsOperation", running, replacePartsOperation, MeshOperation.class);
        return replacePartsOperation;
    }

    /**
     * Creates a new surface Morph Surface Mesh operation.
     *
     * @param parts a list of parts to process.
     * @return a new surface morph operation.
     */
    public MeshOperation createSurfaceMorphOperation(List<GeometryPart> parts) {
        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts)};
        MeshOperation surfaceMorphOperation =
              createMeshOperation("star.meshing.SurfaceMorphOperation", SURFACE_MORPH_OP, parts);
        methodToJournal("createSurfaceMorphOperation", running, surfaceMorphOperation, MeshOperation.class);
        return surfaceMorphOperation;
    }

    public PartCurvesCreatorOperation createPartCurvesCreatorOperation(Collection<GeometryPart> parts,
                                                                       MarkPartCurveOptions options) {
        NeoProperty in = new NeoProperty();
        // The options are converted to a property for the server before setSimulation is called on
        // them. The same options object is then placed in the journal arguments, and by that point
        // setSimulation has already run.
        in.put("Options", options.toNeoProperty());
        in.put("DisplayName", PART_CURVES_CREATOR_OP);
        StarCommandHelper.addPartsTo(in, parts);
        options.setSimulation(getSimulation());

        NeoJournableArgument running[] = {new NeoJournalObjectVectorArg(parts),
                                          options};

        NeoProperty result = execute("CreatePartCurvesCreatorOperation", in);

        ClientServerObjectKey partKey = result.getObjectKey("PartCurvesCreatorOperation", getObjectRegistry());
        PartCurvesCreatorOperation operation = (PartCurvesCreatorOperation) partKey.getObject();
        methodToJournal("createPartCurvesCreatorOperation", running, operation, PartCurvesCreatorOperation.class);
        return operation;
    }

    /**
     * @return MeshOperation.class
     */
    public Class<? extends ClientServerObject> getManagedType() {
        // The manager holds only MeshOperation objects and their subtypes.
        return MeshOperation.class;
    }


    /**
     * Enables/disables the geometric sensitivity feature for surface and volume mesh generation
     * for all AutoMeshOperations.
     * @param enable true/false to enable/disable the geometric sensitivity feature
     */
    @Internal
    public void enableGeometricSensitivity(boolean enable)
    {
        // Only AutoMeshOperations that already hold a GeometricSensitivityAutoMesher are changed.
        // Other operation types, and automated operations without that mesher, are skipped. The
        // change is not journaled.
        for (MeshOperation mo : this.getObjects()) {
            if (mo instanceof AutoMeshOperation) {
                AutoMeshOperation amo = (AutoMeshOperation) mo;
                if (amo != null) {
                    // hasMesher yields the mesher or null, and the result is cast to
                    // GeometricSensitivityAutoMesher before the null check below.
                    GeometricSensitivityAutoMesher gsam = (GeometricSensitivityAutoMesher)amo.getMeshers().hasMesher(GeometricSensitivityAutoMesher.class);
                    if (gsam != null) {
                       gsam.setEnabled(enable);
                    }
                }
            }
        }
    }
}
