/*
 * Tests importing surface files through ImportSurfaceAction and ReimportPartAction, on a fresh
 * simulation per test, with files written into a JUnit temporary directory. importWithPanel stands
 * in for the import dialog's OK: it asks the action for the importers of the first file, treats
 * the first one as a panel importer, and imports all files through that panel. Failures are read
 * from the error manager's list of notified throwables, newest last. The tests cover STL import
 * into mesh parts, file chooser filters, refusal messages and the tessellation settings a CAD
 * import keeps.
 */
package star.meshing.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openide.util.actions.SystemAction;

import star.base.neo.NeoErrorManager;
import star.base.neo.NeoJournal;
import star.common.GeometryPartManager;
import star.common.ImportManager.ImporterWithPanel;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.AbstractImportPanel;
import star.coremodule.ui.BasicDialog;
import star.meshing.CadPart;
import star.meshing.CadPartEdgeOption;
import star.meshing.MeshPart;
import star.meshing.PartImportManager;
import star.meshing.TessellationDensityOption;
import star.meshing.ui.ReimportStlPartDialog;

/** Files chosen in "Import Surface Mesh..." open the importer's panel, whose OK makes one part per file. */
class ImportPartJobsTest {

    /**
     * JUnit creates and removes this directory for each test; file writes into it.
     */
    @TempDir
    File dir;

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);
    private final ImportSurfaceAction action = SystemAction.get(ImportSurfaceAction.class);

    private File file(String name, byte[] content) throws Exception {
        return Files.write(new File(dir, name).toPath(), content).toFile();
    }

    /** What the import dialog's OK does: the chosen importer's panel imports the files. */
    private void importWithPanel(File... files) {
        // Uses the first importer for the first file for all files, and the cast fails the test if
        // that importer has no panel.
        ImporterWithPanel importer = (ImporterWithPanel) action.getImportersForFile(spo, files[0]).get(0);
        AbstractImportPanel panel = importer.getImporterPanel(spo, files);
        panel.doImport();
    }

    private String lastError() {
        List<Throwable> errors = NeoErrorManager.getSingleton().getNotified();
        // Returns the message of the newest notified throwable.
        return errors.get(errors.size() - 1).getMessage();
    }

    @Test
    void importingTwoStlFilesMakesOneMeshPartPerFileWithTheUnitsPassed() throws Exception {
        // An ASCII STL with one empty solid and a byte-array file are imported together; each file
        // name without its extension becomes a part name.
        File ascii = file("wing.stl", "solid wing\nendsolid wing\n".getBytes());
        File binary = file("body.stl", new byte[84]);
        importWithPanel(ascii, binary);

        GeometryPartManager parts = sim.get(GeometryPartManager.class);
        MeshPart wing = assertInstanceOf(MeshPart.class, parts.getObject("wing"));
        assertInstanceOf(MeshPart.class, parts.getObject("body"));
        assertEquals(ascii.toString(), wing.getString("filename"));
        // The part's units property must hold the key of the m unit.
        assertEquals(sim.getUnitsManager().getObject("m").getObjectKey(), wing.getProperty("units"));
        assertFalse(wing.getPartSurfaceManager().getObject("Default").getVector("Patches").isEmpty());
        // The import must show up both as a journal line and as a server command.
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.contains(".importStlParts(")));
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("ImportStlParts")));

        PartImportManager importer = sim.get(PartImportManager.class);
        // Both files end in .stl, so isBinarySTLFile has to tell them apart by what they contain.
        assertFalse(importer.isBinarySTLFile(ascii.toString()));
        assertTrue(importer.isBinarySTLFile(binary.toString()));

        // Choosing a file records it under its absolute path with the recent-surface-import
        // action.
        action.fileSelected(ascii);
        assertTrue(Stream.of(SystemAction.get(RecentSurfaceImportAction.class).getTypes())
                .anyMatch(t -> t.getName().equals(ascii.getAbsolutePath())));
    }

    @Test
    void allImportableFilesAcceptsEveryListedExtensionAndReplacePartOpensOnIt() throws Exception {
        // Single-byte files are enough here, because the filters below are tested only on names.
        File step = file("box.stp", new byte[1]), nastran = file("wing.nas", new byte[1]);
        assertTrue(action.createFileChooser().getFileFilter().accept(step));
        // The reimport filter, described as all importable files, accepts .nas, .neu and .bdf but
        // refuses .stp, which the import action's filter does accept.
        FileFilter all = SystemAction.get(ReimportPartAction.class).createFileChooser().getFileFilter();
        assertTrue(all.getDescription().startsWith("All Importable files"), all.getDescription());
        assertTrue(all.accept(nastran) && all.accept(file("x.neu", new byte[1])));
        assertTrue(all.accept(file("x.bdf", new byte[1])));
        assertFalse(all.accept(step));
        // An upper-case extension must still find an importer, and choosing that file for reimport
        // opens the STL reimport dialog.
        File upper = file("BODY.STL", new byte[84]);
        assertFalse(action.getImportersForFile(spo, upper).isEmpty());
        SystemAction.get(ReimportPartAction.class).fileSelected(upper);
        assertInstanceOf(ReimportStlPartDialog.class, BasicDialog.getLastShown());
    }

    @Test
    void unknownExtensionMixedTypesAndMissingFilesAreRefusedWithTheModulesMessages() throws Exception {
        // An unknown extension is refused with the module's message, matched word for word,
        // including its double space.
        action.fileSelected(file("notes.xyz", new byte[1]));
        assertEquals("Surface file import unsuccessful.  Unrecognized file extension.", lastError());

        // An STL and an IGES file chosen together are refused as mixed types.
        action.fileSelected(new File[] {file("a.stl", new byte[84]), file("b.igs", new byte[1])});
        assertEquals("Multiple files may only be imported simultaneously if they are of the same type", lastError());

        // For a file that was never written, the error names it and no part is made.
        importWithPanel(new File(dir, "gone.nas"));
        assertTrue(lastError().contains("gone.nas"), lastError());
        assertTrue(sim.get(GeometryPartManager.class).getObjects().isEmpty());
    }

    @Test
    void anImportedCadPartKeepsTheImportsTessellationSettingsForReTessellation() throws Exception {
        // A one-byte .igs file makes a CAD part named housing, which must keep a sharp edge angle
        // of 30, medium density and the sharp-edges option.
        importWithPanel(file("housing.igs", new byte[1]));
        CadPart part = (CadPart) sim.get(GeometryPartManager.class).getObject("housing");
        assertEquals(30.0, part.getSharpEdgeAngle());
        assertEquals(TessellationDensityOption.Type.MEDIUM, part.getTessellationDensityOption().getSelectedElement());
        assertEquals(CadPartEdgeOption.Type.SHARP_EDGES, part.getCadPartEdgeOption().getSelectedElement());
    }
}
