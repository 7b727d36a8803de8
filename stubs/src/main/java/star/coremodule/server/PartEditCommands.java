// Stand-in for the host's server side of part editing: booleans, surface/curve/point edits and part queries on the tree.
package star.coremodule.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.stream.Collectors;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoException;
import star.base.neo.NeoProperty;
import star.base.neo.ServerConnection;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartCurve;
import star.common.PartPoint;
import star.common.PartSurface;
import star.meshing.CadPart;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.PatchSplitter;

/**
 * The stand-in knows no geometry: a part surface holds its patches (facet groups) as the vector of ids "Patches",
 * and curves and points made here hold the patch ids they lie on the same way. Two patches are neighbours when their
 * ids follow each other, so a run of consecutive ids is one contiguous piece. A patch is one face; the boundaries
 * between patches are the only edges, angles and contacts known, so the splits by angle, by part curves and by
 * contact, and the curve splits other than non-contiguous, give each patch its own entity.
 */
public class PartEditCommands implements ServerConnection.CommandGroup {

    static final String PATCHES = "Patches";

    @Override
    public void register(ServerConnection server) {
        // part surfaces
        add(server, "GetPartSurfacePatches", (t, a) -> result("patches", patches(a.getObject("PartSurface", null))));
        add(server, "GetPartSurfacePatchGroups", PartEditCommands::patchGroups);
        add(server, "GetNumFacesInPartSurface",
                (t, a) -> result("NumFaces", patches(a.getObject("PartSurface", null)).size()));
        add(server, "StartSplitByPatch", (t, a) -> result("PatchSplitter",
                t.getObjectRegistry().create(PatchSplitter.class, t, "PatchSplitter")));
        add(server, "PatchSplitterSetHighlightPatches", (t, a) -> set(t, PATCHES, a.getVector(PATCHES)));
        add(server, "StopSplitByPatch", (t, a) -> {
            a.getObject("PatchSplitter", null).dispose();
            return null;
        });
        add(server, "SplitPartSurfaceByPatch", PartEditCommands::splitByPatch);
        add(server, "GrowPartSurfacePatch", (t, a) -> result("grownPatches", grow(a, 1)));
        add(server, "MultiGrowPartSurfacePatch", (t, a) -> result("grownPatches", grow(a, a.getInt("NumSteps"))));
        add(server, "InfiniteGrowPartSurfacePatch", (t, a) -> result("grownPatches", grow(a, Integer.MAX_VALUE)));
        add(server, "ShrinkPartSurfacePatch", PartEditCommands::shrink);
        add(server, "InvertPartSurfacePatch", (t, a) -> {
            List<Integer> inverted = patches(a.getObject("PartSurface", null));
            inverted.removeAll(selection(a));
            return result("invertedPatches", inverted);
        });
        add(server, "CombineMeshPartSurfaces", (t, a) -> combine(a.getObjects("PartSurfaces")));
        add(server, "DeleteMeshPartSurfaces", (t, a) -> delete(a.getObjects("PartSurfaces")));
        add(server, "NewPartFromPartSurfaces", (t, a) -> result("Part", newPart(t, a.getObjects("PartSurfaces"), false)));
        add(server, "NewShellFromPartSurfaces", (t, a) -> result("Part", newPart(t, a.getObjects("PartSurfaces"), true)));
        add(server, "NewShellsFromPartSurfaces", (t, a) -> {
            a.getObjects("PartSurfaces").forEach(s -> newPart(t, List.of(s), true));
            return null;
        });
        add(server, "SplitNonContiguousPartSurfaces", (t, a) -> split(a.getObjects("PartSurfaces"), true));
        for (String by : List.of("Angle", "PartCurves", "Contact")) {
            add(server, "SplitPartSurfacesBy" + by, (t, a) -> split(a.getObjects("PartSurfaces"), false));
        }
        add(server, "DeleteEmptyPartSurfaces", (t, a) -> deleteEmpty(a, GeometryPart::getPartSurfaces));
        // part curves and points
        add(server, "SplitNonContiguousPartCurves", (t, a) -> split(a.getObjects("PartCurves"), true));
        for (String at : List.of("AtJunctions", "AtSpecialVertices", "AtTypePerimeters", "ByAngle")) {
            add(server, "SplitPartCurves" + at, (t, a) -> split(a.getObjects("PartCurves"), false));
        }
        add(server, "CombineMeshPartCurves", (t, a) -> combine(a.getObjects("PartCurves")));
        add(server, "CombineMeshPartPoints", (t, a) -> combine(a.getObjects("PartPoints")));
        add(server, "DeleteMeshPartCurves", (t, a) -> delete(a.getObjects("PartCurves")));
        add(server, "DeleteMeshPartPoints", (t, a) -> delete(a.getObjects("PartPoints")));
        add(server, "DeleteEmptyPartCurves", (t, a) -> deleteEmpty(a, GeometryPart::getPartCurves));
        add(server, "CreatePartCurvesOnPartSurfaces", PartEditCommands::computeCurves);
        add(server, "CreatePartPointsOnPartSurfacesAndCurves", PartEditCommands::computePoints);
        // parts and booleans
        add(server, "CombineMeshParts", (t, a) -> combineParts((MeshPart) a.getObject("MeshPart", null), a.getObjects("Parts")));
        add(server, "SplitNonContiguousMeshPart", (t, a) -> splitNonContiguous((MeshPart) a.getObject("MeshPart", null)));
        add(server, "SplitCadPartByBodies", (t, a) -> splitNonContiguous((MeshPart) t));
        add(server, "IsPartManifold", (t, a) -> result("IsManifold", problems(List.of(t), true).isEmpty()));
        add(server, "IsPartClosed", (t, a) -> result("IsClosed",
                !((MeshPart) t).isShell() && ((MeshPart) t).getPartSurfaces().stream().anyMatch(s -> !patches(s).isEmpty())));
        add(server, "ExecuteMeshAction", PartEditCommands::meshAction);
        add(server, "ConvertPartToShell", (t, a) -> setOnParts(a, "IsShell", true));
        add(server, "ConvertPartToSolid", (t, a) -> setOnParts(a, "IsShell", false));
        add(server, "ImprintAction", (t, a) -> {
            setOnParts(a, "BooleanMode", a.getString("BooleanMode"));
            return setOnParts(a, "ImprintTolerance", a.getDouble(a.containsKey("Tolerance") ? "Tolerance" : "CadMergeTolerance"));
        });
        add(server, "UpdateParts", PartEditCommands::updateParts);
        add(server, "CheckMeshPartValidity", PartEditCommands::checkValidity);
        add(server, "DumpPartsInfo", (t, a) -> result("PartsInfo",
                a.getObjects("Parts").stream().map(PartEditCommands::info).collect(Collectors.toList())));
        add(server, "GetPartStatisticsForDescriptions", (t, a) -> statistics("TriangleCount",
                a.getObjects("Parts").stream().flatMap(p -> ((GeometryPart) p).getPartSurfaces().stream())));
        add(server, "GetPartSurfaceStatisticsForDescriptions",
                (t, a) -> statistics("TriangleCount", a.getObjects("PartSurfaces").stream()));
        add(server, "GetPartCurveStatisticsForDescriptions",
                (t, a) -> statistics("EdgeCount", a.getObjects("PartCurves").stream()));
    }

