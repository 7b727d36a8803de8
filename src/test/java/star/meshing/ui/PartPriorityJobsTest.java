/*
 * Checks part priority sets on two kinds of meshing operation. In the imprint test, sets are
 * created through the node's new types, ordered by index, written to each part's MetaData as a
 * Priority number and then read back into sets. In the concurrent-meshing test, the set manager
 * becomes the control's only child once the sort criteria are MANUAL. An empty invokeAndWait
 * drains the Swing event queue before node state is read, so that queued updates have run.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.datatransfer.NewType;

import star.base.neo.NeoJournal;
import star.common.EnumeratedOptionInput;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.meshing.AutoMeshOperation;
import star.meshing.ConcurrentMeshingControl;
import star.meshing.ConcurrentMeshingControlOption;
import star.meshing.ImprintPartsOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshPart;
import star.meshing.PartPrioritySet;
import star.meshing.PartPrioritySetManager;

/** Priority sets are made, reordered and sent to the parts' metadata and back; concurrent meshing shows them in MANUAL. */
class PartPriorityJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);
    private final GeometryPartManager parts = sim.get(GeometryPartManager.class);
    private final MeshPart block = parts.createObject(MeshPart.class, "Block");
    private final MeshPart sphere = parts.createObject(MeshPart.class, "Sphere");
    private final MeshOperationManager operations = sim.get(MeshOperationManager.class);

    @Test
    void newSetsAreTransferredToTheMetadataAndBack() throws Exception {
        // Both parts are inputs, so both can later be assigned to sets.
        ImprintPartsOperation op = (ImprintPartsOperation) operations
                .createImprintPartsOperation(List.<GeometryPart>of(block, sphere));
        PartPrioritySetManager sets = op.getPartPrioritySet();
        // Draining the event queue lets the view build the node for the set manager before
        // lookupNode is called.
        SwingUtilities.invokeAndWait(() -> { });
        NewType[] types = spo.getSimulationProcessNode().getSimulationView().lookupNode(sets).getNewTypes();
        assertEquals("Imprinting Priority Set", types[0].getName());
        // Each create adds one set. The second is named with suffix 2, and indices count from 1 in
        // creation order.
        types[0].create();
        types[0].create();
        PartPrioritySet first = sets.getObject("Priority Set");
        PartPrioritySet second = sets.getObject("Priority Set 2");
        assertEquals(List.of(1, 2), List.of(first.getIndex(), second.getIndex()));
        assertTrue(first.getEnablePartPriority());
        first.setParts(List.of(block));
        second.setParts(List.of(sphere));

        Node setsNode = spo.getSimulationProcessNode().getSimulationView().lookupNode(sets);
        assertEquals(2, setsNode.getChildren().getNodes(true).length);
        // Swapping the indices reorders the displayed children by index, putting Priority Set 2
        // first once the queue is drained.
        second.setIndex(1);
        first.setIndex(2);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of("Priority Set 2", "Priority Set"),
                Stream.of(setsNode.getChildren().getNodes(true)).map(Node::getDisplayName).toList());
        // Exporting with true writes each part's set index as its Priority: Block's set has index
        // 2 and Sphere's has index 1.
        sets.transferBetweenImprintPrioritiesAndMetaData(true);
        assertEquals(Map.of("Priority", 2), block.getProperty("MetaData"));
        assertEquals(Map.of("Priority", 1), sphere.getProperty("MetaData"));
        // Importing with false rebuilds two sets from the metadata in priority order, so Sphere's
        // set comes first.
        sets.transferBetweenImprintPrioritiesAndMetaData(false);
        assertEquals(2, sets.getChildrenCount());
        assertEquals(List.of(List.of(sphere), List.of(block)),
                sets.getObjects().stream().map(s -> List.copyOf(s.getParts())).toList());

        List<String> journal = NeoJournal.getJournal(sim).getLines();
        // The journal's last line is the import call, while the command log still holds the
        // earlier export as Export=true.
        assertTrue(journal.get(journal.size() - 1).endsWith(".transferBetweenImprintPrioritiesAndMetaData(false);"), journal.toString());
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.endsWith(
                "TransferBetweenImprintPrioritiesAndMetaData {Export=true}")));
    }

    @Test
    void concurrentMeshingShowsThePrioritySetsWhenSortedManually() {
        AutoMeshOperation op = (AutoMeshOperation) operations.createMeshOperation("star.meshing.AutoMeshOperation",
                "Automated Mesh", List.<GeometryPart>of(block));
        // An automated mesh operation's default concurrent control has no children until its sort
        // criteria switch to MANUAL.
        ConcurrentMeshingControl control = op.getDefaultValues().get(ConcurrentMeshingControl.class);
        assertEquals(List.of(), List.copyOf(control.getChildren()));
        control.setSortCriteria(new EnumeratedOptionInput<>(control.getConcurrentMeshingControlOption(),
                ConcurrentMeshingControlOption.Type.MANUAL));
        assertEquals(List.of(control.getPartPrioritySetManager()), List.copyOf(control.getChildren()));
        // The only set created on the control's manager takes index 1, which the export writes as
        // Block's Priority.
        control.getPartPrioritySetManager().createPartPrioritySet().setParts(List.of(block));
        control.getPartPrioritySetManager().transferBetweenImprintPrioritiesAndMetaData(true);
        assertEquals(Map.of("Priority", 1), block.getProperty("MetaData"));
    }
}
