/*
 * Checks that the remeshing model and solver look up as their own node classes in the simulation
 * view. Setting values through those nodes' property sheets must write through to the objects,
 * show or hide dependent properties, and add or remove child objects. node() flushes the Swing
 * event queue before each lookup, and property/set find sheet entries by name across all property
 * sets.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;

import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.common.StarUpdate;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.meshing.GeneralRemeshingModel;
import star.meshing.GeneralRemeshingSolver;
import star.meshing.RepeatingMeshesStorageOptions;

/** The remeshing model and solver show in the start's tree; their sheets set and show their values. */
class RemeshingJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);

    /**
     * An empty invokeAndWait returns only after the events already queued have run, so nodes made
     * by earlier changes exist before the lookup. It throws if it is called from the event thread
     * itself.
     */
    private Node node(Object obj) throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        return spo.getSimulationProcessNode().getSimulationView().lookupNode(obj);
    }

    /**
     * The first property with the name wins across all sets, and a missing name fails the test
     * with the node in the message.
     */
    private static Node.Property<?> property(Node node, String name) {
        for (Node.PropertySet set : node.getPropertySets()) {
            for (Node.Property<?> p : set.getProperties()) {
                if (p.getName().equals(name)) {
                    return p;
                }
            }
        }
        throw new AssertionError("no property " + name + " on " + node);
    }

    /**
     * The raw cast lets an Object be passed to setValue, which a Property<?> would not accept.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void set(Node node, String name, Object value) throws Exception {
        ((Node.Property) property(node, name)).setValue(value);
    }

    @Test
    void sheetsSetTheModelAndSolverAndRepeatingMeshesShowTheirOptions() throws Exception {
        GeneralRemeshingModel model = sim.get(GeneralRemeshingModel.class);
        GeneralRemeshingSolver solver = sim.get(GeneralRemeshingSolver.class);
        Node modelNode = node(model);
        assertInstanceOf(GeneralRemeshingModelNode.class, modelNode);
        assertInstanceOf(GeneralRemeshingSolverNode.class, node(solver));
        // MinCellVolume stays hidden until CheckCellVolume is turned on.
        assertTrue(property(modelNode, "MinCellVolume").isHidden());

        set(modelNode, "CheckCellVolume", true);
        set(modelNode, "MinCellVolume", 1e-6);
        assertTrue(model.getCheckCellVolume());
        assertFalse(property(modelNode, "MinCellVolume").isHidden());
        assertEquals(1e-6, property(modelNode, "MinCellVolume").getValue());

        // The solver has no children until it is enabled with ITERATION update mode, and then its
        // node shows one child. The node is fetched again so the count reflects the change.
        assertEquals(List.of(), List.copyOf(solver.getChildren()));
        Node solverNode = node(solver);
        set(solverNode, "UpdateMode", new EnumeratedOptionInput<>(solver.getStarUpdate().getUpdateModeOption(),
                StarUpdate.UpdateMode.ITERATION));
        set(solverNode, "Enabled", true);
        assertEquals(1, node(solver).getChildren().getNodesCount());
        set(solverNode, "Enabled", false);
        set(modelNode, "RepeatingMeshes", true);
        assertEquals(List.of(model.getRepeatingMeshesOptions()), List.copyOf(model.getChildren()));
        RepeatingMeshesStorageOptions storage = solver.getRepeatingMeshesStorageOptions();
        assertEquals(List.of(storage), List.copyOf(solver.getChildren()));
        Node storageNode = node(storage);
        // OutputFilePath appears only once the CCM storage type is selected.
        assertTrue(property(storageNode, "OutputFilePath").isHidden());
        set(storageNode, "SelectedInput", new EnumeratedOptionInput<>(storage, RepeatingMeshesStorageOptions.Type.CCM));
        assertFalse(property(storageNode, "OutputFilePath").isHidden());
    }
}