    /** Registers the handler; after it the parts' face counts follow their patch lists. */
    static void add(ServerConnection server, String command, ServerConnection.CommandHandler handler) {
        server.addHandler(command, (target, args) -> {
            NeoProperty result = handler.handle(target, args);
            for (GeometryPart part : target.getSimulation().get(GeometryPartManager.class).getObjects()) {
                int faces = part.getPartSurfaces().stream().mapToInt(s -> patches(s).size()).sum();
                if (part instanceof MeshPart && (!part.hasProperty("TriangleCount") || part.getInt("TriangleCount") != faces)) {
                    part.set("TriangleCount", faces);
                }
            }
            return result;
        });
    }

    static NeoProperty result(String key, Object value) {
        NeoProperty result = new NeoProperty();
        result.put(key, value);
        return result;
    }

    private static NeoProperty set(ClientServerObject o, String name, Object value) {
        o.set(name, value);
        return null;
    }

    /** The patch ids the object holds, in order. */
    static List<Integer> patches(ClientServerObject o) {
        List<Integer> ids = new ArrayList<>();
        for (Object id : o.getVector(PATCHES)) {
            ids.add(((Number) id).intValue());
        }
        return ids;
    }

    private static List<Integer> selection(NeoProperty args) {
        return selection(args, PATCHES);
    }

