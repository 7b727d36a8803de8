// Stand-in for the host's server side of surface mesh repair, deform and extract: widget bookkeeping on the tree.
package star.coremodule.server;

import static star.coremodule.server.PartEditCommands.PATCHES;
import static star.coremodule.server.PartEditCommands.clearOf;
import static star.coremodule.server.PartEditCommands.newSurface;
import static star.coremodule.server.PartEditCommands.patches;
import static star.coremodule.server.PartEditCommands.result;
import static star.coremodule.server.PartEditCommands.shifted;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.base.neo.ServerConnection;
import star.common.CompositePart;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartCurve;
import star.common.PartPoint;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.meshing.ExtractedPart;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.SurfaceMeshWidget;
import star.meshing.SurfaceMeshWidgetBase;
import star.meshing.ui.SurfaceMeshWidgetPanel;
import star.vis.Scene;

/**
 * A repair widget lives under the simulation while its session runs. No mesh is kept: faces are the patches of the part
 * surfaces ("Patches"), and the scene's pick is stood in for by the window's selection: the part surfaces, curves and
 * points selected there (of the active parts) are the selected faces, edges and vertices.
 */
public class RepairCommands implements ServerConnection.CommandGroup {

    private static final String PICK = "PickObserver";

    @Override
    public void register(ServerConnection server) {
        server.addHandler("StartPartSurfaceMeshWidget", (t, a) -> start(t, a, PartSurfaceMeshWidget.class));
        server.addHandler("StartSurfaceMeshWidget", (t, a) -> start(t, a, SurfaceMeshWidget.class));
        server.addHandler("GetModelTopologyDebugList", (t, a) -> result("ModelTopologyDebugDescriptions", List.of()));
        server.addHandler("PartSurfaceMeshWidgetSetActiveParts",
                (t, a) -> result("ActiveParts", active(t, a.getObjects("Parts"))));
        server.addHandler("PartSurfaceMeshWidgetSetActiveMeshOperationParts", (t, a) -> {
            boolean dirty = dirty(a.getObjects("Parts"));
            active(t, dirty ? List.of() : a.getObjects("Parts"));
            return result("InputPartsAreDirty", dirty);
        });
        server.addHandler("PartSurfaceMeshWidgetAreMeshOperationInputPartsDirty", (t, a) -> result("InputPartsAreDirty",
                dirty(((MeshOperation) a.getObject("MeshOperation", null)).getInputGeometryObjects().getLeafParts())));
        server.addHandler("PartSurfaceMeshWidgetReset", (t, a) -> result("ActiveParts", active(t, List.of())));
        server.addHandler("StartSurfaceRepairControllers", RepairCommands::startControllers);
        server.addHandler("StopSurfaceMeshWidget", RepairCommands::stop);
        server.addHandler("PartSurfaceMeshWidgetCreateEmptyPartSurface", (t, a) -> {
            PartSurface s = newSurface((MeshPart) a.getObject("Part", null), a.getString("Name"), List.of());
            s.set("Color", a.get("Color"));
            return result("PartSurface", s);
        });
        server.addHandler("PartSurfaceMeshWidgetCreateEmptyPartCurve", (t, a) -> result("PartCurve",
                ((MeshPart) a.getObject("Part", null)).getPartCurveManager().createObject(PartCurve.class,
                        a.getString("Name"))));
        server.addHandler("PartSurfaceMeshWidgetCreateEmptyPartPoint", (t, a) -> result("PartPoint",
                ((MeshPart) a.getObject("Part", null)).getPartPointManager().createObject(PartPoint.class,
                        a.getString("Name"))));
        PartEditCommands.add(server, "PartSurfaceMeshWidgetCreateNewActivePart", RepairCommands::createActivePart);
        // display: the faces shown, as part surfaces
        server.addHandler("SurfaceMeshWidgetShowAllFaces", (t, a) -> show(t, surfaces(widget(t))));
        server.addHandler("SurfaceMeshWidgetHideAllFaces", (t, a) -> show(t, List.of()));
        server.addHandler("SurfaceMeshWidgetShowPartSurfaceFaces", (t, a) -> show(t, a.getObjects("PartSurfaces")));
        // the selection
        server.addHandler("SurfaceMeshWidgetQueryFaceSelectionParts", (t, a) -> partsOf(picked(t, PartSurface.class)));
        server.addHandler("SurfaceMeshWidgetQueryCurveSelectionParts", (t, a) -> partsOf(picked(t, PartCurve.class)));
        server.addHandler("SurfaceMeshWidgetQueryPointSelectionParts", (t, a) -> partsOf(picked(t, PartPoint.class)));
        server.addHandler("SurfaceMeshWidgetAreAllEdgesNonSpecial",
                (t, a) -> result("AllEdgesNonSpecial", picked(t, PartCurve.class).isEmpty()));
        server.addHandler("SurfaceMeshWidgetAreAnyEdgesSpecial",
                (t, a) -> result("AnyEdgesSpecial", !picked(t, PartCurve.class).isEmpty()));
        server.addHandler("SurfaceMeshWidgetAreAllVerticesNonSpecial",
                (t, a) -> result("AllVerticesNonSpecial", picked(t, PartPoint.class).isEmpty()));
        server.addHandler("SurfaceMeshWidgetAreAnyVerticesSpecial",
                (t, a) -> result("AnyVerticesSpecial", !picked(t, PartPoint.class).isEmpty()));
        // repair: the selected faces, edges and vertices go to other surfaces, curves and points
        PartEditCommands.add(server, "SurfaceMeshWidgetModifyFacePartSurface",
                (t, a) -> moveFaces(t, List.of((PartSurface) a.getObject("PartSurface", null)), null, null));
        PartEditCommands.add(server, "SurfaceMeshWidgetModifyFaceToNewPartSurface",
                (t, a) -> moveFaces(t, List.of(), a.getString("Name"), a.get("Color")));
        PartEditCommands.add(server, "SurfaceMeshWidgetModifyFacePartSurfaceContact", (t, a) -> moveFaces(t,
                List.of((PartSurface) a.getObject("PartSurface0", null), (PartSurface) a.getObject("PartSurface1", null)),
                null, null));
        server.addHandler("SurfaceMeshWidgetModifyEdgePartCurve",
                (t, a) -> merge(picked(t, PartCurve.class), (GeometryObject) a.getObject("PartCurve", null), null));
        server.addHandler("SurfaceMeshWidgetModifyCurveToNewPartCurve",
                (t, a) -> merge(picked(t, PartCurve.class), null, a.getString("Name")));
        server.addHandler("SurfaceMeshWidgetModifyVertexPartPoint",
                (t, a) -> merge(picked(t, PartPoint.class), (GeometryObject) a.getObject("PartPoint", null), null));
        server.addHandler("SurfaceMeshWidgetModifyPointToNewPartPoint",
                (t, a) -> merge(picked(t, PartPoint.class), null, a.getString("Name")));
        // parts
        server.addHandler("GetPartSurfacesSharingPatches", RepairCommands::surfacesSharingPatches);
        server.addHandler("DeformSurfaceMesh", (t, a) -> {
            for (ClientServerObject p : a.getObjects("Parts")) {
                p.set("DeformTarget", a.get("TargetMeshPartDescriptionSource"));
                p.set("DeformFieldFunction", a.get("FieldFunction"));
            }
            return null;
        });
        server.addHandler("ShouldEnableExtractFVRepAction", (t, a) -> result("Enable", !a.getObjects("Parts").isEmpty()
                && a.getObjects("Parts").stream().allMatch(p -> !((GeometryPart) p).getPartSurfaces().isEmpty())));
        PartEditCommands.add(server, "ExtractFVRep", RepairCommands::extract);
    }

