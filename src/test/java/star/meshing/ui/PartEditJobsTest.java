package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static star.meshing.ui.PartSurfaceEditJobsTest.names;
import static star.meshing.ui.PartSurfaceEditJobsTest.part;
import static star.meshing.ui.PartSurfaceEditJobsTest.patches;
import static star.meshing.ui.PartSurfaceEditJobsTest.run;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import star.base.neo.NeoErrorManager;
import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.meshing.CadPart;
import star.meshing.MeshPart;
import star.meshing.SimulationMeshPartDescriptionSourceManager;
import star.meshing.actions.CombineMeshPartsAction;
import star.meshing.actions.ConvertPartToShellAction;
import star.meshing.actions.MeshPartStatisticsAction;
import star.meshing.actions.MeshPartsValidityAction;
import star.meshing.actions.SplitNonContiguousMeshPartsAction;
import star.meshing.actions.UpdatePartsAction;

/** J17: combine, split, convert, statistics and validity of parts; J16 and J14 on the same parts. */
class PartEditJobsTest {

    final Simulation sim = HostWindow.createSimulation();
    final SimulationProcessObject spo = HostWindow.open(sim);
    final GeometryPartManager parts = sim.get(GeometryPartManager.class);
    final MeshPart block = part(sim, "Block", 1, 2, 3, 7, 8);
    final MeshPart sphere = part(sim, "Sphere", 10, 11);

    private List<String> log() {
        return sim.getServer().getCommandLog();
    }

    private List<String> journal() {
        return NeoJournal.getJournal(sim).getLines();
    }

    @Test
    void partsAreSplitCombinedConvertedAndCounted() {
        run(spo, SplitNonContiguousMeshPartsAction.class, block);
        MeshPart block2 = (MeshPart) parts.getObject("Block 2");
        assertEquals(List.of(1, 2, 3), patches(block.getPartSurfaceManager().getObject("Faces")));
        assertEquals(List.of(7, 8), patches(block2.getPartSurfaceManager().getObject("Faces")));

        run(spo, CombineMeshPartsAction.class, block2, sphere);
        assertEquals(List.of("Block", "Block 2"), names(parts.getObjects()));
        assertEquals(List.of("Faces", "Faces 2"), names(block2.getPartSurfaces()));
        assertTrue(journal().stream().anyMatch(l -> l.contains(".combineMeshParts(")));

        PartSurface cut = (PartSurface) block2.splitPartSurfaceByPatch(block2.getPartSurfaceManager().getObject("Faces"),
                List.of(8), "Cut", sim);
        SplitPartsBySurfaceTopologyDialog topology = new SplitPartsBySurfaceTopologyDialog(List.of(block2));
        topology.show(spo);
        topology.onOk();
        assertEquals(List.of("Block", "Faces", "Faces 2", "Cut"), names(parts.getObjects()));
        assertEquals(List.of(cut), List.copyOf(((MeshPart) parts.getObject("Cut")).getPartSurfaces()));

        run(spo, ConvertPartToShellAction.class, block);
        assertTrue(block.isShell());
        run(spo, MeshPartStatisticsAction.class, block);
        assertTrue(journal().stream().anyMatch(l -> l.contains(".getPartStatistics(")));
        Vector<GeometryPart> counted = new Vector<>(List.of(block, parts.getObject("Faces 2")));
        assertEquals(5, sim.get(SimulationMeshPartDescriptionSourceManager.class).getRootDescriptionSource()
                .getPartStatistics(counted).getInt("TriangleCount"));
        assertTrue(log().stream().anyMatch(l -> l.contains("ConvertPartToShell")));

        CadPart cad = parts.createObject(CadPart.class, "Cad");
        cad.set(CadPart.IS_DIRTY, true);
        run(spo, UpdatePartsAction.class, cad);
        assertFalse(cad.needsUpdate());
        assertTrue(journal().stream().anyMatch(l -> l.contains(".updateParts(")));
    }

    @Test
    void validityCheckReportsEmptySurfacesAndCombineNeedsTwoParts() {
        run(spo, CombineMeshPartsAction.class, block);
        assertEquals(List.of("Block", "Sphere"), names(parts.getObjects()));
        assertFalse(log().stream().anyMatch(l -> l.contains("CombineMeshParts")));

        int reported = NeoErrorManager.getSingleton().getNotified().size();
        run(spo, MeshPartsValidityAction.class, block, sphere);
        assertEquals(reported, NeoErrorManager.getSingleton().getNotified().size());
        block.getPartSurfaceManager().createEmptyPartSurface("Empty");
        run(spo, MeshPartsValidityAction.class, block, sphere);
        List<Throwable> notified = NeoErrorManager.getSingleton().getNotified();
        assertTrue(notified.get(notified.size() - 1).getMessage().contains("Block: part surface Empty is empty"));
    }
}
