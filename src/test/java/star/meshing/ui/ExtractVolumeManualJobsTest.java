/*
 * Tests converting an extract volume operation to manual mode with the tree action, then making
 * manual volumes and seed points under its manual volume manager. The operation is set up on one
 * mesh part with a Fluid output part and the automatic option ALL, and its dirty flag is cleared
 * by hand so it counts as executed without running a mesher. After the conversion the test checks
 * the mode, the children shown under the operation, the volume made from Fluid, the rejected
 * duplicate name, and then the journal and the command log.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.util.actions.SystemAction;

import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.meshing.EVAutomaticModeOption;
import star.meshing.EVManualModeOption;
import star.meshing.EVManualVolume;
import star.meshing.EVManualVolumeManager;
import star.meshing.ExtractVolumeOperation;
import star.meshing.ExtractVolumeOption;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.actions.EVConvertToManualAction;

/** An executed extract volume operation goes to manual mode; its volumes and seed points are made there. */
class ExtractVolumeManualJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);

    @Test
    void convertToManualModeShowsTheVolumesAndNewMakesVolumesAndSeedPoints() throws Exception {
        GeometryPartManager parts = sim.get(GeometryPartManager.class);
        MeshPart block = parts.createObject(MeshPart.class, "Block");
        ExtractVolumeOperation op = (ExtractVolumeOperation) sim.get(MeshOperationManager.class)
                .createExtractVolumeOperation(List.<GeometryPart>of(block));
        MeshOperationPart fluid = parts.createObject(MeshOperationPart.class, "Fluid");
        op.getOutputParts().addObjects(List.of(fluid));
        op.getAutomaticMode().getAutomaticModeOption().setSelected(EVAutomaticModeOption.Type.ALL);
        // The convert action is checked as enabled in this state, with the operation marked clean.
        op.set(MeshOperation.IS_DIRTY, false);

        // Flushing before and after selecting lets the tree build the operation's node and lets
        // the action see the new selection.
        SwingUtilities.invokeAndWait(() -> { });
        spo.getSimulationProcessNode().getSimulationView().selectNode(
                spo.getSimulationProcessNode().getSimulationView().lookupNode(op));
        SwingUtilities.invokeAndWait(() -> { });
        EVConvertToManualAction convert = SystemAction.get(EVConvertToManualAction.class);
        assertTrue(convert.isEnabled());
        convert.performAction();

        EVManualVolumeManager volumes = op.getManualVolumes();
        assertEquals(ExtractVolumeOption.MANUAL, op.getVolumeModeOption().getSelected());
        // After conversion the manual volume manager is the operation's only child.
        assertEquals(List.of(volumes), List.copyOf(op.getChildren()));
        // The converted volume takes the output part's name, holds Fluid as its output part, and
        // has its volume points as its only child, holding one point.
        EVManualVolume converted = volumes.getObject("Fluid");
        assertEquals(List.of(fluid), List.copyOf(converted.getOutputParts().getObjects()));
        assertEquals(List.of(converted.getVolumePoints()), List.copyOf(converted.getChildren()));
        assertEquals(1, converted.getVolumePoints().getChildrenCount());

        // Each manual volume records how it was made: surface mode for Inner, point mode for
        // Outer.
        EVManualVolume inner = volumes.createEVSurfaceModeVolume("Inner");
        assertEquals(EVManualModeOption.SURFACE, inner.getManualModeOption().getSelected());
        EVManualVolume outer = volumes.createEVPointModeVolume("Outer");
        outer.getVolumePoints().createSeedPoint();
        assertEquals(EVManualModeOption.POINT, outer.getManualModeOption().getSelected());
        assertEquals(1, outer.getVolumePoints().getChildrenCount());
        // A second volume named Inner is rejected, so the manager still holds three: Fluid, Inner
        // and Outer.
        assertThrows(IllegalArgumentException.class, () -> volumes.createEVPointModeVolume("Inner"));
        assertEquals(3, volumes.getChildrenCount());

        List<String> journal = NeoJournal.getJournal(sim).getLines();
        assertTrue(journal.stream().anyMatch(l -> l.endsWith(".getObject(\"Extract Volume\")).convertToManualMode();")), journal.toString());
        // The last journal line is still Outer's seed point, so the rejected call added no journal
        // line after it.
        assertTrue(journal.get(journal.size() - 1).endsWith(".getVolumePoints().createSeedPoint();"), journal.toString());
        // The surface-mode volume reached the server with its name and Mode=true.
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("CreateEVManualVolume {Name=Inner, Mode=true}")));
    }
}