    /** The widget that a command is for: its target, or the one named by the args. */
    private static SurfaceMeshWidgetBase widget(ClientServerObject target) {
        ClientServerObject w = target;
        while (w != null && !(w instanceof SurfaceMeshWidgetBase)) {
            w = w.getParent();
        }
        return (SurfaceMeshWidgetBase) w;
    }

    /** {PartRepresentation | SurfaceRep, [Regions], [Scene]} -> the new widget, under the simulation. */
    private static NeoProperty start(ClientServerObject target, NeoProperty args,
            Class<? extends SurfaceMeshWidget> type) {
        Simulation sim = target.getSimulation();
        String name = type.getSimpleName();
        SurfaceMeshWidget w = sim.getObjectRegistry().create(type, sim, name);
        sim.putClientServerObject(name, w);
        w.setSilently("Scene", args.get("Scene"));
        w.setSilently("Regions", args.get("Regions"));
        return result(name, w);
    }

    /** The widget's active parts, which its selectors offer. */
    private static List<ClientServerObject> active(ClientServerObject target, List<ClientServerObject> parts) {
        widget(target).set("BrowsedObjects", result("", parts).get(""));
        return parts;
    }

    private static boolean dirty(java.util.Collection<? extends ClientServerObject> parts) {
        return parts.stream().anyMatch(p -> p instanceof MeshOperationPart && ((MeshOperationPart) p).getOperation()
                != null && ((MeshOperationPart) p).getOperation().isDirty());
    }

