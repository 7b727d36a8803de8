package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;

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

/** J1: the start's simulation shows the module's Operations node, and a new operation appears under it. */
class StartTest {

    @Test
    void newUniteOperationShowsUnderTheOperationsNodeWithItsInputParts() {
        Simulation sim = HostWindow.createSimulation();
        SimulationProcessObject spo = HostWindow.open(sim);
        StarBeanNode operationsNode = MeshOperationManagerNode.getNode(spo.getSimulationProcessNode());
        assertInstanceOf(MeshOperationManagerNode.class, operationsNode);

        GeometryPartManager parts = sim.get(GeometryPartManager.class);
        MeshPart a = parts.createObject(MeshPart.class, "Block");
        MeshPart b = parts.createObject(MeshPart.class, "Sphere");
        MeshOperation op = sim.get(MeshOperationManager.class).createUnitePartsOperation(List.<GeometryPart>of(a, b));

        assertInstanceOf(UnitePartsOperation.class, op);
        assertEquals("Unite", op.getPresentationName());
        assertEquals(List.of(a, b), List.copyOf(op.getInputGeometryObjects().getObjects()));
        Node opNode = operationsNode.getChildrenNodes().getNode(op);
        assertNotNull(opNode);
        assertTrue(List.of(operationsNode.getChildren().getNodes(true)).contains(opNode));
        assertEquals("Unite", opNode.getDisplayName());

        List<String> journal = NeoJournal.getJournal(sim).getLines();
        assertTrue(journal.get(journal.size() - 1).contains(
                "simulation_0.get(MeshOperationManager.class).createUnitePartsOperation("), journal.toString());
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("CreateMeshOperation")));
    }
}