    private static List<Integer> selection(NeoProperty args, String key) {
        return ((List<?>) args.getVector(key)).stream().map(id -> ((Number) id).intValue()).distinct()
                .collect(Collectors.toList());
    }

    static void setPatches(ClientServerObject o, Collection<Integer> ids) {
        o.set(PATCHES, new Vector<>(ids));
    }

    /** A new surface of the part, of the name, holding the patches. */
    static PartSurface newSurface(MeshPart part, String name, Collection<Integer> ids) {
        PartSurface surface = part.getPartSurfaceManager().createObject(PartSurface.class, name);
        setPatches(surface, ids);
        return surface;
    }

    /** The ids cut into runs of consecutive ids, in id order. */
    static List<List<Integer>> runs(Collection<Integer> ids) {
        List<List<Integer>> runs = new ArrayList<>();
        for (int id : new TreeSet<>(ids)) {
            if (runs.isEmpty() || !runs.get(runs.size() - 1).contains(id - 1)) {
                runs.add(new ArrayList<>());
            }
            runs.get(runs.size() - 1).add(id);
        }
        return runs;
    }

    /** Each patch is its own group: the stand-in knows no patches that must stay together. */
    private static NeoProperty patchGroups(ClientServerObject target, NeoProperty args) {
        Vector<Vector<Integer>> groups = new Vector<>();
        for (int id : patches(args.getObject("PartSurface", null))) {
            groups.add(new Vector<>(List.of(id)));
        }
        return result("patchGroups", groups);
    }

    /** Adds, steps times or until nothing changes, the surface's patches next to the selection. */
    private static List<Integer> grow(NeoProperty args, int steps) {
        List<Integer> surface = patches(args.getObject("PartSurface", null));
        TreeSet<Integer> grown = new TreeSet<>(selection(args));
        for (int i = 0; i < steps; i++) {
            List<Integer> next = surface.stream().filter(id -> !grown.contains(id)
                    && (grown.contains(id - 1) || grown.contains(id + 1))).collect(Collectors.toList());
            if (next.isEmpty()) {
                break;
            }
            grown.addAll(next);
        }
        return new ArrayList<>(grown);
    }

    /** Drops the selected patches that have an unselected neighbour on the surface. */
    private static NeoProperty shrink(ClientServerObject target, NeoProperty args) {
        List<Integer> surface = patches(args.getObject("PartSurface", null));
        List<Integer> selected = selection(args);
        List<Integer> outside = new ArrayList<>(surface);
        outside.removeAll(selected);
        selected.removeIf(id -> outside.contains(id - 1) || outside.contains(id + 1));
        return result("remainingPatches", selected);
    }

    /** Moves the named patches into a new surface of the part; the server refuses patches the surface lacks. */
    private static NeoProperty splitByPatch(ClientServerObject target, NeoProperty args) {
        PartSurface surface = (PartSurface) args.getObject("PartSurface", null);
        List<Integer> moved = selection(args, "patches");
        List<Integer> kept = patches(surface);
        if (moved.isEmpty() || !kept.containsAll(moved)) {
            throw new NeoException("Part surface " + surface.getPresentationName() + " does not hold patches " + moved);
        }
        kept.removeAll(moved);
        setPatches(surface, kept);
        return result("NewPartSurface", sibling(surface, args.getString("newPartSurfaceName"), moved));
    }

    /** A new entity of the same class and manager as the given one, holding the given patches. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ClientServerObject sibling(ClientServerObject o, String name, Collection<Integer> ids) {
        ClientServerObject made = ((ClientServerObjectManager) o.getParent()).createObject(o.getClass(), name);
        setPatches(made, ids);
        return made;
    }

    /** Splits each entity into runs of neighbouring patches, or into single patches; the first piece stays. */
    private static NeoProperty split(Collection<ClientServerObject> entities, boolean byRuns) {
        for (ClientServerObject o : entities) {
            List<List<Integer>> pieces = byRuns ? runs(patches(o))
                    : patches(o).stream().map(List::of).collect(Collectors.toList());
            for (int i = 1; i < pieces.size(); i++) {
                sibling(o, o.getPresentationName(), pieces.get(i));
            }
            if (pieces.size() > 1) {
                setPatches(o, pieces.get(0));
            }
        }
        return null;
    }