    private static List<PartSurface> surfaces(SurfaceMeshWidgetBase w) {
        List<PartSurface> all = new ArrayList<>();
        for (ClientServerObject p : w.<ClientServerObject>getObjectVector("BrowsedObjects")) {
            all.addAll(((GeometryPart) p).getPartSurfaces());
        }
        return all;
    }

    private static NeoProperty show(ClientServerObject target, List<? extends ClientServerObject> surfaces) {
        target.set("ShownPartSurfaces", result("", surfaces).get(""));
        return null;
    }

    /** The controllers follow the pick (the window's selection) until the widget stops. */
    private static NeoProperty startControllers(ClientServerObject target, NeoProperty args) {
        SurfaceMeshWidgetBase w = widget(target);
        SimulationProcessObject spo = SimulationProcessObject.getActive();
        NeoObserver pick = new NeoObserver() {
            @Override
            public void update(NeoSubject subject, Object aspect) {
                pick(w, spo);
            }
        };
        w.setSilently(PICK, pick);
        if (spo != null) {
            spo.getSelectionChangedObservable().addObserver(pick);
        }
        return null;
    }

    /** Keeps the picked surfaces, curves and points of the active parts, and tells the scene's widget panel. */
    private static void pick(SurfaceMeshWidgetBase w, SimulationProcessObject spo) {
        List<ClientServerObject> active = w.getObjectVector("BrowsedObjects");
        List<GeometryObject> picked = new ArrayList<>();
        for (org.openide.nodes.Node n : spo.getSelectedNodes()) {
            Object o = n instanceof StarBeanNode ? ((StarBeanNode) n).getObject() : null;
            if ((o instanceof PartSurface || o instanceof PartCurve || o instanceof PartPoint)
                    && active.contains(((GeometryObject) o).getParent().getParent())) {
                picked.add((GeometryObject) o);
            }
        }
        w.getSelectController().set("Picked", picked);
        int faces = 0;
        for (GeometryObject o : picked) {
            faces += o instanceof PartSurface ? o.getVector(PATCHES).size() : 0;
        }
        int edges = (int) picked.stream().filter(PartCurve.class::isInstance).count();
        int vertices = (int) picked.stream().filter(PartPoint.class::isInstance).count();
        Object scene = w.getProperty("Scene");
        if (scene instanceof ClientServerObjectKey && ((ClientServerObjectKey) scene).getObject() instanceof Scene
                && ((Scene) ((ClientServerObjectKey) scene).getObject()).getWidgetPanel() instanceof SurfaceMeshWidgetPanel) {
            SurfaceMeshWidgetPanel panel = (SurfaceMeshWidgetPanel) ((Scene) ((ClientServerObjectKey) scene).getObject())
                    .getWidgetPanel();
            int f = faces;
            EventQueue.invokeLater(() -> panel.updateAfterSelectionChange(f, edges, vertices));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> picked(ClientServerObject target, Class<T> type) {
        List<T> of = new ArrayList<>();
        Object picked = widget(target).getSelectController().getProperty("Picked");
        for (Object o : picked instanceof List ? (List<Object>) picked : List.of()) {
            if (type.isInstance(o) && ((ClientServerObject) o).isConnected()) {
                of.add((T) o);
            }
        }
        return of;
    }

    private static NeoProperty partsOf(List<? extends GeometryObject> objects) {
        Set<ClientServerObject> parts = new LinkedHashSet<>();
        for (GeometryObject o : objects) {
            parts.add(o.getParent().getParent());
        }
        return result("Parts", new ArrayList<>(parts));
    }

    /**
     * The patches of the picked surfaces go to the target surface of their part, or to a single target of another part
     * (past its highest patch id where it holds them already), or to a new one of the name and color in each part; a
     * surface left with no patch is dropped.
     */
    private static NeoProperty moveFaces(ClientServerObject target, List<PartSurface> targets, String name,
            Object color) {
        for (PartSurface s : picked(target, PartSurface.class)) {
            PartSurface to = null;
            for (PartSurface t : targets) {
                to = t.getPart() == s.getPart() || targets.size() == 1 ? t : to;
            }
            if (name != null) {
                MeshPart part = (MeshPart) s.getPart();
                to = part.getPartSurfaceManager().getObject(name);
                if (to == null) {
                    to = newSurface(part, name, List.of());
                    to.set("Color", color);
                }
            }
            if (to != null && to != s) {
                List<Integer> ids = patches(s);
                Vector<Object> patches = to.getVector(PATCHES);
                patches.addAll(to.getPart() == s.getPart() ? ids : shifted(ids, clearOf(ids, to.getPart())));
                to.set(PATCHES, patches);
                s.getManager().remove(s);
            }
        }
        return null;
    }

    /** The picked curves or points go into the target (or a new one of the name) of their part. */
    @SuppressWarnings("unchecked")
    private static NeoProperty merge(List<? extends GeometryObject> picked, GeometryObject target, String name) {
        for (GeometryObject o : picked) {
            ClientServerObjectManager<GeometryObject> m = (ClientServerObjectManager<GeometryObject>) o.getParent();
            GeometryObject to = target != null && target.getParent() == m ? target : null;
            if (name != null) {
                to = m.has(name) ? m.getObject(name) : m.createObject(o.getClass(), name);
            }
            if (to != null && to != o) {
                m.remove(o);
            }
        }
        return null;
    }

    /** {PartSurfaceMeshWidget, MeshPart, $surfs} -> MateSurfaces: per surface, another of its part sharing a patch, else itself. */
    private static NeoProperty surfacesSharingPatches(ClientServerObject target, NeoProperty args) {
        List<PartSurface> mates = new ArrayList<>();
        for (ClientServerObject o : args.getObjects("PartSurfaces")) {
            PartSurface s = (PartSurface) o;
            PartSurface mate = s;
            for (PartSurface other : s.getManager().getObjects()) {
                if (other != s && other.getVector(PATCHES).stream().anyMatch(s.getVector(PATCHES)::contains)) {
                    mate = other;
                }
            }
            mates.add(mate);
        }
        return result("MateSurfaces", mates);
    }

    /** {$parts, MeshPartDescriptionSource}: an extracted part for each part, with copies of its surfaces and patches. */
    private static NeoProperty extract(ClientServerObject target, NeoProperty args) {
        GeometryPartManager parts = target.getSimulation().get(GeometryPartManager.class);
        for (ClientServerObject o : args.getObjects("Parts")) {
            ExtractedPart e = parts.createObject(ExtractedPart.class, o.getPresentationName());
            e.set("Source", o);
            e.set("DescriptionSource", args.get("MeshPartDescriptionSource"));
            for (PartSurface s : ((GeometryPart) o).getPartSurfaces()) {
                newSurface(e, s.getPresentationName(), patches(s));
            }
        }
        return null;
    }

    /** {Name, [CompositePart], Color} -> Part: a new empty mesh part, under the composite when one is given. */
    private static NeoProperty createActivePart(ClientServerObject target, NeoProperty args) {
        ClientServerObject composite = args.getObject("CompositePart", null);
        ClientServerObjectManager<GeometryPart> m = composite instanceof CompositePart
                ? ((CompositePart) composite).getChildParts() : target.getSimulation().get(GeometryPartManager.class);
        MeshPart part = m.createObject(MeshPart.class, args.getString("Name"));
        part.set("Color", args.get("Color"));
        List<ClientServerObject> active = widget(target).getObjectVector("BrowsedObjects");
        active.add(part);
        active(target, active);
        return result("Part", part);
    }

    /** The widget leaves the simulation; it stops following the pick. */
    private static NeoProperty stop(ClientServerObject target, NeoProperty args) {
        SurfaceMeshWidgetBase w = widget(target);
        SimulationProcessObject spo = SimulationProcessObject.getActive();
        if (spo != null && w.getProperty(PICK) instanceof NeoObserver) {
            spo.getSelectionChangedObservable().deleteObserver((NeoObserver) w.getProperty(PICK));
        }
        w.getSimulation().removeClientServerObject(w.getPresentationName());
        w.disconnect();
        return null;
    }
}
