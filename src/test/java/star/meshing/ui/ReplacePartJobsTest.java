package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshPart;
import star.meshing.PartImportManager;

/** J3: "Replace Part..." with an STL file: OK keeps the part in its place and records the new file and options. */
class ReplacePartJobsTest {

    @TempDir
    File dir;

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);

    @Test
    void okOnTheStlReplaceDialogKeepsThePartAndRecordsTheNewFile() throws Exception {
        File first = Files.write(new File(dir, "duct.stl").toPath(), new byte[84]).toFile();
        File second = Files.write(new File(dir, "duct2.stl").toPath(), "solid duct\n".getBytes()).toFile();
        sim.get(PartImportManager.class).importStlPart(first.toString(), "OneSurfacePerPatch",
                sim.getUnitsManager().getObject("m"), true, 1e-5, false);
        MeshPart duct = (MeshPart) sim.get(GeometryPartManager.class).getObject("duct");
        MeshOperation op = sim.get(MeshOperationManager.class).createUnitePartsOperation(List.<GeometryPart>of(duct));

        ReimportStlPartDialog dialog = new ReimportStlPartDialog(second, duct);
        dialog.show(spo);
        dialog.onOk();

        assertSame(duct, sim.get(GeometryPartManager.class).getObject("duct"));
        assertEquals(1, sim.get(GeometryPartManager.class).getObjects().size());
        assertEquals(List.of(duct), List.copyOf(op.getInputGeometryObjects().getObjects()));
        assertEquals(second.getPath(), duct.getString("filename"));
        assertEquals(true, duct.getProperty("doMergeVertices"));
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.contains(".reimportStlPart(")));
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("ReimportStlPart")));
    }
}
