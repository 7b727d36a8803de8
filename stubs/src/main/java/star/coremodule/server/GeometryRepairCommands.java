// Stand-in for the host's server side of CAD geometry repair: faces, selection, diagnostics and repair steps kept per widget.
package star.coremodule.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.DoubleVector;
import star.base.neo.NeoProperty;
import star.base.neo.ServerConnection;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Simulation;
import star.meshing.geometryrepair.GeometryRepairWidgetBase;
import star.meshing.geometryrepair.GeometryRepairWidgetControllerManager;
import star.meshing.geometryrepair.GeometryRepairWidgetDiagnosticsController;
import star.meshing.geometryrepair.GeometryRepairWidgetDiagnosticsOptions;
import star.meshing.geometryrepair.GeometryRepairWidgetDisplayController;
import star.meshing.geometryrepair.GeometryRepairWidgetOptionsManager;
import star.meshing.geometryrepair.GeometryRepairWidgetRepairController;
import star.meshing.geometryrepair.GeometryRepairWidgetSelectController;
import star.meshing.geometryrepair.GeometryRepairWidgetThresholdBase;
import star.meshing.geometryrepair.GeometryRepairWidgetThresholdManager;
import star.meshing.geometryrepair.GeometryRepairWidgetZeroValueThreshold;
import star.meshing.geometryrepair.PKCheckBodyThreshold;
import star.meshing.geometryrepair.PartGeometryRepairWidget;

/**
 * No CAD kernel: the faces of a CAD part are the patch ids of its surfaces, its body tag is its key id, and two faces
 * are neighbours when one surface holds both. The one problem the tree can show is a face that more than one surface
 * of its part claims ("Overlapping Entities"); a repair leaves it to the first surface, and undo and redo step through
 * the patch lists kept before each repair.
 */
public class GeometryRepairCommands implements ServerConnection.CommandGroup {

    private static final String SELECTED = "SelectedFaces";
    private static final String DISPLAYED = "DisplayedFaces";
    private static final String OVERLAP = GeometryRepairWidgetThresholdManager.THRESHOLD4;

    /** Faces by part. */
    private static final class Faces extends LinkedHashMap<GeometryPart, TreeSet<Integer>> {
        int count() {
            return values().stream().mapToInt(TreeSet::size).sum();
        }
    }

