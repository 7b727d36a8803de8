/*
 * Tests custom mesh controls under an automated mesh operation built on the surface wrapper,
 * worked through the simulation tree. It covers making controls from the manager node's new types,
 * duplicating and querying them, setting their surfaces and curves through selection panels, and
 * making local extents and seed points. Each test instance gets a fresh simulation with one mesh
 * part holding one surface and one curve, and an operation on that part whose custom control
 * manager is kept in controls. The helpers select tree nodes after flushing the event queue, find
 * buttons by tool tip and take actions from a node's menu; results are checked in the objects, the
 * journal and the server command log.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.NeoJournal;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartCurve;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.meshing.AutoMeshOperation;
import star.meshing.BaseSize;
import star.meshing.CurveCustomMeshControl;
import star.meshing.CustomMeshControl;
import star.meshing.CustomMeshControlManager;
import star.meshing.LocalMeshingExtentManager;
import star.meshing.MeshOperationManager;
import star.meshing.MeshPart;
import star.meshing.PartCustomMeshControl;
import star.meshing.SurfaceCustomMeshControl;
import star.meshing.SurfaceLocalMeshingExtent;
import star.meshing.VolumeCustomMeshControl;
import star.meshing.VolumeLocalMeshingExtent;
import star.meshing.VolumeLocalWrappingExtent;
import star.meshing.actions.CustomMeshControlSelectPartCurvesAction;
import star.meshing.actions.CustomMeshControlSelectPartSurfacesAction;
import star.meshing.actions.DuplicateCustomMeshControlAction;
import star.meshing.actions.HighlightObjectsInCurrentSceneAction;
import star.meshing.actions.QueryGeometryObjectControlsAction;
import star.vis.PartDisplayer;
import star.vis.Scene;

/** Custom mesh controls under an automated mesh operation, their selection panels, local extents and seed points. */
class CustomMeshControlJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);
    private final MeshPart block = sim.get(GeometryPartManager.class).createObject(MeshPart.class, "Block");
    private final PartSurface faces = block.getPartSurfaceManager().createObject(PartSurface.class, "Faces");
    private final PartCurve edges = block.getPartCurveManager().createObject(PartCurve.class, "Edges");
    private final AutoMeshOperation op = sim.get(MeshOperationManager.class).createAutoMeshOperation(
            List.of("star.surfacewrapper.SurfaceWrapperAutoMesher"), List.<GeometryPart>of(block));
    private final CustomMeshControlManager controls = op.getCustomMeshControls();

    /**
     * Runs after the field initializers, so op already exists; the 2.0 set here is the value the
     * first test reads back from newly made controls.
     */
    CustomMeshControlJobsTest() {
        // the wrapper's default controls, which new controls take their values from
        ((BaseSize) op.getDefaultValues().getObject("Base Size")).setValue(2.0);
    }

    /**
     * The first flush lets the tree build nodes for objects made just before; the second lets the
     * selection reach the actions before one is run. The node is returned so callers can read its
     * new types or menu actions.
     */
    private Node select(Object obj) throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        Node node = spo.getSimulationProcessNode().getSimulationView().lookupNode(obj);
        spo.getSimulationProcessNode().getSimulationView().selectNode(node);
        SwingUtilities.invokeAndWait(() -> { });
        return node;
    }

    /**
     * Searches depth first in component order and returns the first button with exactly that tool
     * tip, or null when none has it, so a wrong tip shows up as a NullPointerException at doClick.
     */
    private static AbstractButton button(Container c, String tip) {
        for (Component k : c.getComponents()) {
            AbstractButton b = k instanceof AbstractButton && tip.equals(((AbstractButton) k).getToolTipText())
                    ? (AbstractButton) k : k instanceof Container ? button((Container) k, tip) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** The action of that class in the node's menu. */
    private static <T> T action(Node node, Class<T> type) {
        // getActions(true) gives the node's context menu actions; orElseThrow fails the test when
        // the menu offers none of that class.
        return java.util.Arrays.stream(node.getActions(true)).filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /**
     * Reads the BaseSize value from the control's own custom values, not from the operation's
     * defaults.
     */
    private static double baseSize(CustomMeshControl control) {
        return control.getCustomValues().get(BaseSize.class).getValue();
    }

    @Test
    void newMakesControlsWithTheMeshersValuesDuplicateCopiesThemAndQueryListsThem() throws Exception {
        // Creating every new type offered on the manager node makes one curve, one surface and one
        // volume control, in that order.
        for (NewType type : select(controls).getNewTypes()) {
            type.create();
        }
        // The queue is flushed before the controls are listed, so any work the creations posted to
        // it has run.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of(CurveCustomMeshControl.class, SurfaceCustomMeshControl.class, VolumeCustomMeshControl.class),
                controls.getObjects().stream().map(Object::getClass).toList());
        SurfaceCustomMeshControl surface = (SurfaceCustomMeshControl) controls.getObject("Surface Control");
        // A new surface control comes enabled and carries the default base size 2.0 set in the
        // constructor.
        assertTrue(surface.getEnableControl());
        assertEquals(2.0, baseSize(surface));
        // A part control is made directly on the manager with the block as its geometry.
        PartCustomMeshControl part = controls.createPartControl(new Vector<GeometryObject>(List.of(block)));
        assertEquals(List.of(block), List.copyOf(part.getGeometryObjects().getObjects()));

        // Setting the surface control to 0.5 before duplicating shows the copy takes the source's
        // value, while the untouched curve control still reads 2.0.
        surface.getCustomValues().get(BaseSize.class).setValue(0.5);
        select(surface);
        // The duplicate action works on the control selected in the tree and names the copy "Copy
        // of " followed by the source's name.
        SystemAction.get(DuplicateCustomMeshControlAction.class).performAction();
        CustomMeshControl copy = controls.getObject("Copy of Surface Control");
        assertInstanceOf(SurfaceCustomMeshControl.class, copy);
        assertEquals(0.5, baseSize(copy));
        assertEquals(2.0, baseSize(controls.getObject("Curve Control")));

        // The query prints its result to System.out, so output is captured in a buffer, and the
        // finally block puts the old stream back even if the action throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        select(block);
        try {
            System.setOut(new PrintStream(printed, true));
            SystemAction.get(QueryGeometryObjectControlsAction.class).performAction();
        } finally {
            System.setOut(out);
        }
        // Querying the block lists the part control made on it but not the surface control, which
        // was given no geometry in this test.
        assertTrue(printed.toString().contains("Part Control"), printed.toString());
        assertFalse(printed.toString().contains("Surface Control"), printed.toString());

        // Controls made from new types are journaled as createSurfaceControl calls on the manager,
        // and the part control as createPartControl with the block looked up by name.
        List<String> journal = NeoJournal.getJournal(sim).getLines();
        assertTrue(journal.stream().anyMatch(l -> l.startsWith("SurfaceCustomMeshControl surfaceCustomMeshControl_")
                && l.endsWith(".getCustomMeshControls().createSurfaceControl();")), journal.toString());
        assertTrue(journal.stream().anyMatch(l -> l.endsWith(".createPartControl(new ArrayList<>(Arrays.asList("
                + "((MeshPart) simulation_0.get(GeometryPartManager.class).getObject(\"Block\")))));")), journal.toString());
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains(
                "CreatePartCustomMeshControl {CustomMeshControlManager=") && l.contains("InputParts=")));
    }

    @Test
    void selectPanelsSetTheControlsGeometryAndRunTheCurveEditor() throws Exception {
        // The displayer shows faces and edges in the scene, and the selection panels opened below
        // attach to this scene as its widget panel.
        Scene scene = sim.getSceneManager().createScene("Geometry Scene");
        PartDisplayer shown = scene.getDisplayerManager().createPartDisplayer("Geometry");
        shown.getParts().setObjects(List.of(faces, edges));
        SurfaceCustomMeshControl surface = controls.createSurfaceControl();
        // The control's geometry holds the part and one of its surfaces, so the panel below has
        // something to keep and something to clear.
        surface.getGeometryObjects().setObjects(List.of(block, faces));
        CurveCustomMeshControl curve = controls.createCurveControl();

        Node node = select(surface);
        // Highlight puts the selected control into the scene's HighlightedParts property.
        SystemAction.get(HighlightObjectsInCurrentSceneAction.class).performAction();
        assertEquals(List.of(surface), scene.getProperty("HighlightedParts"));
        // offered on the control's node, where the control is the selection
        action(node, CustomMeshControlSelectPartSurfacesAction.class).performAction();
        CustomMeshControlSelectPartSurfacesPanel surfaces =
                (CustomMeshControlSelectPartSurfacesPanel) scene.getWidgetPanel();
        // Applying without a change keeps both objects.
        surfaces.onApply();
        assertEquals(List.of(block, faces), List.copyOf(surface.getGeometryObjects().getObjects()));
        // Clearing the part surfaces removes faces only; the block stays, so the set becomes
        // [block].
        button(surfaces, "Clear all part surfaces set").doClick();
        surfaces.onApply();
        assertEquals(List.of(block), List.copyOf(surface.getGeometryObjects().getObjects()));
        // the surface selected in the tree is the pick that Add takes
        select(faces);
        // Add takes faces, just selected in the tree, and appends it after the block.
        button(surfaces, "Add selected part surfaces to the set").doClick();
        surfaces.onApply();
        assertEquals(List.of(block, faces), List.copyOf(surface.getGeometryObjects().getObjects()));
        surfaces.onClose();

        // Opening the curve panel starts a selectable curve editor and then adds an empty curve
        // list to it, so these are the last two log entries, in that order.
        action(select(curve), CustomMeshControlSelectPartCurvesAction.class).performAction();
        List<String> log = sim.getServer().getCommandLog();
        assertTrue(log.get(log.size() - 2).contains("StartSelectableCurveEditor {Curves=["), log.toString());
        assertTrue(log.get(log.size() - 1).contains("SelectableCurveEditorAddCurves {Curves=[]}"), log.toString());
        CustomMeshControlSelectPartCurvesPanel curves =
                (CustomMeshControlSelectPartCurvesPanel) scene.getWidgetPanel();
        // Edges is selected in the tree, added and applied, which makes it the curve control's
        // only object.
        select(edges);
        button(curves, "Add selected Part Curves to the set").doClick();
        curves.onApply();
        assertEquals(List.of(edges), List.copyOf(curve.getGeometryObjects().getObjects()));
        // Closing the panel stops the curve editor, which becomes the last log entry.
        curves.onClose();
        log = sim.getServer().getCommandLog();
        assertTrue(log.get(log.size() - 1).contains("StopSelectableCurveEditor {SelectableCurveEditor="), log.toString());
    }

    @Test
    void extentsAndSeedPointsAreMadeUnderTheirManagers() throws Exception {
        op.execute();
        // the sheet lets local meshing be switched on once the operation has made a mesh
        @SuppressWarnings("unchecked")
        Node.Property<Object> local = (Node.Property<Object>) ((StarBeanNode) select(op)).getProperty("LocalSurfaceMeshing");
        // The property is taken from the operation's sheet and set to true there, as it would be
        // from the property sheet.
        local.setValue(true);
        LocalMeshingExtentManager extents = op.getLocalMeshingExtents();
        // The extent manager's new types make one surface and one volume extent with the default
        // names checked below.
        for (NewType type : select(extents).getNewTypes()) {
            type.create();
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertInstanceOf(SurfaceLocalMeshingExtent.class, extents.getObject("Surface Extent"));
        assertInstanceOf(VolumeLocalMeshingExtent.class, extents.getObject("Volume Extent"));

        // A wrapping extent is made directly; its seed point manager then holds exactly the one
        // point created here.
        VolumeLocalWrappingExtent wrapping = extents.createVolumeLocalWrappingExtent("Wrapping Extent");
        assertEquals(List.of(wrapping.getMeshingSeedPointManager().createSeedPoint()),
                List.copyOf(wrapping.getMeshingSeedPointManager().getObjects()));
        // Seed points are journaled through the extent's seed point manager, and the volume
        // extent's creation reached the server with its name.
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.endsWith(
                ".getMeshingSeedPointManager().createSeedPoint();")));
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains(
                "CreateVolumeLocalMeshingExtent {Name=Volume Extent}")));
    }
}
