/*
 * Runs mesh-part edit actions and dialogs against a fresh simulation and checks the part tree,
 * patch lists, triangle counts and the records each job leaves. Each test starts from two parts
 * made by the shared helper: Block, whose Faces surface later reads patches 1, 2, 3, 7, 8, and
 * Sphere, with 10, 11. Actions go through run with the open process object. Results are read back
 * through the part, surface and curve managers, while the journal and the server command log
 * confirm each job was recorded. Steps inside a test are chained, so later assertions depend on
 * names such as Block 2 and Faces 2 made by earlier steps.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static star.meshing.ui.PartSurfaceEditJobsTest.find;
import static star.meshing.ui.PartSurfaceEditJobsTest.names;
import static star.meshing.ui.PartSurfaceEditJobsTest.part;
import static star.meshing.ui.PartSurfaceEditJobsTest.patches;
import static star.meshing.ui.PartSurfaceEditJobsTest.run;

import java.util.List;
import java.util.Vector;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import star.base.neo.NeoErrorManager;
import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartCurve;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.SimulationPanel;
import star.meshing.CadPart;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;
import star.meshing.MeshPartFactory;
import star.meshing.SimulationMeshPartDescriptionSourceManager;
import star.meshing.actions.CombineMeshPartCurvesAction;
import star.meshing.actions.CombineMeshPartsAction;
import star.meshing.actions.ConvertPartToShellAction;
import star.meshing.actions.MeshPartStatisticsAction;
import star.meshing.actions.MeshPartsValidityAction;
import star.meshing.actions.DeleteEmptyPartCurvesAction;
import star.meshing.actions.SplitNonContiguousMeshPartsAction;
import star.meshing.actions.SplitNonContiguousPartCurvesAction;
import star.meshing.actions.SplitPartCurvesAtJunctionsAction;
import star.meshing.actions.UnitePartsAction;
import star.meshing.actions.UpdatePartsAction;

/** Combine, split, convert, statistics and validity of parts; curve edits and booleans on the same parts. */
class PartEditJobsTest {

    /**
     * JUnit Jupiter builds a new instance for each test method, so every test gets its own
     * simulation. The fields initialise top to bottom, so the manager and both parts come from
     * that simulation.
     */
    final Simulation sim = HostWindow.createSimulation();
    final SimulationProcessObject spo = HostWindow.open(sim);
    final GeometryPartManager parts = sim.get(GeometryPartManager.class);
    /**
     * The patch ids form two groups, 1, 2, 3 and 7, 8, which the non-contiguous split below
     * expects to separate into two parts.
     */
    final MeshPart block = part(sim, "Block", 1, 2, 3, 7, 8);
    final MeshPart sphere = part(sim, "Sphere", 10, 11);

    /**
     * Server-side command log, searched for command names such as ConvertPartToShell.
     */
    private List<String> log() {
        return sim.getServer().getCommandLog();
    }

    /**
     * Client journal lines, searched for the recorded calls such as .combineMeshParts(.
     */
    private List<String> journal() {
        return NeoJournal.getJournal(sim).getLines();
    }