    @Override
    public void register(ServerConnection server) {
        server.addHandler("StartPartGeometryRepairWidget", GeometryRepairCommands::start);
        server.addHandler("PartGeometryRepairWidgetSetActiveCadParts", (t, a) -> {
            t.set("BrowsedObjects", a.get("CadParts"));
            set(t, SELECTED, new Faces());
            return set(t, DISPLAYED, all(t));
        });
        server.addHandler("StartGeometryRepairDiagnostics", GeometryRepairCommands::startDiagnostics);
        server.addHandler("StartGeometryRepair", (t, a) -> {
            t.set("RepairStarted", true);
            return null;
        });
        server.addHandler("StopGeometryRepairWidget", (t, a) -> {
            t.getSimulation().removeClientServerObject(t.getPresentationName());
            t.disconnect();
            return null;
        });
        server.addHandler("GeometryRepairWidgetGetFacePickList", (t, a) -> {
            Vector<String> picks = new Vector<>();
            faces(t, DISPLAYED).forEach((p, f) -> f.forEach(tag -> picks.add(p.getPresentationName() + ":" + tag)));
            return PartEditCommands.result("FacePickList", picks);
        });
        // the selection
        server.addHandler("ClearGeometryRepairWidgetSelection", (t, a) -> set(t, SELECTED, new Faces()));
        server.addHandler("GeometryRepairWidgetClearFaceSelection", (t, a) -> set(t, SELECTED, new Faces()));
        server.addHandler("GeometryRepairWidgetSetSelectedFace", (t, a) -> {
            Faces s = a.getBoolean("MultiSelect") ? faces(t, SELECTED) : new Faces();
            for (GeometryPart p : all(t).keySet()) {
                if (p.getObjectKey().getId() == a.getInt("BodyTag") && all(t).get(p).contains(a.getInt("PickedFace"))
                        && !s.computeIfAbsent(p, k -> new TreeSet<>()).add(a.getInt("PickedFace"))) {
                    s.get(p).remove(a.getInt("PickedFace"));
                }
            }
            return set(t, SELECTED, s);
        });
        server.addHandler("GeometryRepairWidgetSelectZone", GeometryRepairCommands::selectZone);
        server.addHandler("GeometryRepairWidgetGrowFaceSelection", (t, a) -> {
            Faces s = faces(t, SELECTED);
            for (int i = 0; i < Math.max(1, a.getInt("NumSteps")); i++) {
                s = grow(t, s);
            }
            return set(t, SELECTED, s);
        });
        server.addHandler("GeometryRepairWidgetShrinkFaceSelection", (t, a) -> set(t, SELECTED, shrink(t, SELECTED)));
        server.addHandler("GeometryRepairWidgetGetSelectedBounds", (t, a) -> PartEditCommands.result("Bounds",
                bounds(faces(t, SELECTED))));
        server.addHandler("GeometryRepairShowThresholdSelection", (t, a) -> {
            Faces s = a.getBoolean("Append") ? faces(t, SELECTED) : new Faces();
            GeometryRepairWidgetThresholdBase th = (GeometryRepairWidgetThresholdBase) a.getObject(
                    "GeometryRepairWidgetThresholdBase", null);
            problems(t, th.getThresholdName()).forEach((p, f) -> s.computeIfAbsent(p, k -> new TreeSet<>()).addAll(f));
            return set(t, SELECTED, s);
        });
        // the faces shown
        server.addHandler("GeometryRepairWidgetShowAllFaces", (t, a) -> set(t, DISPLAYED, all(t)));
        server.addHandler("GeometryRepairWidgetHideAllFaces", (t, a) -> set(t, DISPLAYED, new Faces()));
        server.addHandler("GeometryRepairWidgetShowSelectedFaces", (t, a) -> set(t, DISPLAYED, faces(t, SELECTED)));
        server.addHandler("GeometryRepairWidgetHideSelectedFaces", (t, a) -> {
            Faces d = faces(t, DISPLAYED);
            faces(t, SELECTED).forEach((p, f) -> d.getOrDefault(p, new TreeSet<>()).removeAll(f));
            return set(t, DISPLAYED, d);
        });
        server.addHandler("GeometryRepairWidgetGrowDisplayedFaces", (t, a) -> set(t, DISPLAYED, grow(t, faces(t,
                DISPLAYED))));
        server.addHandler("GeometryRepairWidgetShrinkDisplayedFaces", (t, a) -> set(t, DISPLAYED, shrink(t, DISPLAYED)));
        server.addHandler("GeometryRepairWidgetHideOrShowEdges", (t, a) -> {
            t.set("HideEdges", a.getBoolean("HideEdges"));
            return null;
        });
        // diagnostics and repair
        server.addHandler("GeometryRepairRunThresholdDiagnostics", (t, a) -> diagnose(widget(t)));
        server.addHandler("GeometryRepairDiagnosticsBrowseProblemAreas", GeometryRepairCommands::browse);
        server.addHandler("GeometryRepairAutoRepair", (t, a) -> repair(t, null));
        server.addHandler("GeometryRepairSelectiveRepair", (t, a) -> repair(t, faces(t, SELECTED)));
        server.addHandler("GeometryRepairUndo", (t, a) -> step(t, "Undo", "Redo"));
        server.addHandler("GeometryRepairRedo", (t, a) -> step(t, "Redo", "Undo"));
    }

    /** The widget of the target, or (for the simulation's options and thresholds) the simulation's widget. */
    private static GeometryRepairWidgetBase widget(ClientServerObject target) {
        ClientServerObject w = target;
        while (w != null && !(w instanceof GeometryRepairWidgetBase)) {
            w = w.getParent();
        }
        return w != null ? (GeometryRepairWidgetBase) w : target.getSimulation().has(GeometryRepairWidgetBase.class);
    }

    /** {PartRepresentation, [Scene]} -> PartGeometryRepairWidget, under the simulation, with its four controllers. */
    private static NeoProperty start(ClientServerObject target, NeoProperty args) {
        Simulation sim = target.getSimulation();
        PartGeometryRepairWidget w = sim.getObjectRegistry().create(PartGeometryRepairWidget.class, sim,
                "PartGeometryRepairWidget");
        sim.putClientServerObject(w.getPresentationName(), w);
        w.setSilently("Scene", args.get("Scene"));
        GeometryRepairWidgetControllerManager controllers = w.getControllers();
        GeometryRepairWidgetOptionsManager options = sim.get(GeometryRepairWidgetOptionsManager.class);
        if (options.hasOptions(GeometryRepairWidgetDiagnosticsOptions.class) == null) {
            options.createObject(GeometryRepairWidgetDiagnosticsOptions.class, "Diagnostics Options");
        }
        controllers.createObject(GeometryRepairWidgetDiagnosticsController.class, "Diagnostics")
                .setSilently("Options", options.hasOptions(GeometryRepairWidgetDiagnosticsOptions.class));
        controllers.createObject(GeometryRepairWidgetRepairController.class, "Repair");
        controllers.createObject(GeometryRepairWidgetDisplayController.class, "Display");
        controllers.createObject(GeometryRepairWidgetSelectController.class, "Select");
        return PartEditCommands.result("PartGeometryRepairWidget", w);
    }

