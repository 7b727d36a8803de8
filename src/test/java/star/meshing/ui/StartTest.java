/*
 * Checks the mesh-operation tree under the start's simulation. A unite operation built over two
 * parts must show as a child of the Operations node, named "Unite", with its inputs in order, and
 * its creation must be journalled and sent as a server command. Copying that node and pasting it
 * on Operations must add a second operation of the same type with the copied settings but no
 * results. The Operations node is looked up once per test instance and shared by both tests.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.Transferable;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshPart;
import star.meshing.UnitePartsOperation;

/** The start's simulation shows the module's Operations node, and a new operation appears under it. */
class StartTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);
    /**
     * MeshOperationManagerNode.getNode finds the Operations node under the process node. The first
     * test checks its class.
     */
    private final StarBeanNode operationsNode = MeshOperationManagerNode.getNode(spo.getSimulationProcessNode());

    /**
     * Creates two empty parts, "Block" and "Sphere", and returns a unite operation over them in
     * that order.
     */
    private MeshOperation uniteTwoParts() {
        GeometryPartManager parts = sim.get(GeometryPartManager.class);
        MeshPart a = parts.createObject(MeshPart.class, "Block");
        MeshPart b = parts.createObject(MeshPart.class, "Sphere");
        return sim.get(MeshOperationManager.class).createUnitePartsOperation(List.<GeometryPart>of(a, b));
    }

    @Test
    void newUniteOperationShowsUnderTheOperationsNodeWithItsInputParts() {
        assertInstanceOf(MeshOperationManagerNode.class, operationsNode);
        MeshOperation op = uniteTwoParts();
        GeometryPartManager parts = sim.get(GeometryPartManager.class);
        MeshPart a = (MeshPart) parts.getObject("Block");
        MeshPart b = (MeshPart) parts.getObject("Sphere");

        assertInstanceOf(UnitePartsOperation.class, op);
        assertEquals("Unite", op.getPresentationName());
        assertEquals(List.of(a, b), List.copyOf(op.getInputGeometryObjects().getObjects()));
        // The node is found both through the children's object lookup and in the full node list.
        // getNodes(true) asks for the children to be fully computed first.
        Node opNode = operationsNode.getChildrenNodes().getNode(op);
        assertNotNull(opNode);
        assertTrue(List.of(operationsNode.getChildren().getNodes(true)).contains(opNode));
        assertEquals("Unite", opNode.getDisplayName());

        // The operation's creation must be the most recent journal line.
        List<String> journal = NeoJournal.getJournal(sim).getLines();
        assertTrue(journal.get(journal.size() - 1).contains(
                "simulation_0.get(MeshOperationManager.class).createUnitePartsOperation("), journal.toString());
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("CreateMeshOperation")));
    }

    @Test
    void pastingACopiedOperationOnOperationsMakesACopyWithItsSettings() throws Exception {
        MeshOperation op = uniteTwoParts();
        // The original is executed and set to execute on OK. The copy must carry the setting but,
        // with no outputs and dirty, must not carry the results.
        op.execute();
        op.setExecuteOnOk(true);
        Transferable copied = operationsNode.getChildrenNodes().getNode(op).clipboardCopy();

        // Exactly one paste type is expected for a copied operation on this node.
        PasteType[] pastes = operationsNode.getPasteTypes(copied);
        assertEquals(1, pastes.length);
        pastes[0].paste();

        MeshOperationManager manager = sim.get(MeshOperationManager.class);
        assertEquals(2, manager.getObjects().size());
        // Ordered operations put the original first, so index 1 is the pasted copy.
        MeshOperation copy = manager.getOrderedOperations().get(1);
        assertInstanceOf(UnitePartsOperation.class, copy);
        assertNotSame(op, copy);
        assertTrue(copy.getExecuteOnOk());
        assertTrue(copy.getOutputParts().isEmpty() && copy.isDirty());
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.contains(
                ".createCopyOfMeshOperation(\"star.meshing.UnitePartsOperation\"")));
    }
}