    @Test
    void partsAreSplitCombinedConvertedAndCounted() {
        // The split keeps 1, 2, 3 in Block and moves 7, 8 into a new part named Block 2. Block's
        // triangle count drops to 3.
        run(spo, SplitNonContiguousMeshPartsAction.class, block);
        MeshPart block2 = (MeshPart) parts.getObject("Block 2");
        assertEquals(List.of(1, 2, 3), patches(block.getPartSurfaceManager().getObject("Faces")));
        assertEquals(List.of(7, 8), patches(block2.getPartSurfaceManager().getObject("Faces")));
        assertEquals(3, block.getTriangleCount());

        // The combine absorbs Sphere into the first listed part. Sphere leaves the part list, and
        // its faces arrive in Block 2 as Faces 2, the name clash being settled by a numeric
        // suffix.
        run(spo, CombineMeshPartsAction.class, block2, sphere);
        assertEquals(List.of("Block", "Block 2"), names(parts.getObjects()));
        assertEquals(List.of("Faces", "Faces 2"), names(block2.getPartSurfaces()));
        assertTrue(journal().stream().anyMatch(l -> l.contains(".combineMeshParts(")));

        // Moving patch 8 into a new surface, Cut, leaves Block 2 with three surfaces for the
        // topology split to separate.
        PartSurface cut = (PartSurface) block2.splitPartSurfaceByPatch(block2.getPartSurfaceManager().getObject("Faces"),
                List.of(8), "Cut", sim);
        // As with the other dialogs here, it is shown before onOk. The split replaces Block 2 with
        // one part per surface, each named after its surface, and the Cut part holds the very same
        // surface object.
        SplitPartsBySurfaceTopologyDialog topology = new SplitPartsBySurfaceTopologyDialog(List.of(block2));
        topology.show(spo);
        topology.onOk();
        assertEquals(List.of("Block", "Faces", "Faces 2", "Cut"), names(parts.getObjects()));
        assertEquals(List.of(cut), List.copyOf(((MeshPart) parts.getObject("Cut")).getPartSurfaces()));

        run(spo, ConvertPartToShellAction.class, block);
        assertTrue(block.isShell());
        run(spo, MeshPartStatisticsAction.class, block);
        assertTrue(journal().stream().anyMatch(l -> l.contains(".getPartStatistics(")));
        // getPartStatistics takes a Vector of parts. Block holds 3 triangles, so for a
        // TriangleCount of 5 the Faces 2 part must add 2.
        Vector<GeometryPart> counted = new Vector<>(List.of(block, parts.getObject("Faces 2")));
        assertEquals(5, sim.get(SimulationMeshPartDescriptionSourceManager.class).getRootDescriptionSource()
                .getPartStatistics(counted).getInt("TriangleCount"));
        assertTrue(log().stream().anyMatch(l -> l.contains("ConvertPartToShell")));

        CadPart cad = parts.createObject(CadPart.class, "Cad");
        // Marking the CAD part dirty gives the update action work to do; afterwards needsUpdate
        // reads false.
        cad.set(CadPart.IS_DIRTY, true);
        run(spo, UpdatePartsAction.class, cad);
        assertFalse(cad.needsUpdate());
        assertTrue(journal().stream().anyMatch(l -> l.contains(".updateParts(")));
    }

    @Test
    void combiningShapePartsMadeApartKeepsTheirPatchIdsUnique() {
        MeshPartFactory factory = sim.get(MeshPartFactory.class);
        // The box and the sphere are made separately by the factory, so their patch ids are not
        // coordinated.
        MeshPart box = factory.createNewBlockPart(parts);
        MeshPart ball = factory.createNewSpherePart(parts);
        assertEquals(6, box.getTriangleCount());
        run(spo, CombineMeshPartsAction.class, box, ball);
        // After the combine, the sphere's surface arrives as Faces 2 with patch 7, an id not taken
        // from the box, and the box stays manifold.
        assertEquals(List.of(7), patches(box.getPartSurfaceManager().getObject("Faces 2")));
        assertTrue(box.isManifold());
    }

    @Test
    void curvesAndPointsAreComputedSplitCombinedAndDeleted() {
        // update loads the panel from the process object before onApply creates the curves. Here
        // that is one curve, Faces, carrying all five of Block's patches, and the log must show
        // the sharp-angle option with remarkExistingEdges=true.
        SimulationPanel curves = new CreatePartCurvesDialog(block).createPanel();
        curves.update(spo);
        curves.onApply();
        PartCurve curve = block.getPartCurveManager().getObject("Faces");
        assertEquals(List.of(1, 2, 3, 7, 8), curve.getVector("Patches"));
        assertTrue(log().stream().anyMatch(l -> l.contains("CreatePartCurvesOnPartSurfaces")
                && l.contains("sharpAngle") && l.contains("remarkExistingEdges=true")));

        // The split moves patches 7, 8 into a new curve, Faces 2. Splitting that curve at
        // junctions then adds Faces 2 2.
        run(spo, SplitNonContiguousPartCurvesAction.class, curve);
        PartCurve curve2 = block.getPartCurveManager().getObject("Faces 2");
        assertEquals(List.of(7, 8), curve2.getVector("Patches"));
        run(spo, SplitPartCurvesAtJunctionsAction.class, curve2);
        assertEquals(List.of("Faces", "Faces 2", "Faces 2 2"), names(block.getPartCurves()));
        // The combine merges the second curve into the first. Faces then lists 1, 2, 3, 7, so at
        // this point Faces 2 held only 7, while 8 had gone to Faces 2 2.
        run(spo, CombineMeshPartCurvesAction.class, curve, curve2);
        assertEquals(List.of(1, 2, 3, 7), curve.getVector("Patches"));
        assertEquals(List.of("Faces", "Faces 2 2"), names(block.getPartCurves()));

        SimulationPanel points = new ComputePartPointsDialog(block).createPanel();
        points.update(spo);
        // Index 1 is selected in the panel's first JList before applying. The resulting point set,
        // Faces, carries 1, 2, 3, 7, the same as curve Faces.
        find(points, JList.class).get(0).setSelectedIndex(1);
        points.onApply();
        assertEquals(List.of(1, 2, 3, 7), block.getPartPointManager().getObject("Faces").getVector("Patches"));
        assertTrue(journal().stream().anyMatch(l -> l.contains(".createPartPointsOnPartSurfacesAndCurves(")));

        // The added curve is the only empty one, so the delete action removes just it and the
        // curve list returns to what it was.
        block.getPartCurveManager().createEmptyPartCurve("Empty");
        run(spo, DeleteEmptyPartCurvesAction.class, block);
        assertEquals(List.of("Faces", "Faces 2 2"), names(block.getPartCurves()));
    }