    /** A threshold for each name; the first four are kernel body checks. */
    private static NeoProperty startDiagnostics(ClientServerObject target, NeoProperty args) {
        GeometryRepairWidgetThresholdManager m = widget(target).getDiagnosticsController().getOptions()
                .getThresholdDiagnosticsManager();
        Vector<?> names = args.getVector("GeometryThresholdNames");
        for (int i = 0; i < names.size(); i++) {
            String name = String.valueOf(names.get(i));
            if (m.getThresholdObject(name) == null) {
                Class<? extends GeometryRepairWidgetThresholdBase> type = i < 4 ? PKCheckBodyThreshold.class
                        : GeometryRepairWidgetZeroValueThreshold.class;
                GeometryRepairWidgetThresholdBase th = m.createObject(type, name);
                th.setThresholdName(name);
                th.setIsEnabled(true);
                th.setIsDisplayed(true);
                th.setThresholdColor(i + 3);
                th.set("IsDefault", true);
            }
        }
        return null;
    }

    // ----- faces -----

    /** The faces of the widget's active CAD parts. */
    private static Faces all(ClientServerObject target) {
        Faces all = new Faces();
        for (ClientServerObject p : widget(target).<ClientServerObject>getObjectVector("BrowsedObjects")) {
            TreeSet<Integer> tags = new TreeSet<>();
            for (PartSurface s : ((GeometryPart) p).getPartSurfaces()) {
                for (Object tag : s.getVector("Patches")) {
                    tags.add(((Number) tag).intValue());
                }
            }
            all.put((GeometryPart) p, tags);
        }
        return all;
    }

    /** A copy of the widget's faces of that kind. */
    private static Faces faces(ClientServerObject target, String kind) {
        Faces copy = new Faces();
        Object kept = widget(target).getProperty(kind);
        if (kept instanceof Faces) {
            ((Faces) kept).forEach((p, f) -> copy.put(p, new TreeSet<>(f)));
        }
        return copy;
    }

    /**
     * Keeps the faces; a changed selection is told to the select controller's observers (a widget's first, empty one
     * is no change, so no notice reaches a repair panel that is still being built).
     */
    private static NeoProperty set(ClientServerObject target, String kind, Faces faces) {
        GeometryRepairWidgetBase w = widget(target);
        boolean changed = !faces(w, kind).equals(faces);
        w.setSilently(kind, faces);
        if (kind.equals(SELECTED) && changed) {
            NeoProperty counts = new NeoProperty();
            counts.put("NumSelectedFaces", faces.count());
            w.getSelectController().selectedCountsChanged(counts);
        }
        return null;
    }

    /** The surfaces of a face's part that hold it. */
    private static List<PartSurface> holders(GeometryPart p, int tag) {
        List<PartSurface> holders = new ArrayList<>();
        for (PartSurface s : p.getPartSurfaces()) {
            if (s.getVector("Patches").contains(tag)) {
                holders.add(s);
            }
        }
        return holders;
    }

    /** The faces and their neighbours (the faces of the surfaces that hold them). */
    private static Faces grow(ClientServerObject target, Faces faces) {
        Faces grown = new Faces();
        faces.forEach((p, f) -> {
            TreeSet<Integer> g = grown.computeIfAbsent(p, k -> new TreeSet<>(f));
            for (int tag : f) {
                holders(p, tag).forEach(s -> s.getVector("Patches").forEach(x -> g.add(((Number) x).intValue())));
            }
        });
        return grown;
    }

    /** The faces of that kind less those with a neighbour outside them. */
    private static Faces shrink(ClientServerObject target, String kind) {
        Faces faces = faces(target, kind);
        Faces shrunk = new Faces();
        faces.forEach((p, f) -> {
            TreeSet<Integer> kept = new TreeSet<>();
            for (int tag : f) {
                TreeSet<Integer> one = new TreeSet<>(List.of(tag));
                Faces single = new Faces();
                single.put(p, one);
                if (f.containsAll(grow(target, single).get(p))) {
                    kept.add(tag);
                }
            }
            shrunk.put(p, kept);
        });
        return shrunk;
    }