    /** The first entity takes the patches of the others, which go. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static NeoProperty combine(List<ClientServerObject> entities) {
        if (entities.size() > 1) {
            ClientServerObject first = entities.get(0);
            List<Integer> ids = patches(first);
            List<ClientServerObject> others = entities.subList(1, entities.size());
            others.forEach(o -> ids.addAll(patches(o)));
            setPatches(first, ids);
            delete(others);
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static NeoProperty delete(Collection<ClientServerObject> entities) {
        for (ClientServerObject o : entities) {
            ((ClientServerObjectManager) o.getParent()).remove(o);
        }
        return null;
    }

    private static NeoProperty deleteEmpty(NeoProperty args,
            java.util.function.Function<GeometryPart, Collection<? extends ClientServerObject>> entities) {
        for (ClientServerObject part : args.getObjects("Parts")) {
            delete(entities.apply((GeometryPart) part).stream().filter(o -> patches(o).isEmpty())
                    .collect(Collectors.toList()));
        }
        return null;
    }

    /** Moves the object into the manager, named uniquely there. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void move(ClientServerObject o, ClientServerObjectManager to) {
        ClientServerObjectManager from = (ClientServerObjectManager) o.getParent();
        String name = to.uniqueName(o.getPresentationName());
        from.eraseObjects(List.of(o));
        to.addObject(o);
        if (!name.equals(o.getPresentationName())) {
            to.rename(o, name);
        }
    }

    /** The patch ids of all the part's surfaces. */
    static List<Integer> partPatches(GeometryPart part) {
        List<Integer> ids = new ArrayList<>();
        part.getPartSurfaces().forEach(s -> ids.addAll(patches(s)));
        return ids;
    }

    /**
     * How far patch ids that come into the part must move to stay unique there: not at all when the part has none
     * of them, else past its highest id (parts made apart, such as two imported files, number their patches alike).
     */
    static int clearOf(Collection<Integer> ids, GeometryPart part) {
        List<Integer> taken = partPatches(part);
        return ids.stream().noneMatch(taken::contains) ? 0 : Collections.max(taken) + 1 - Collections.min(ids);
    }

    static List<Integer> shifted(Collection<Integer> ids, int by) {
        return ids.stream().map(id -> id + by).collect(Collectors.toList());
    }

    /** Moves the entity into the manager, its patch ids moved by the amount. */
    @SuppressWarnings("rawtypes")
    static void moveInto(ClientServerObject o, ClientServerObjectManager to, int by) {
        move(o, to);
        if (by != 0) {
            setPatches(o, shifted(patches(o), by));
        }
    }

    static MeshPart createPart(ClientServerObject any, String name) {
        return any.getSimulation().get(GeometryPartManager.class).createObject(MeshPart.class, name);
    }

    /**
     * A part named after the first surface: a part takes the surfaces away from their parts, a shell is attached
     * to them and holds surfaces of the same names and patches.
     */
    private static MeshPart newPart(ClientServerObject target, List<ClientServerObject> surfaces, boolean shell) {
        MeshPart part = createPart(target, surfaces.get(0).getPresentationName());
        part.set("IsShell", shell);
        for (ClientServerObject s : surfaces) {
            int by = clearOf(patches(s), part);
            if (shell) {
                newSurface(part, s.getPresentationName(), shifted(patches(s), by));
            } else {
                moveInto(s, part.getPartSurfaceManager(), by);
            }
        }
        return part;
    }

    /** The target takes the surfaces, curves and points of the other parts, which go. */
    private static NeoProperty combineParts(MeshPart target, List<ClientServerObject> parts) {
        for (ClientServerObject o : parts) {
            MeshPart p = (MeshPart) o;
            if (p != target) {
                int by = clearOf(partPatches(p), target);
                p.getPartSurfaces().forEach(s -> moveInto(s, target.getPartSurfaceManager(), by));
                p.getPartCurves().forEach(c -> moveInto(c, target.getPartCurveManager(), by));
                p.getPartPoints().forEach(c -> moveInto(c, target.getPartPointManager(), by));
                p.getManager().remove(p);
            }
        }
        return null;
    }

