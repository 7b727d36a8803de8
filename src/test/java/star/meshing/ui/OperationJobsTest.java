/*
 * Exercises the mesh operation manager through the window's actions and dialogs: making
 * part-modifying and automated mesh operations from the tree selection, executing one, several or
 * all operations, detaching and removing output parts, aborting a run from the progress display,
 * choosing meshers, reordering operations and curve controls, and the pre-execute and transfer
 * actions. Each test gets a fresh simulation and window; helpers make parts with one surface,
 * select tree nodes, run actions on the current selection, answer the part selector dialog and
 * find Swing components by type and text. Results are checked in the model, in the tree's nodes,
 * in the last journal lines and in the server's command log.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.NeoJournal;
import star.base.neo.NeoProperty;
import star.base.neo.ServerObserver;
import star.base.neo.UserException;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.ui.BasicDialog;
import star.coremodule.ui.SimulationPanel;
import star.meshing.AutoMeshOperation;
import star.meshing.AutoMeshOperation2d;
import star.meshing.DetachablePart;
import star.meshing.MarkPartCurveOptions;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.MesherBase;
import star.meshing.PartCurvesCreatorControl;
import star.meshing.PartCurvesCreatorControlsManager;
import star.meshing.PartCurvesCreatorOperation;
import star.meshing.PartsTetPolyGrowthRate;
import star.meshing.UnitePartsOperation;
import star.meshing.actions.CreateAutoMeshOperation2dAction;
import star.meshing.actions.CreateAutoMeshOperationAction;
import star.meshing.actions.CreateOffsetPartsOperationAction;
import star.meshing.actions.CreatePartCurvesCreatorOperationAction;
import star.meshing.actions.CreateUnitePartsOperationAction;
import star.meshing.actions.DetachMeshOperationPartAction;
import star.meshing.actions.ExecuteAllMeshOperationsAction;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.ExecuteSurfaceAutoMeshOperationAction;
import star.meshing.actions.MeshOperationSelectOutputPartsAction;
import star.meshing.actions.PartCurvesCreatorControlAction;
import star.meshing.actions.PrepareOutputPartAction;
import star.meshing.actions.RemoveUnusedOutputPartsAction;
import star.meshing.actions.SetAutoMeshOperationMeshersAction;
import star.meshing.actions.TransferVolumePartsAction;

/** Mesh operations made, executed and reordered from the window's actions and dialogs. */
class OperationJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);
    private final MeshOperationManager manager = sim.get(MeshOperationManager.class);

    /** A part with one surface of the given patches, as the parts' import makes it. */
    private MeshPart part(String name, Integer... patches) {
        MeshPart p = sim.get(GeometryPartManager.class).createObject(MeshPart.class, name);
        // Every part gets one surface named Faces, so the surfaces of a united output read as
        // Block.Faces and Sphere.Faces.
        p.getPartSurfaceManager().createObject(PartSurface.class, "Faces").setSilently("Patches", new Vector<>(List.of(patches)));
        return p;
    }

    /**
     * Each object's node is looked up under the simulation process node; a missing node fails the
     * test with the object's text before anything is selected. All nodes are then selected
     * together in one call.
     */
    private void select(Object... objects) {
        Node[] nodes = new Node[objects.length];
        for (int i = 0; i < objects.length; i++) {
            nodes[i] = StarBeanNode.getNode(spo.getSimulationProcessNode(), objects[i]);
            assertNotNull(nodes[i], String.valueOf(objects[i]));
        }
        spo.setSelectedNodes(nodes);
    }

    /** Runs the action on the selection and answers the dialog it shows. */
    private static CreateOperationPartSelectorDialog dialog(Class<? extends CallableSystemAction> action) {
        perform(action);
        // The action must have shown a CreateOperationPartSelectorDialog, which is taken as the
        // last dialog shown.
        return (CreateOperationPartSelectorDialog) BasicDialog.getLastShown();
    }

    /** Ticks the dialog's boxes of those texts and presses OK. */
    private static MeshOperation ok(CreateOperationPartSelectorDialog dialog, String... ticks) {
        // Each text must match a check box label exactly, or find returns null and setSelected
        // throws. Applying the panel and then finishing the dialog is what makes the operation
        // that getOperationCreated returns.
        for (String text : ticks) {
            find(dialog._panel, JCheckBox.class, text).setSelected(true);
        }
        dialog._panel.onApply();
        dialog.onFinished();
        return dialog.getOperationCreated();
    }

    private static MeshOperation create(Class<? extends CallableSystemAction> action, String... ticks) {
        return ok(dialog(action), ticks);
    }

    /** The component of the type (with that text, for a button) in the container. */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            // With a text given, the match is cast to AbstractButton, so text lookups suit button
            // types only. A container that matches is returned before its own children are
            // searched.
            if (type.isInstance(child) && (text == null || ((AbstractButton) child).getText().equals(text))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void perform(Class<? extends CallableSystemAction> action) {
        SystemAction.get(action).performAction();
    }

    /** Runs the action and answers the objects of the type it ran on. */
    private static <T> Collection<T> perform(Class<? extends CallableSystemAction> action, Class<T> on) {
        // The objects are looked up before the action runs, so the result is what the action was
        // run on rather than what it leaves selected afterwards.
        Collection<T> selected = ((ActiveSimulationAction) SystemAction.get(action)).lookupObjects(on);
        SystemAction.get(action).performAction();
        return selected;
    }

    private String lastJournalLine() {
        List<String> lines = NeoJournal.getJournal(sim).getLines();
        // Takes the newest journal line; an empty journal would throw here.
        return lines.get(lines.size() - 1);
    }

    private boolean logged(String command) {
        // The spaces on both sides keep a command from matching a longer name that contains it, so
        // " CreateMeshOperation " does not match a CreateMeshOperations entry.
        return sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains(" " + command + " "));
    }

    @Test
    void partModifyingOperationsAreMadeOnTheChosenPartsWithTheDialogsOptions() {
        // Block has patches 0 and 1, Sphere has patch 0, so the two parts reuse patch id 0.
        MeshPart a = part("Block", 0, 1), b = part("Sphere", 0);
        select(a, b);
        // With the CAD boolean and execute-on-OK boxes ticked, the operation comes back already
        // executed, with one output part and PerformCADBoolean set; its journal ends with the
        // create line followed by execute.
        MeshOperation unite = create(CreateUnitePartsOperationAction.class,
                CreateOperationPartSelectorDialog.PERFORM_CAD_BOOLEAN, CreateOperationPartSelectorDialog.EXECUTE_ON_OK);
        assertInstanceOf(UnitePartsOperation.class, unite);
        assertFalse(unite.isDirty());
        assertEquals(1, unite.getOutputParts().getObjects().size());
        assertEquals(List.of(a, b), List.copyOf(unite.getInputGeometryObjects().getObjects()));
        assertTrue(unite.getBoolean("PerformCADBoolean"));
        List<String> journal = NeoJournal.getJournal(sim).getLines();
        assertTrue(journal.get(journal.size() - 2).contains(".createUnitePartsOperation("), journal.toString());
        assertTrue(lastJournalLine().endsWith(".execute();"), lastJournalLine());

        select(a, b);
        MeshOperation offset = create(CreateOffsetPartsOperationAction.class);
        assertEquals("star.surfacetools.OffsetPartsOperation", offset.getClass().getName());
        // Making an offset operation loads its library on the server, and the operation's class
        // comes from the surface tools package.
        assertTrue(logged("LoadOffsetLibrary") && logged("CreateOffsetPartsOperation"));

        select(a, b);
        PartCurvesCreatorOperation curves = (PartCurvesCreatorOperation) create(CreatePartCurvesCreatorOperationAction.class);
        assertTrue(lastJournalLine().contains(".createPartCurvesCreatorOperation("), lastJournalLine());
        // With the controls manager selected, the control action adds one curve control to it.
        select(curves.getControlsManager());
        perform(PartCurvesCreatorControlAction.class);
        assertEquals(1, curves.getControlsManager().getObjects().size());
        // The manager's order follows creation: unite, offset, then curves.
        assertEquals(List.of(unite, offset, curves), manager.getOrderedOperations());
    }

    @Test
    void okWithNoPartChosenMakesAnOperationWithoutInputThatExecuteLeavesAlone() {
        // With only the manager selected no part is chosen, yet OK still makes an operation; it
        // has empty input, and the execute action stays disabled for it.
        select(manager);
        MeshOperation unite = create(CreateUnitePartsOperationAction.class);
        assertTrue(unite.hasEmptyInput());
        select(unite);
        assertFalse(SystemAction.get(ExecuteMeshOperationAction.class).isEnabled());
        assertTrue(logged("CreateMeshOperation"));
    }

    private List<String> surfaces(MeshPart p) {
        // Formats each surface as name plus patch list, for example "Block.Faces[0, 1]".
        return p.getPartSurfaceManager().getObjects().stream().map(x -> x.getPresentationName() + x.getVector("Patches")).toList();
    }

    @Test
    void executeMakesTheOutputPartUnderPartsShowsProgressAndDetachFreesIt() throws Exception {
        MeshPart a = part("Block", 0, 1), b = part("Sphere", 0);
        MeshOperation unite = manager.createUnitePartsOperation(List.of(a, b));
        select(unite);
        StarBeanNode node = StarBeanNode.getNode(spo.getSimulationProcessNode(), unite);
        List<String> refreshed = new java.util.ArrayList<>();
        // Every property change the node announces is recorded by name.
        node.addPropertyChangeListener(e -> refreshed.add(e.getPropertyName()));
        // OutputParts is read once before executing, so the check below is about the node
        // announcing a change to a value it has already shown.
        node.getProperty("OutputParts").getValue();
        perform(ExecuteMeshOperationAction.class);

        assertFalse(unite.isDirty());
        assertTrue(refreshed.contains("OutputParts"), "the sheet shows the output part at once");
        MeshOperationPart out = (MeshOperationPart) unite.getOutputParts().getObjects().iterator().next();
        assertEquals("Unite", out.getPresentationName());
        assertSame(unite, out.getOperation());
        assertTrue(sim.get(GeometryPartManager.class).has(out));
        // Sphere's patch 0 comes out as 2, after Block's 0 and 1, so no patch id appears twice in
        // the united part.
        assertEquals(List.of("Block.Faces[0, 1]", "Sphere.Faces[2]"), surfaces(out));
        // The progress display is titled after the running operation.
        assertEquals("Unite", spo.getProgressPresenter().getTitle());
        // Only the text from the last dot is compared, so the check is on the final call of the
        // journal line.
        assertEquals(".execute();", lastJournalLine().substring(lastJournalLine().lastIndexOf('.')));
        assertTrue(logged("ExecuteMeshOperation (wait)"));

        // Selecting the output parts goes through the event queue, so it is flushed before the
        // detach action reads the selection.
        perform(MeshOperationSelectOutputPartsAction.class);
        java.awt.EventQueue.invokeAndWait(() -> { });
        // Detach ran on exactly the one output part; afterwards the part is detached, the
        // operation has no outputs, and the journal ends with detach.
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
        // Execute all runs both operations; the linear pattern makes one output per input, named
        // "Linear Pattern " followed by the input's name.
        perform(ExecuteAllMeshOperationsAction.class);
        List<GeometryPart> outputs = List.copyOf(pattern.getOutputParts().getObjects());
        assertEquals("[Linear Pattern Block, Linear Pattern Sphere]", outputs.toString());
        assertFalse(unite.isDirty() || pattern.isDirty());
        assertTrue(lastJournalLine().endsWith("get(MeshOperationManager.class).executeAll();"), lastJournalLine());
        pattern.setLinkOutputPartName(true);
        assertFalse(pattern.getLinkOutputPartName(), "closing the rename warning links nothing");

        // Dropping Sphere from the pattern's inputs dirties only the pattern, and its now unused
        // output enables the remove action.
        pattern.getInputGeometryObjects().setObjects(List.of(a));
        assertTrue(pattern.isDirty() && !unite.isDirty());
        select(pattern);
        assertTrue(SystemAction.get(RemoveUnusedOutputPartsAction.class).isEnabled());
        // After the rename, executing both reuses the same pattern output objects and renames
        // unite's output to Union. Five parts remain: Block, Sphere, Union and both pattern
        // outputs, since the Sphere one has not yet been removed.
        manager.rename(unite, "Union");
        select(unite, pattern);
        perform(ExecuteMeshOperationAction.class);
        assertEquals(outputs, List.copyOf(pattern.getOutputParts().getObjects()));
        assertEquals("Union", unite.getOutputParts().getObjects().iterator().next().getPresentationName());
        assertEquals(5, sim.get(GeometryPartManager.class).getObjects().size());

        select(pattern);
        // Removing unused outputs drops the Sphere pattern output from the operation and from the
        // parts.
        perform(RemoveUnusedOutputPartsAction.class);
        assertEquals(List.of(outputs.get(0)), List.copyOf(pattern.getOutputParts().getObjects()));
        assertFalse(sim.get(GeometryPartManager.class).has(outputs.get(1)));
    }

    @Test
    void interruptingTheProgressAbortsTheRunAndLeavesTheOperationsOutOfDate() {
        MeshPart a = part("Block", 0), b = part("Sphere", 0);
        MeshOperation unite = manager.createUnitePartsOperation(List.of(a, b));
        MeshOperation pattern = manager.createLinearPatternOperation(List.of(a));
        // On the first progress message that carries a progress bar position, the observer fires
        // the progress display's interrupted observable, which sends the abort.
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
        // After the abort both operations stay dirty with no outputs, and the two were sent in a
        // single ExecuteMeshOperation command.
        assertTrue(unite.isDirty() && pattern.isDirty());
        assertTrue(unite.getOutputParts().isEmpty() && pattern.getOutputParts().isEmpty());
        assertEquals(1, sim.getServer().getCommandLog().stream().filter(l -> l.contains(" ExecuteMeshOperation ")).count());
    }

    /**
     * Mesher class names as meshers() reports them, the form setEnabledMeshers takes and
     * getEnabledMeshers returns.
     */
    private static final String WRAPPER = "star.surfacewrapper.SurfaceWrapperAutoMesher";
    private static final String TRIMMER = "star.trimmer.TrimmerAutoMesher";
    private static final String POLY = "star.dualmesher.DualAutoMesher";
    private static final String TET = "star.delaunaymesher.DelaunayAutoMesher";
    private static final String THIN = "star.solidmesher.ThinAutoMesher";
    private static final String LAYER = "star.bodyfittedmesher.AdvancingLayerAutoMesher";

    private static List<String> meshers(AutoMeshOperation op) {
        return op.getMeshers().getObjects().stream().map(m -> m.getClass().getName()).toList();
    }

    @Test
    void automatedMeshIsMadeWithTheChosenMeshersWhichSelectMeshersChanges() {
        MeshPart a = part("Block", 0);
        select(a);
        CreateOperationPartSelectorDialog d = dialog(CreateAutoMeshOperationAction.class);
        // Choosing the wrapper and polyhedral meshers on the dialog's mesher panel before OK sets
        // the operation's meshers.
        find(d._panel, AutoMesherSelectionPanelBase.class, null).setEnabledMeshers(List.of(WRAPPER, POLY));
        AutoMeshOperation op = (AutoMeshOperation) ok(d);
        assertEquals(List.of(WRAPPER, POLY), meshers(op));
        assertEquals(List.of(a), List.copyOf(op.getInputGeometryObjects().getObjects()));
        Node node = StarBeanNode.getNode(spo.getSimulationProcessNode(), op);
        assertEquals(List.of("Meshers", "Default Controls", "Custom Controls"),
                Stream.of(node.getChildren().getNodes(true)).map(Node::getDisplayName).toList());
        // The growth rate is range-checked when set: 2.5 is rejected with the 1.0 to 2.0 message.
        UserException e = assertThrows(UserException.class,
                () -> op.getDefaultValues().get(PartsTetPolyGrowthRate.class).setGrowthRate(2.5));
        assertEquals("Growth Rate must be between 1.0 and 2.0", e.getMessage());
        assertTrue(lastJournalLine().contains(".createAutoMeshOperation(new ArrayList<>(Arrays.asList(\"" + WRAPPER),
                lastJournalLine());
        // Making the operation asked the server for its core surface meshers.
        assertTrue(logged("GetCoreSurfaceMeshers") && logged("CreateAutoMeshOperation"));

        select(op);
        perform(SetAutoMeshOperationMeshersAction.class);
        SetAutoMeshOperationMeshersDialog meshersDialog = (SetAutoMeshOperationMeshersDialog) BasicDialog.getLastShown();
        Container content = (Container) meshersDialog.getContent(spo);
        // In the meshers dialog, doClick unticks the polyhedral check box and picks the trimmer
        // radio button, so OK leaves the wrapper and the trimmer.
        find(content, JCheckBox.class, "Polyhedral Mesher").doClick();
        find(content, JRadioButton.class, "Trimmed Cell Mesher").doClick();
        meshersDialog.onOk();
        assertEquals(List.of(WRAPPER, TRIMMER), meshers(op));
        assertTrue(lastJournalLine().contains(".setMeshersByNames("), lastJournalLine());

        select(a);
        perform(CreateAutoMeshOperation2dAction.class);
        // The 2d dialog's panel is built and applied directly; the new operation is second in the
        // manager's order, after op.
        SimulationPanel panel = ((CreateAutoMeshOperation2dDialog) BasicDialog.getLastShown()).createPanel();
        find(panel, JRadioButton.class, "Polyhedral Mesher").doClick();
        panel.onApply();
        AutoMeshOperation op2d = (AutoMeshOperation) manager.getOrderedOperations().get(1);
        assertInstanceOf(AutoMeshOperation2d.class, op2d);
        assertEquals(List.of(POLY), meshers(op2d));
        assertEquals(List.of(a), List.copyOf(op2d.getInputGeometryObjects().getObjects()));
    }

    @Test
    void theMesherPanelOffersTheServersDependentAndBoundaryLayerMeshersOfTheChosenCore() {
        // Each case starts from a new panel so an earlier choice does not carry over. The layer
        // mesher is kept with the tetrahedral mesher but dropped with the polyhedral or trimmer
        // mesher, and the geometric sensitivity entry is dropped too.
        AutoMesherSelectionPanel panel = new AutoMesherSelectionPanel(manager, null);
        panel.setEnabledMeshers(List.of(WRAPPER, TET, LAYER));
        assertEquals(List.of(WRAPPER, TET, LAYER), panel.getEnabledMeshers());
        panel = new AutoMesherSelectionPanel(manager, null);
        panel.setEnabledMeshers(List.of(WRAPPER, POLY, THIN, LAYER, "star.meshing.GeometricSensitivityAutoMesher"));
        assertEquals(List.of(WRAPPER, POLY, THIN), panel.getEnabledMeshers());
        panel = new AutoMesherSelectionPanel(manager, null);
        panel.setEnabledMeshers(List.of(TRIMMER, LAYER));
        assertEquals(List.of(TRIMMER), panel.getEnabledMeshers());
        assertEquals(List.of(THIN, "star.gencyl.GenCylinderAutoMesher"), manager.getDependentMeshers(POLY));
        assertEquals(List.of(TRIMMER, POLY), manager.getCore2dMeshers());
    }

    private static List<String> names(Node node) {
        return Stream.of(node.getChildren().getNodes(true)).map(Node::getDisplayName).toList();
    }

    @Test
    void reorderMovesTheOperationsAndTheControlsAndTheTreeFollows() {
        MeshPart a = part("Block", 0), b = part("Sphere", 0);
        MeshOperation unite = manager.createUnitePartsOperation(List.of(a, b));
        MeshOperation fill = manager.createFillHolesOperation(List.of(a));
        MeshOperation zip = manager.createZipOperation(List.of(b));
        Node operations = StarBeanNode.getNode(spo.getSimulationProcessNode(), manager);
        assertEquals(List.of("Unite", "Fill Holes", "Zip Edges"), names(operations));
        // The vector gives the new order, and the operations node's children follow it at once.
        manager.reorderMeshOperations(new Vector<>(List.of(zip, unite, fill)));
        assertEquals(List.of("Zip Edges", "Unite", "Fill Holes"), names(operations));
        assertTrue(lastJournalLine().contains(".reorderMeshOperations("), lastJournalLine());
        assertTrue(logged("ReorderMeshOperations"));

        PartCurvesCreatorControlsManager controls = manager.createPartCurvesCreatorOperation(List.of(a),
                new MarkPartCurveOptions(sim)).getControlsManager();
        // Each call of PartCurvesCreatorControl() adds one control; the controls node lists them
        // in creation order.
        PartCurvesCreatorControl first = controls.PartCurvesCreatorControl(), second = controls.PartCurvesCreatorControl();
        Node controlsNode = StarBeanNode.getNode(spo.getSimulationProcessNode(), controls);
        assertEquals(List.of(first.getPresentationName(), second.getPresentationName()), names(controlsNode));
        // Giving second index 1 and first index 2 puts second first in the tree.
        second.setIndex(1);
        first.setIndex(2);
        assertEquals(List.of(second.getPresentationName(), first.getPresentationName()), names(controlsNode));
    }

    @Test
    void reorderNumbersTheOperationsFromOneWithThoseNotNamedAfterAndANewOneLast() {
        MeshOperation unite = manager.createUnitePartsOperation(List.of(part("Block", 0)));
        MeshOperation fill = manager.createFillHolesOperation(List.of());
        MeshOperation zip = manager.createZipOperation(List.of());
        // Listing only zip puts it at 1 and numbers the rest after it in their old order, unite at
        // 2 and fill at 3; an operation made afterwards goes last.
        manager.reorderMeshOperations(new Vector<>(List.of(zip)));
        assertEquals(List.of(1, 2, 3), List.of(zip.getIndex(), unite.getIndex(), fill.getIndex()));
        MeshOperation extract = manager.createExtractVolumeOperation(List.of());
        assertEquals(List.of(zip, unite, fill, extract), manager.getOrderedOperations());
    }

    @Test
    void preExecuteSurfaceMeshersAndTransferDoWhatTheySayOnTheTree() {
        MeshPart a = part("Block", 0);
        AutoMeshOperation mesh = manager.createAutoMeshOperation(List.of(WRAPPER, POLY), List.of(a));
        MeshOperation extract = manager.createExtractVolumeOperation(List.of(a));
        select(extract);
        // Preparing the output makes an empty part named "Extract Volume Block" while the
        // operation stays dirty and enters its pre-execute state.
        perform(PrepareOutputPartAction.class);
        MeshOperationPart out = (MeshOperationPart) extract.getOutputParts().getObjects().iterator().next();
        assertEquals("Extract Volume Block", out.getPresentationName());
        assertTrue(extract.getIsInPreExecuteState() && extract.isDirty() && out.isPartEmpty());
        out.detach();
        // With the prepared part detached, preparing again with both the operation and that part
        // selected still leaves the operation in pre-execute state.
        select(extract, out);
        perform(PrepareOutputPartAction.class);
        assertTrue(extract.getIsInPreExecuteState());

        select(mesh);
        // Executing only the surface meshers leaves the wrapper clean and the polyhedral mesher
        // dirty.
        perform(ExecuteSurfaceAutoMeshOperationAction.class);
        assertEquals(List.of(false, true), mesh.getMeshers().getObjects().stream().map(MesherBase::getIsDirty).toList());
        select(manager);
        // Transfer makes no region while no volume mesh has been run; after a full execute it
        // makes a region named Block whose part group holds the block.
        perform(TransferVolumePartsAction.class);
        assertTrue(sim.getRegionManager().isEmpty());
        mesh.execute();
        perform(TransferVolumePartsAction.class);
        assertEquals(List.of(a), List.copyOf(sim.getRegionManager().getObject("Block").getPartGroup().getObjects()));
    }
}
