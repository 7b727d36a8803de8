/*
 * Runs a surface repair session over parts A and B, whose surfaces are made per test by surface().
 * Starting the dialog creates the repair widget and a scene panel. The edit pane then moves whole
 * surfaces between surfaces and parts, chosen by tree selection and its radio modes, and renames
 * them into a new surface. The create pane adds a part, and closing the panel stops the widget and
 * journals the stop. A second test covers extract and deform, which are called directly on the
 * part and the action manager.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Vector;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;

import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.meshing.FindComponent;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;
import star.meshing.MeshPartDescriptionSource;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.RootDescriptionSource;
import star.vis.Scene;

/** A surface repair session on a part moves its patches between surfaces and makes a part; deform and extract. */
class SurfaceRepairJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);
    /**
     * Both parts start with no surfaces, so only the surfaces a test makes exist.
     */
    private final MeshPart a = sim.get(GeometryPartManager.class).createObject(MeshPart.class, "A");

    private final MeshPart b = sim.get(GeometryPartManager.class).createObject(MeshPart.class, "B");

    /**
     * Shortcut that makes the surface on part A.
     */
    private PartSurface surface(String name, Integer... patches) {
        return surface(a, name, patches);
    }

    private static PartSurface surface(MeshPart part, String name, Integer... patches) {
        PartSurface s = part.getPartSurfaceManager().createObject(PartSurface.class, name);
        s.set("Patches", new Vector<>(List.of(patches)));
        return s;
    }

    /**
     * Replaces the tree selection with just this object's node, which is what the edit pane acts
     * on.
     */
    private void pick(Object o) {
        spo.setSelectedNodes(new Node[] {StarBeanNode.getNode(spo.getSimulationProcessNode(), o)});
    }

    @Test
    void repairSessionMovesPatchesMakesSurfacesAndAPartThenStops() {
        PartSurface faces = surface("Faces", 1, 2, 3);
        PartSurface inlet = surface("Inlet", 4);
        PartSurface pair = surface(b, "Pair", 1, 2);
        // The anonymous subclass adds ok(), which calls the inherited processResult(LBL_OK) the
        // way pressing the OK button would.
        var start = new StartPartSurfaceMeshRepairDialog(List.<GeometryPart>of(a, b), (MeshPartDescriptionSource) null, null) {
            void ok() {
                processResult(LBL_OK);
            }
        };
        start.show(spo);
        start.ok();
        // sim.has returns the widget while a session runs and null after it stops, as checked at
        // the end.
        PartSurfaceMeshWidget widget = sim.has(PartSurfaceMeshWidget.class);
        assertEquals(List.of(a, b), widget.getActiveParts());
        // The session's panel is taken from the first scene in the manager.
        Scene scene = sim.getSceneManager().getObjects().iterator().next();
        PartSurfaceMeshRepairPanel panel = (PartSurfaceMeshRepairPanel) scene.getWidgetPanel();
        SurfaceMeshWidgetPartSurfaceEditPanel edit = panel.getPartSurfaceEditPane();
        // In contact mode, the modify action is disabled while nothing is picked.
        edit._contactRadio.doClick();
        assertFalse(edit._modifyButton3.getAction().isEnabled(), "no faces picked");

        // With Inlet picked and Faces as the target in specify-part mode, Inlet's patch 4 joins
        // Faces and the emptied Inlet is removed.
        pick(inlet);
        edit._boundarySpecifyPartRadio.doClick();
        edit.selectPartSurface(faces);
        edit.modifyCurrentSurface();
        assertEquals(List.of(1, 2, 3, 4), faces.getVector("Patches"));
        assertNull(a.getPartSurfaceManager().getObject("Inlet"));

        // B's Pair holds 1,2, but they arrive as 5,6, so the numbers do not clash with Faces' own
        // 1,2. B is left with no surfaces, and the triangle counts follow the patches.
        pick(pair);
        edit.modifyCurrentSurface();
        assertEquals(List.of(1, 2, 3, 4, 5, 6), faces.getVector("Patches"));
        assertTrue(b.getPartSurfaces().isEmpty());
        assertEquals(6, a.getTriangleCount());
        assertEquals(0, b.getTriangleCount());

        // Maintain-part mode with a new name moves all of Faces into "Wall", so Wall is the only
        // surface left on A.
        pick(faces);
        edit._boundaryMaintainPartRadio.doClick();
        edit._newBoundaryName.setText("Wall");
        edit.modifyCurrentSurface();
        assertEquals(List.of("Wall"), a.getPartSurfaceManager().getObjects().stream()
                .map(PartSurface::getPresentationName).toList());

        // The Create button is found by its label, and the new part joins the session, taking the
        // active parts from 2 to 3.
        FindComponent.find(panel.getPartCreateEditPane(), JButton.class,
                b -> SurfaceMeshWidgetPartCreatePanel.CREATE.equals(b.getText())).doClick();
        assertTrue(sim.get(GeometryPartManager.class).has("New Repair Part"));
        assertEquals(3, widget.getActiveParts().size());

        // Closing stops the session: the widget is gone and stop() is the last journal line.
        panel.onClose();
        assertNull(sim.has(PartSurfaceMeshWidget.class));
        List<String> journal = NeoJournal.getJournal(sim).getLines();
        assertTrue(journal.stream().anyMatch(l -> l.contains(".modifyFaceToNewPartSurfaceInSamePart(\"Wall\"")));
        assertTrue(journal.get(journal.size() - 1).endsWith(".stop();"), journal.toString());
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("StopSurfaceMeshWidget")));
    }

    @Test
    void extractMakesAPartWithTheSurfacesAndDeformNamesItsFieldFunction() {
        surface("Faces", 1, 2);
        // Extract is enabled for a list holding A, and disabled for an empty list, as checked
        // last.
        assertTrue(a.shouldEnableExtractFVRepAction(List.of(a)));
        RootDescriptionSource root = RootDescriptionSource.getRootDescriptionSource(sim);
        a.extractFVRep(List.of(a), root);
        // The extracted part is named "A 2" and carries A's surfaces with the same patches.
        MeshPart extracted = (MeshPart) sim.get(GeometryPartManager.class).getObject("A 2");
        assertEquals(List.of(1, 2), extracted.getPartSurfaceManager().getObject("Faces").getVector("Patches"));
        // Deform records the root source's object key as the part's DeformTarget.
        sim.get(MeshActionManager.class).deformSurfaceMesh(List.of(a), root, null);
        assertEquals(root.getObjectKey(), a.getProperty("DeformTarget"));
        assertFalse(a.shouldEnableExtractFVRepAction(List.of()));
    }
}