    /**
     * Each run of neighbouring patches of the part beyond the first goes to a new part named after it, in surfaces
     * of the same names; surfaces left empty go.
     */
    private static NeoProperty splitNonContiguous(MeshPart part) {
        List<List<Integer>> bodies = runs(partPatches(part));
        for (List<Integer> body : bodies.subList(Math.min(1, bodies.size()), bodies.size())) {
            MeshPart piece = createPart(part, part.getPresentationName());
            for (PartSurface s : part.getPartSurfaces()) {
                List<Integer> ids = patches(s);
                List<Integer> moved = ids.stream().filter(body::contains).collect(Collectors.toList());
                if (!moved.isEmpty()) {
                    newSurface(piece, s.getPresentationName(), moved);
                    ids.removeAll(moved);
                    setPatches(s, ids);
                }
            }
        }
        delete(part.getPartSurfaces().stream().filter(s -> patches(s).isEmpty()).collect(Collectors.toList()));
        return null;
    }

    private static NeoProperty meshAction(ClientServerObject target, NeoProperty args) {
        List<ClientServerObject> parts = args.getObjects("Parts");
        String operation = args.getString("Operation");
        if (operation.equals("SplitPartsBySurfaceTopology")) {
            return splitBySurfaceTopology(parts, args.getBoolean("CombinePartsByName"));
        }
        return result("OutputPart", booleanParts(parts, (MeshPart) args.getObject("TargetPart", null), operation,
                args.getString("BooleanMode")));
    }

    /**
     * Each surface becomes a part of its own, named after it; with combining by name, the surfaces of one name
     * from all the parts go into one part. Parts left empty go.
     */
    private static NeoProperty splitBySurfaceTopology(List<ClientServerObject> parts, boolean combineByName) {
        Map<String, MeshPart> made = new LinkedHashMap<>();
        for (ClientServerObject o : parts) {
            MeshPart part = (MeshPart) o;
            for (PartSurface s : part.getPartSurfaces()) {
                String name = s.getPresentationName();
                MeshPart piece = combineByName && made.containsKey(name) ? made.get(name) : createPart(part, name);
                made.put(name, piece);
                moveInto(s, piece.getPartSurfaceManager(), clearOf(patches(s), piece));
            }
            part.getManager().remove(part);
        }
        return null;
    }

    /**
     * The output part is named after the operation ("UniteParts" makes "Unite") and holds copies of the surfaces
     * of the target (subtract) or of all inputs, their patch ids kept unique. In CAD mode the inputs are used up,
     * but for the target of a subtraction, which stays.
     */
    private static MeshPart booleanParts(List<ClientServerObject> parts, MeshPart targetPart, String operation, String mode) {
        MeshPart output = createPart(parts.get(0), operation.replace("Parts", ""));
        for (ClientServerObject o : targetPart == null ? parts : List.of(targetPart)) {
            int by = clearOf(partPatches((MeshPart) o), output);
            for (PartSurface s : ((MeshPart) o).getPartSurfaces()) {
                newSurface(output, s.getPresentationName(), shifted(patches(s), by));
            }
        }
        if (mode.equals("CAD")) {
            parts.stream().filter(p -> p != targetPart).forEach(p -> ((MeshPart) p).getManager().remove((MeshPart) p));
        }
        return output;
    }

    private static NeoProperty setOnParts(NeoProperty args, String name, Object value) {
        args.getObjects("Parts").forEach(p -> p.set(name, value));
        return null;
    }

    /** A CAD part is updated when it is no longer dirty, an operation's part when its operation is. */
    private static NeoProperty updateParts(ClientServerObject target, NeoProperty args) {
        for (ClientServerObject p : args.getObjects("Parts")) {
            if (p instanceof CadPart) {
                p.set(CadPart.IS_DIRTY, false);
            } else if (p instanceof MeshOperationPart && ((MeshOperationPart) p).getOperation() != null) {
                ((MeshOperationPart) p).getOperation().set(star.meshing.MeshOperation.IS_DIRTY, false);
            }
        }
        return null;
    }