    /** {PickedZoneFaces, PickedZoneFacesCount, PickedZoneNames (part names), Mode: subset, add, remove, replace}. */
    private static NeoProperty selectZone(ClientServerObject target, NeoProperty args) {
        Faces zone = new Faces();
        Vector<?> names = args.getVector("PickedZoneNames");
        Vector<?> tags = args.getVector("PickedZoneFaces");
        Vector<?> counts = args.getVector("PickedZoneFacesCount");
        int next = 0;
        for (int z = 0; z < names.size(); z++) {
            for (GeometryPart p : all(target).keySet()) {
                if (p.getPresentationName().equals(String.valueOf(names.get(z)))) {
                    for (int i = 0; i < ((Number) counts.get(z)).intValue(); i++) {
                        zone.computeIfAbsent(p, k -> new TreeSet<>()).add(((Number) tags.get(next + i)).intValue());
                    }
                }
            }
            next += ((Number) counts.get(z)).intValue();
        }
        Faces s = faces(target, SELECTED);
        int mode = args.getInt("Mode");
        if (mode == GeometryRepairWidgetSelectController.BOOL_REPLACE) {
            s = zone;
        } else {
            for (GeometryPart p : all(target).keySet()) {
                TreeSet<Integer> f = s.computeIfAbsent(p, k -> new TreeSet<>());
                TreeSet<Integer> zf = zone.getOrDefault(p, new TreeSet<>());
                if (mode == GeometryRepairWidgetSelectController.BOOL_ADD) {
                    f.addAll(zf);
                } else if (mode == GeometryRepairWidgetSelectController.BOOL_REMOVE) {
                    f.removeAll(zf);
                } else {
                    f.retainAll(zf);
                }
            }
        }
        return set(target, SELECTED, s);
    }

    /** The union of the bounding boxes (xmin ymin zmin xmax ymax zmax) kept on the parts of the faces. */
    private static DoubleVector bounds(Faces faces) {
        double[] b = null;
        for (GeometryPart p : faces.keySet()) {
            Vector<?> box = p.getVector("BoundingBox");
            if (!faces.get(p).isEmpty() && box.size() == 6) {
                b = b == null ? new double[] {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE,
                    -Double.MAX_VALUE, -Double.MAX_VALUE} : b;
                for (int i = 0; i < 6; i++) {
                    double v = ((Number) box.get(i)).doubleValue();
                    b[i] = i < 3 ? Math.min(b[i], v) : Math.max(b[i], v);
                }
            }
        }
        return b == null ? new DoubleVector() : new DoubleVector(b);
    }

    // ----- diagnostics and repair -----

    /** The faces that the threshold finds: for overlapping entities, those more than one surface claims. */
    private static Faces problems(ClientServerObject target, String threshold) {
        Faces found = new Faces();
        if (threshold.equals(OVERLAP)) {
            all(target).forEach((p, f) -> {
                for (int tag : f) {
                    if (holders(p, tag).size() > 1) {
                        found.computeIfAbsent(p, k -> new TreeSet<>()).add(tag);
                    }
                }
            });
        }
        return found;
    }

    private static List<Object[]> problemList(GeometryRepairWidgetBase w) {
        List<Object[]> list = new ArrayList<>();
        for (Object o : w.getDiagnosticsController().getOptions().getThresholdDiagnosticsManager().getObjects()) {
            GeometryRepairWidgetThresholdBase th = (GeometryRepairWidgetThresholdBase) o;
            if (th.getIsEnabled() && th.getIsDisplayed()) {
                problems(w, th.getThresholdName()).forEach((p, f) -> f.forEach(tag -> list.add(
                        new Object[] {th.getThresholdName(), p, tag})));
            }
        }
        return list;
    }

    /** Counts each enabled threshold's faces and tells the diagnostics controller's observers. */
    private static NeoProperty diagnose(GeometryRepairWidgetBase w) {
        for (Object o : w.getDiagnosticsController().getOptions().getThresholdDiagnosticsManager().getObjects()) {
            GeometryRepairWidgetThresholdBase th = (GeometryRepairWidgetThresholdBase) o;
            th.set("ThresholdCount", th.getIsEnabled() ? problems(w, th.getThresholdName()).count() : 0);
            th.set("IsUpToDate", true);
        }
        NeoProperty counts = new NeoProperty();
        counts.put("TotalErrorCount", problemList(w).size());
        w.getDiagnosticsController().errorCountsChanged(counts);
        // browsing starts again before the first problem
        w.setSilently("BrowseIndex", -1);
        NeoProperty browse = new NeoProperty();
        browse.put("TotalErrorCount", problemList(w).size());
        browse.put("BrowseIndex", 0);
        browse.put("ErrorLocation", 0);
        w.getDiagnosticsController().errorBrowseChanged(browse);
        return null;
    }

