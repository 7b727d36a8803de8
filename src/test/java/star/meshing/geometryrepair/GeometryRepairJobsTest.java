/*
 * Drives a whole geometry repair session on one CAD part whose two surfaces both list patch 3. It
 * goes from the start dialog to the widget and its panel, then through the widget's diagnostics,
 * select, display and repair controllers, and checks each step in the face pick list, the
 * surfaces' Patches vectors, the journal and the server command log. The steps must run in this
 * order: accepting the dialog creates the widget and panel, Execute fills the error counts, the
 * tree selection feeds hide and show, and the repair feeds undo and redo.
 */
package star.meshing.geometryrepair;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;

import star.base.neo.DoubleVector;
import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.meshing.CadPart;
import star.meshing.FindComponent;
import star.meshing.geometryrepair.ui.PartGeometryRepairPanel;
import star.meshing.geometryrepair.ui.StartPartGeometryRepairDialog;

/** A CAD repair session finds the face two surfaces claim, selects, repairs, undoes and redoes, then stops. */
class GeometryRepairJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);
    /**
     * Field initializers run in textual order, so cad has to exist before faces and side, whose
     * initializers call surface() on it.
     */
    private final CadPart cad = sim.get(GeometryPartManager.class).createObject(CadPart.class, "Cad");
    private final PartSurface faces = surface("Faces", 1, 2, 3);
    private final PartSurface side = surface("Side", 3, 4);

    /**
     * Creates a named surface on cad and stores the given patch ids as its Patches vector; with
     * faces holding 1, 2, 3 and side 3, 4, patch 3 belongs to both.
     */
    private PartSurface surface(String name, Integer... patches) {
        PartSurface s = cad.getPartSurfaceManager().createObject(PartSurface.class, name);
        s.set("Patches", new Vector<>(List.of(patches)));
        return s;
    }

    @Test
    void repairSessionDiagnosesSelectsRepairsUndoesAndStops() throws Exception {
        // This box is what the select controller's bounds are compared against once the faces are
        // selected and hidden.
        cad.set("BoundingBox", new DoubleVector(new double[] {0, 0, 0, 1, 2, 3}));
        // The anonymous subclass adds ok(), which passes the OK label to processResult, so the
        // test can accept the dialog without a click.
        var start = new StartPartGeometryRepairDialog(List.<GeometryPart>of(cad), null) {
            void ok() {
                processResult(LBL_OK);
            }
        };
        start.show(spo);
        start.ok();
        // Accepting the dialog registers the widget on the simulation; the same has() call returns
        // null once the session is stopped.
        PartGeometryRepairWidget widget = sim.has(PartGeometryRepairWidget.class);
        // The panel is read from the first scene's widget panel, so this relies on the session's
        // start having put the repair panel there.
        PartGeometryRepairPanel panel = (PartGeometryRepairPanel) sim.getSceneManager().getObjects().iterator().next()
                .getWidgetPanel();
        // Each patch of the part appears once as "Cad:<id>": the lists 1, 2, 3 and 3, 4 give four
        // entries, not five.
        assertEquals(List.of("Cad:1", "Cad:2", "Cad:3", "Cad:4"), widget.getFacePickList());
        // a view keeps its row count from the summary model's events
        JTable summary = FindComponent.find(panel, JTable.class, t -> true);
        // A one-element array lets the listener change the count. An insert of rows 2..4 adds 4 -
        // 2 + 1 = 3; an event whose last row is Integer.MAX_VALUE, which marks a whole-table
        // change, resets the count to the table's current row count; any other event leaves it as
        // it is.
        int[] viewRows = {summary.getRowCount()};
        summary.getModel().addTableModelListener(e -> viewRows[0] += e.getType() == TableModelEvent.INSERT
                ? e.getLastRow() - e.getFirstRow() + 1
                : e.getLastRow() == Integer.MAX_VALUE ? summary.getRowCount() - viewRows[0] : 0);

        FindComponent.find(panel, JButton.class, b -> "Execute".equals(b.getText())).doClick();
        // An empty task finishes only after every event queued before it has run, so the summary
        // is rebuilt before the counts are compared.
        java.awt.EventQueue.invokeAndWait(() -> { }); // the error counts refresh the summary on the EDT
        // Had the rebuild been sent as insert events for rows already counted, viewRows would end
        // up above the row count.
        assertEquals(summary.getRowCount(), viewRows[0], "the rebuilt summary is not announced as more rows");
        GeometryRepairWidgetThresholdBase overlap = widget.getDiagnosticsController().getOptions()
                .getThresholdDiagnosticsManager().getThresholdObject(GeometryRepairWidgetThresholdManager.THRESHOLD4);
        // One error is counted by the threshold under THRESHOLD4, matching the one patch the two
        // surfaces share.
        assertEquals(1, overlap.getThresholdCount());

        GeometryRepairWidgetSelectController select = widget.getSelectController();
        assertEquals(0, select.getSelectedBounds().length);
        // the faces of the surface selected in the tree are the picks
        spo.setSelectedNodes(new Node[] {StarBeanNode.getNode(spo.getSimulationProcessNode(), faces)});
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.endsWith(".setSelectedFace(3, "
                + cad.getObjectKey().getId() + ", true);")));
        // Hiding the selected faces 1, 2 and 3 leaves only 4 in the pick list, and the selection
        // bounds now equal the part's bounding box.
        widget.getDisplayController().hideSelectedFaces();
        assertEquals(List.of("Cad:4"), widget.getFacePickList());
        assertArrayEquals(new double[] {0, 0, 0, 1, 2, 3}, select.getSelectedBounds());
        // After selecting the threshold's faces, showing the selected faces leaves just Cad:3, the
        // shared patch, in the pick list.
        overlap.showThresholdSelection(false);
        widget.getDisplayController().showSelectedFaces();
        assertEquals(List.of("Cad:3"), widget.getFacePickList());

        // The selective repair removes patch 3 from side, leaving [4], and the threshold then
        // counts no errors; undo restores [3, 4] and redo removes 3 again.
        widget.getRepairController().selectiveRepair();
        assertEquals(List.of(4), side.getVector("Patches"));
        assertEquals(0, overlap.getThresholdCount());
        widget.getRepairController().undo();
        assertEquals(List.of(3, 4), side.getVector("Patches"));
        widget.getRepairController().redo();
        assertEquals(List.of(4), side.getVector("Patches"));

        // Closing the panel stops the session: the widget leaves the simulation and the server log
        // gets StopGeometryRepairWidget.
        panel.onClose();
        assertNull(sim.has(PartGeometryRepairWidget.class));
        List<String> journal = NeoJournal.getJournal(sim).getLines();
        // The journal is passed as the failure message so a failing run shows every line.
        assertTrue(journal.stream().anyMatch(l -> l.endsWith(".selectiveRepair();")), journal.toString());
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("StopGeometryRepairWidget")));
    }
}