    @Test
    void booleansLeaveTheirOutputPartAndImprintRecordsItsTolerance() {
        // Unite keeps both input parts and adds a new part named Unite. Sphere's patches 10, 11
        // land in its second surface, Faces 2.
        run(spo, UnitePartsAction.class, block, sphere);
        MeshPart unite = (MeshPart) parts.getObject("Unite");
        assertEquals(List.of("Faces", "Faces 2"), names(unite.getPartSurfaces()));
        assertEquals(List.of(10, 11), patches(unite.getPartSurfaceManager().getObject("Faces 2")));
        assertEquals(List.of("Block", "Sphere", "Unite"), names(parts.getObjects()));

        MeshActionManager mam = sim.get(MeshActionManager.class);
        // Subtracting with Block as the target removes Sphere from the part list but keeps Block.
        // The new Subtract part carries Block's five patches.
        MeshPart subtract = mam.subtractParts(List.of(block, sphere), block, BooleanModeDialog.CAD);
        assertEquals(List.of("Block", "Unite", "Subtract"), names(parts.getObjects()));
        assertEquals(List.of(1, 2, 3, 7, 8), patches(subtract.getPartSurfaceManager().getObject("Faces")));
        // The imprint stores the given tolerance, 0.5, on the Unite part as ImprintTolerance.
        mam.imprintDiscreteParts(List.of(block, unite), BooleanModeDialog.DISCRETE, 0.5);
        assertEquals(0.5, unite.getDouble("ImprintTolerance"));
        assertTrue(journal().stream().anyMatch(l -> l.contains(".uniteParts(")));
        // The subtract command appears in the log marked (wait).
        assertTrue(log().stream().anyMatch(l -> l.contains("(wait)") && l.contains("Operation=SubtractParts")));
    }

    @Test
    void validityAndManifoldChecksFindEmptyAndSharedSurfacesAndCombineNeedsTwoParts() {
        // With a single part the combine does nothing: the part list is unchanged and no
        // CombineMeshParts command reaches the log.
        run(spo, CombineMeshPartsAction.class, block);
        assertEquals(List.of("Block", "Sphere"), names(parts.getObjects()));
        assertFalse(log().stream().anyMatch(l -> l.contains("CombineMeshParts")));

        // The notification count before the first validity run shows that a closed, manifold Block
        // adds no notification.
        int reported = NeoErrorManager.getSingleton().getNotified().size();
        run(spo, MeshPartsValidityAction.class, block, sphere);
        assertEquals(reported, NeoErrorManager.getSingleton().getNotified().size());
        assertTrue(block.isClosed() && block.isManifold());
        // An empty surface makes the validity check notify an error naming both the part and the
        // surface.
        block.getPartSurfaceManager().createEmptyPartSurface("Empty");
        run(spo, MeshPartsValidityAction.class, block, sphere);
        List<Throwable> notified = NeoErrorManager.getSingleton().getNotified();
        assertTrue(notified.get(notified.size() - 1).getMessage().contains("Block: part surface Empty is empty"));
        // Giving the new surface patch 3, which Faces already holds, makes Block non-manifold.
        block.getPartSurfaceManager().getObject("Empty").set("Patches", new Vector<>(List.of(3)));
        assertFalse(block.isManifold());
    }
}