    /** {Type: First, Previous, Next or Last, ResetDisplayed}: selects that problem face (and shows only it). */
    private static NeoProperty browse(ClientServerObject target, NeoProperty args) {
        GeometryRepairWidgetBase w = widget(target);
        List<Object[]> list = problemList(w);
        NeoProperty props = new NeoProperty();
        props.put("TotalErrorCount", list.size());
        if (!list.isEmpty()) {
            int i = w.getInt("BrowseIndex");
            switch (args.getString("Type")) {
                case "First" -> i = 0;
                case "Previous" -> i = Math.max(0, i - 1);
                case "Next" -> i = Math.min(list.size() - 1, i + 1);
                default -> i = list.size() - 1;
            }
            w.setSilently("BrowseIndex", i);
            Faces one = new Faces();
            one.computeIfAbsent((GeometryPart) list.get(i)[1], k -> new TreeSet<>()).add((Integer) list.get(i)[2]);
            set(w, SELECTED, one);
            if (args.getBoolean("ResetDisplayed")) {
                set(w, DISPLAYED, one);
            }
            props.put("BrowseIndex", i);
            props.put("ErrorLocation", i == list.size() - 1 ? 3 : i == 0 ? 0 : 2);
            props.put("Bounds", bounds(one));
            props.put("ErrorDescription", list.get(i)[0] + ": " + ((GeometryPart) list.get(i)[1]).getPresentationName()
                    + " face " + list.get(i)[2]);
        }
        w.getDiagnosticsController().errorBrowseChanged(props);
        return props;
    }

    /** Leaves each overlapping face (of the given ones, or all) to the first surface holding it; undoable. */
    private static NeoProperty repair(ClientServerObject target, Faces only) {
        GeometryRepairWidgetBase w = widget(target);
        Map<PartSurface, Vector<Object>> before = patches(w);
        problems(w, OVERLAP).forEach((p, f) -> {
            for (int tag : f) {
                if (only == null || only.getOrDefault(p, new TreeSet<>()).contains(tag)) {
                    List<PartSurface> holders = holders(p, tag);
                    for (PartSurface s : holders.subList(1, holders.size())) {
                        Vector<Object> left = s.getVector("Patches");
                        left.remove((Object) tag);
                        s.set("Patches", left);
                    }
                }
            }
        });
        stack(w, "Undo").push(before);
        stack(w, "Redo").clear();
        return undoState(w);
    }

    /** Undo (or redo): the patch lists go back to those kept, the present ones are kept for the other way. */
    private static NeoProperty step(ClientServerObject target, String from, String to) {
        GeometryRepairWidgetBase w = widget(target);
        if (!stack(w, from).isEmpty()) {
            Map<PartSurface, Vector<Object>> back = stack(w, from).pop();
            stack(w, to).push(patches(w));
            back.forEach((s, p) -> s.set("Patches", p));
        }
        return undoState(w);
    }

    private static Map<PartSurface, Vector<Object>> patches(GeometryRepairWidgetBase w) {
        Map<PartSurface, Vector<Object>> kept = new LinkedHashMap<>();
        for (GeometryPart p : all(w).keySet()) {
            p.getPartSurfaces().forEach(s -> kept.put(s, s.getVector("Patches")));
        }
        return kept;
    }

    @SuppressWarnings("unchecked")
    private static Deque<Map<PartSurface, Vector<Object>>> stack(GeometryRepairWidgetBase w, String name) {
        if (!(w.getProperty(name) instanceof Deque)) {
            w.setSilently(name, new ArrayDeque<Map<PartSurface, Vector<Object>>>());
        }
        return (Deque<Map<PartSurface, Vector<Object>>>) w.getProperty(name);
    }

    private static NeoProperty undoState(GeometryRepairWidgetBase w) {
        NeoProperty state = new NeoProperty();
        state.put("CanUndo", !stack(w, "Undo").isEmpty());
        state.put("CanRedo", !stack(w, "Redo").isEmpty());
        w.getRepairController().undoStateChanged(state);
        diagnose(w);
        return null;
    }
}
