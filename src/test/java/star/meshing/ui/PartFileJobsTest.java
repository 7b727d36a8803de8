/*
 * Tests the file-based part jobs. One test reimports an STL part in place through its replace
 * dialog; the other exports parts to a DBS file through the export dialog. Each test then checks
 * the part tree or the written file, the journal and the server command log. Files are written in
 * a JUnit temporary directory injected into dir, and each test instance opens its own simulation.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openide.util.actions.SystemAction;

import star.base.neo.NeoJournal;
import star.base.neo.NeoProperty;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshPart;
import star.meshing.MeshPartFactory;
import star.meshing.PartImportManager;
import star.meshing.RootDescriptionSource;
import star.meshing.SimulationMeshPartDescriptionSourceManager;
import star.meshing.actions.ExportMeshPartAction;

/** Replacing a part from a file and exporting parts to a file, through the module's dialogs. */
class PartFileJobsTest {

    /**
     * JUnit fills this with a temporary directory for the test, so files written by one test are
     * not seen by another.
     */
    @TempDir
    File dir;

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);

    /** "Replace Part..." with an STL file: OK keeps the part in its place and records the new file and options. */
    @Test
    void okOnTheStlReplaceDialogKeepsThePartAndRecordsTheNewFile() throws Exception {
        File first = Files.write(new File(dir, "duct.stl").toPath(), new byte[84]).toFile();
        // The two files differ in content and name, so the reimport can be recognised by the
        // filename it records.
        File second = Files.write(new File(dir, "duct2.stl").toPath(), "solid duct\n".getBytes()).toFile();
        sim.get(PartImportManager.class).importStlPart(first.toString(), "OneSurfacePerPatch",
                sim.getUnitsManager().getObject("m"), true, 1e-5, false);
        MeshPart duct = (MeshPart) sim.get(GeometryPartManager.class).getObject("duct");
        // A unite operation that takes the part as input lets the test show that the reimport
        // keeps the same object in the operation's inputs.
        MeshOperation op = sim.get(MeshOperationManager.class).createUnitePartsOperation(List.<GeometryPart>of(duct));

        ReimportStlPartDialog dialog = new ReimportStlPartDialog(second, duct);
        dialog.show(spo);
        // As elsewhere, the dialog is shown before onOk.
        dialog.onOk();

        // assertSame proves that the original object survives, rather than a replacement under the
        // same name. The part count stays at 1.
        assertSame(duct, sim.get(GeometryPartManager.class).getObject("duct"));
        assertEquals(1, sim.get(GeometryPartManager.class).getObjects().size());
        assertEquals(List.of(duct), List.copyOf(op.getInputGeometryObjects().getObjects()));
        assertEquals(second.getPath(), duct.getString("filename"));
        assertEquals(true, duct.getProperty("doMergeVertices"));
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.contains(".reimportStlPart(")));
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("ReimportStlPart")));
    }

    /** "Export..." stays off behind the student-version check; the DBS export dialog's OK writes the parts' file. */
    @Test
    void okOnTheDbsExportDialogWritesEachIdsSetOfParts() throws Exception {
        ExportMeshPartAction action = SystemAction.get(ExportMeshPartAction.class);
        // Enabling is requested, yet the action still reads back as disabled.
        action.setEnabled(true);
        assertFalse(action.isEnabled());

        MeshPartFactory factory = sim.get(MeshPartFactory.class);
        Vector<MeshPart> parts = new Vector<>(List.of(factory.createNewBlockPart(sim.get(GeometryPartManager.class)),
                factory.createNewSpherePart(sim.get(GeometryPartManager.class))));
        RootDescriptionSource root = sim.get(SimulationMeshPartDescriptionSourceManager.class).getRootDescriptionSource();
        File file = new File(dir, "parts.dbs");
        // The same file is exported twice. The query below must still return only ids 1 and 2, so
        // a second export adds no further ids.
        for (int i = 0; i < 2; i++) {
            ExportDbsPartDialog dialog = new ExportDbsPartDialog(file, parts, root);
            dialog.show(spo);
            dialog.onOk();
        }

        List<String> written = Files.readAllLines(file.toPath());
        assertTrue(written.containsAll(List.of("dbsid=1", "dbsid=2", "part=Block", "part=Sphere")), written.toString());
        // QueryDbsFile takes the path as its filename argument and returns the ids found in the
        // file.
        NeoProperty args = new NeoProperty();
        args.put("filename", file.getPath());
        assertEquals(List.of(1, 2), sim.execute("QueryDbsFile", args).getVector("ids"));
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.contains(".exportDbsPartDescriptions(")));
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("ExportDbsPartDescriptions")));
    }
}
