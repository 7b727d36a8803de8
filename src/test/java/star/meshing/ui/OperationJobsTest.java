package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.NeoJournal;
import star.base.neo.NeoProperty;
import star.base.neo.ServerObserver;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.ui.BasicDialog;
import star.meshing.MeshOperation;
import star.meshing.DetachablePart;
import star.meshing.MeshOperationManager;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.PartCurvesCreatorOperation;
import star.meshing.UnitePartsOperation;
import star.meshing.actions.CreateOffsetPartsOperationAction;
import star.meshing.actions.DetachMeshOperationPartAction;
import star.meshing.actions.ExecuteAllMeshOperationsAction;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.RemoveUnusedOutputPartsAction;
import star.meshing.actions.MeshOperationSelectOutputPartsAction;
import star.meshing.actions.CreatePartCurvesCreatorOperationAction;
import star.meshing.actions.CreateUnitePartsOperationAction;
import star.meshing.actions.PartCurvesCreatorControlAction;

/** J7-J10: mesh operations made, executed and reordered from the window's actions and dialogs. */
class OperationJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);
    private final MeshOperationManager manager = sim.get(MeshOperationManager.class);

    /** A part with one surface of the given patches, as the parts' import makes it. */
    private MeshPart part(String name, Integer... patches) {
        MeshPart p = sim.get(GeometryPartManager.class).createObject(MeshPart.class, name);
        p.getPartSurfaceManager().createObject(PartSurface.class, "Faces").setSilently("Patches", new Vector<>(List.of(patches)));
        return p;
    }

    private void select(Object... objects) {
        Node[] nodes = new Node[objects.length];
        for (int i = 0; i < objects.length; i++) {
            nodes[i] = StarBeanNode.getNode(spo.getSimulationProcessNode(), objects[i]);
            assertNotNull(nodes[i], String.valueOf(objects[i]));
        }
        spo.setSelectedNodes(nodes);
    }

    /** Runs the action on the selection, ticks the dialog's boxes of those texts and presses OK. */
    private MeshOperation create(Class<? extends CallableSystemAction> action, String... ticks) {
        perform(action);
        CreateOperationPartSelectorDialog dialog = (CreateOperationPartSelectorDialog) BasicDialog.getLastShown();
        for (String text : ticks) {
            tick(dialog._panel, text);
        }
        dialog._panel.onApply();
        dialog.onFinished();
        return dialog.getOperationCreated();
    }

    private static void perform(Class<? extends CallableSystemAction> action) {
        SystemAction.get(action).performAction();
    }

    /** Runs the action and answers the objects of the type it ran on. */
    private static <T> Collection<T> perform(Class<? extends CallableSystemAction> action, Class<T> on) {
        Collection<T> selected = ((ActiveSimulationAction) SystemAction.get(action)).lookupObjects(on);
        SystemAction.get(action).performAction();
        return selected;
    }

    private static void tick(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JCheckBox && ((JCheckBox) child).getText().equals(text)) {
                ((JCheckBox) child).setSelected(true);
            } else if (child instanceof Container) {
                tick((Container) child, text);
            }
        }
    }

    private String lastJournalLine() {
        List<String> lines = NeoJournal.getJournal(sim).getLines();
        return lines.get(lines.size() - 1);
    }

    private boolean logged(String command) {
        return sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains(" " + command + " "));
    }

    @Test
    void j8PartModifyingOperationsAreMadeOnTheChosenPartsWithTheDialogsOptions() {
        MeshPart a = part("Block", 0, 1), b = part("Sphere", 0);
        select(a, b);
        MeshOperation unite = create(CreateUnitePartsOperationAction.class,
                CreateOperationPartSelectorDialog.PERFORM_CAD_BOOLEAN);
        assertInstanceOf(UnitePartsOperation.class, unite);
        assertEquals(List.of(a, b), List.copyOf(unite.getInputGeometryObjects().getObjects()));
        assertTrue(unite.getBoolean("PerformCADBoolean"));
        assertTrue(lastJournalLine().contains(".createUnitePartsOperation("), lastJournalLine());

        select(a, b);
        MeshOperation offset = create(CreateOffsetPartsOperationAction.class);
        assertEquals("star.surfacetools.OffsetPartsOperation", offset.getClass().getName());
        assertTrue(logged("LoadOffsetLibrary") && logged("CreateOffsetPartsOperation"));

        select(a, b);
        PartCurvesCreatorOperation curves = (PartCurvesCreatorOperation) create(CreatePartCurvesCreatorOperationAction.class);
        assertTrue(lastJournalLine().contains(".createPartCurvesCreatorOperation("), lastJournalLine());
        select(curves.getControlsManager());
        perform(PartCurvesCreatorControlAction.class);
        assertEquals(1, curves.getControlsManager().getObjects().size());
        assertEquals(List.of(unite, offset, curves), manager.getOrderedOperations());
    }

    private List<String> surfaces(MeshPart p) {
        return p.getPartSurfaceManager().getObjects().stream().map(x -> x.getPresentationName() + x.getVector("Patches")).toList();
    }

    @Test
    void j9ExecuteMakesTheOutputPartUnderPartsShowsProgressAndDetachFreesIt() throws Exception {
        MeshPart a = part("Block", 0, 1), b = part("Sphere", 0);
        MeshOperation unite = manager.createUnitePartsOperation(List.of(a, b));
        select(unite);
        perform(ExecuteMeshOperationAction.class);

        assertFalse(unite.isDirty());
        MeshOperationPart out = (MeshOperationPart) unite.getOutputParts().getObjects().iterator().next();
        assertEquals("Unite", out.getPresentationName());
        assertSame(unite, out.getOperation());
        assertTrue(sim.get(GeometryPartManager.class).has(out));
        assertEquals(List.of("Block.Faces[0, 1]", "Sphere.Faces[2]"), surfaces(out));
        assertEquals("Unite", spo.getProgressPresenter().getTitle());
        assertEquals(".execute();", lastJournalLine().substring(lastJournalLine().lastIndexOf('.')));
        assertTrue(logged("ExecuteMeshOperation (wait)"));

        perform(MeshOperationSelectOutputPartsAction.class);
        java.awt.EventQueue.invokeAndWait(() -> { });
        assertEquals(List.of(out), List.copyOf(perform(DetachMeshOperationPartAction.class, DetachablePart.class)));
        assertTrue(out.isDetached());
        assertTrue(unite.getOutputParts().isEmpty());
        assertTrue(lastJournalLine().endsWith(".detach();"), lastJournalLine());
    }

    @Test
    void executeAllReusesTheOutputPartsAndRemoveUnusedDropsThoseOfRemovedInputs() {
        MeshPart a = part("Block", 0), b = part("Sphere", 0);
        MeshOperation unite = manager.createUnitePartsOperation(List.of(a, b));
        MeshOperation pattern = manager.createLinearPatternOperation(List.of(a, b));
        select(manager);
        perform(ExecuteAllMeshOperationsAction.class);
        List<GeometryPart> outputs = List.copyOf(pattern.getOutputParts().getObjects());
        assertEquals("[Linear Pattern Block, Linear Pattern Sphere]", outputs.toString());
        assertFalse(unite.isDirty() || pattern.isDirty());
        assertTrue(lastJournalLine().endsWith("get(MeshOperationManager.class).executeAll();"), lastJournalLine());

        pattern.getInputGeometryObjects().setObjects(List.of(a));
        manager.rename(unite, "Union");
        select(unite, pattern);
        perform(ExecuteMeshOperationAction.class);
        assertEquals(outputs, List.copyOf(pattern.getOutputParts().getObjects()));
        assertEquals("Union", unite.getOutputParts().getObjects().iterator().next().getPresentationName());
        assertEquals(5, sim.get(GeometryPartManager.class).getObjects().size());

        select(pattern);
        perform(RemoveUnusedOutputPartsAction.class);
        assertEquals(List.of(outputs.get(0)), List.copyOf(pattern.getOutputParts().getObjects()));
        assertFalse(sim.get(GeometryPartManager.class).has(outputs.get(1)));
    }

    @Test
    void interruptingTheProgressAbortsTheRunAndLeavesTheOperationsOutOfDate() {
        MeshPart a = part("Block", 0), b = part("Sphere", 0);
        MeshOperation unite = manager.createUnitePartsOperation(List.of(a, b));
        MeshOperation pattern = manager.createLinearPatternOperation(List.of(a));
        sim.getServer().addServerObserver("MeshGenerationProgress", new ServerObserver(sim.getServer()) {
            @Override
            protected void updateSpecific(NeoProperty message) {
                if (message.containsKey("progressBarPosition")) {
                    spo.getProgressPresenter().getInterruptedObservable().notifyObservers();
                }
            }
        });
        select(unite, pattern);
        perform(ExecuteMeshOperationAction.class);
        assertTrue(logged("AbortMeshOperation"));
        assertTrue(unite.isDirty() && pattern.isDirty());
        assertTrue(unite.getOutputParts().isEmpty() && pattern.getOutputParts().isEmpty());
        assertEquals(1, sim.getServer().getCommandLog().stream().filter(l -> l.contains(" ExecuteMeshOperation ")).count());
    }
}