    /**
     * A part is valid when it has a surface, none of its surfaces is empty and no patch lies on two of them (which
     * is also what makes it non-manifold); the server refuses the check of invalid parts with what it found, which
     * the module reports.
     */
    private static NeoProperty checkValidity(ClientServerObject target, NeoProperty args) {
        List<String> problems = problems(args.getObjects("Parts"), false);
        if (!problems.isEmpty()) {
            throw new NeoException("Invalid parts:\n" + String.join("\n", problems), Level.WARNING);
        }
        return null;
    }

    private static List<String> problems(List<ClientServerObject> parts, boolean sharedPatchesOnly) {
        List<String> problems = new ArrayList<>();
        for (ClientServerObject o : parts) {
            GeometryPart part = (GeometryPart) o;
            List<Integer> seen = new ArrayList<>();
            for (PartSurface s : part.getPartSurfaces()) {
                if (patches(s).isEmpty() && !sharedPatchesOnly) {
                    problems.add(part + ": part surface " + s + " is empty");
                }
                patches(s).stream().filter(seen::contains).forEach(id -> problems.add(part + ": patch " + id + " lies on two surfaces"));
                seen.addAll(patches(s));
            }
            if (part.getPartSurfaces().isEmpty() && !sharedPatchesOnly) {
                problems.add(part + ": no part surfaces");
            }
        }
        return problems;
    }

    private static String info(ClientServerObject o) {
        MeshPart part = (MeshPart) o;
        return part + ": " + part.getPartSurfaces().stream().map(s -> s + " " + patches(s)).collect(Collectors.joining(", "))
                + "; " + part.getPartCurves().size() + " curves, " + part.getPartPoints().size() + " points";
    }

    /** The count of the patches (faces or edges) of the entities. */
    private static NeoProperty statistics(String key, java.util.stream.Stream<? extends ClientServerObject> entities) {
        return result("Statistics", result(key, entities.mapToInt(o -> patches(o).size()).sum()));
    }

    /**
     * One curve on the patches of the given surfaces, when a kind of edge is asked for and the patches are not
     * marked by the part's curves already (with remarking, they leave those curves).
     */
    private static NeoProperty computeCurves(ClientServerObject target, NeoProperty args) {
        boolean any = List.of("sharp", "free", "nonmanifold", "patchBoundaries", "partSurfacePerimeter",
                "boundaryPerimeter").stream().anyMatch(args::getBoolean);
        MeshPart part = (MeshPart) args.getObject("MeshPart", null);
        return mark(any, args.getObjects("PartSurfaces"), part.getPartCurves(), args.getBoolean("remarkExistingEdges"),
                "PartCurve", part.getPartCurveManager(), PartCurve.class);
    }

    private static NeoProperty computePoints(ClientServerObject target, NeoProperty args) {
        boolean any = List.of("markSharpVertices", "markFeatureCurveEndpoints", "markFeatureCurveIntersections",
                "markVerticesBetweenCurveTypes").stream().anyMatch(args::getBoolean);
        MeshPart part = (MeshPart) args.getObject("MeshPart", null);
        return mark(any, args.getObjects("GeometryObjects"), part.getPartPoints(),
                args.getBoolean("remarkExistingPoints"), "PartPoint", part.getPartPointManager(), PartPoint.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static NeoProperty mark(boolean any, List<ClientServerObject> on, Collection<? extends ClientServerObject> existing,
            boolean remark, String key, ClientServerObjectManager manager, Class type) {
        TreeSet<Integer> ids = new TreeSet<>();
        on.forEach(o -> ids.addAll(patches(o)));
        for (ClientServerObject old : existing) {
            List<Integer> oldIds = patches(old);
            if (remark) {
                oldIds.removeAll(ids);
                setPatches(old, oldIds);
            } else {
                ids.removeAll(oldIds);
            }
        }
        if (!any || ids.isEmpty()) {
            return null;
        }
        ClientServerObject made = manager.createObject(type, on.get(0).getPresentationName());
        setPatches(made, ids);
        return result(key, made);
    }
}
