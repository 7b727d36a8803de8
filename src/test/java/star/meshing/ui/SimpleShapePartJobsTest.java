/*
 * Fills the block editor panel's six number fields and applies it, then checks the new
 * SimpleBlockPart. Its corners, its Faces surface, its tree property, the journal and the command
 * log must all reflect the typed values. A second panel built on the existing block must read the
 * values back. The edit-in-scene action must stay enabled and reopen the panel after each close.
 * fields() gathers the text fields in layout order, and the test addresses them by index.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;

import star.common.CoordinateInput;
import star.base.neo.NeoJournal;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.meshing.SimpleBlockPart;
import star.meshing.actions.SimpleShapePartEditAction;
import star.vis.Scene;

/** Parts > Block > Apply makes a block part through MeshPartFactory with the typed corners; edit reads them back. */
class SimpleShapePartJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);

    /** The panel's number fields, in the order they are shown. */
    static List<JTextField> fields(Container c, List<JTextField> into) {
        // Depth-first in component order, without looking inside a text field, so index 0 is the
        // first field shown.
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField) {
                into.add((JTextField) k);
            } else if (k instanceof Container) {
                fields((Container) k, into);
            }
        }
        return into;
    }

    @Test
    void applyOnTheBlockPanelMakesABlockPartWithTheTypedCorners() throws Exception {
        GeometryPartManager parts = sim.get(GeometryPartManager.class);
        StarBeanNode partsNode = StarBeanNode.getNode(spo.getSimulationProcessNode(), parts);
        SimpleBlockPartEditorPanel panel = new SimpleBlockPartEditorPanel(partsNode);
        List<JTextField> f = fields(panel, new ArrayList<>());
        // The first three values are expected as corner 1 and the last three as corner 2.
        double[] typed = {-1, -2, -3, 4, 5, 6};
        for (int i = 0; i < typed.length; i++) {
            f.get(i).setText(Double.toString(typed[i]));
        }
        panel.onApply();

        // assertInstanceOf returns the object cast to SimpleBlockPart, so no separate cast is
        // needed.
        SimpleBlockPart block = assertInstanceOf(SimpleBlockPart.class, parts.getObject("Block"));
        assertArrayEquals(new double[] {-1, -2, -3}, block.getCorner1().getValue().toDoubleArray());
        assertArrayEquals(new double[] {4, 5, 6}, block.getCorner2().getValue().toDoubleArray());
        PartSurface faces = block.getPartSurfaceManager().getObject("Faces");
        // A new block gets one Faces surface holding patches 1 to 6, with patch 6 as its max-Z
        // face.
        assertEquals(List.of(1, 2, 3, 4, 5, 6), faces.getVector("Patches"));
        assertEquals(6, block.getMaxZFace());
        assertTrue(block.hasCadBody());
        StarBeanNode blockNode = StarBeanNode.getNode(spo.getSimulationProcessNode(), block);
        // The node's Corner2Input property must show the same corner the part stores.
        CoordinateInput shown = (CoordinateInput) blockNode.getProperty("Corner2Input").getValue();
        assertArrayEquals(new double[] {4, 5, 6}, shown.getVector().toDoubleArray());

        List<String> journal = NeoJournal.getJournal(sim).getLines();
        assertTrue(journal.stream().anyMatch(l -> l.contains(".get(MeshPartFactory.class).createNewBlockPart(")));
        // The rebuild must be the last journal line, after the factory call that created the
        // block.
        assertTrue(journal.get(journal.size() - 1).endsWith(".rebuildSimpleShapePart();"), journal.toString());
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("RebuildSimpleShapePart")));

        // Built with the simulation and the block, the panel fills its fields from the part. Index
        // 3 is corner 2's x, shown as Double.toString gives it: "4.0".
        List<JTextField> edit = fields(new SimpleBlockPartEditorPanel(sim, block), new ArrayList<>());
        assertEquals("4.0", edit.get(3).getText());

        // Edit Part in Current Scene opens the block's panel in the scene, and again after that panel's Close
        Scene scene = sim.getSceneManager().createScene("Scene");
        // The action reads the selected node, so the block must be selected before it is enabled.
        spo.setSelectedNodes(new Node[] {blockNode});
        SimpleShapePartEditAction editAction = SystemAction.get(SimpleShapePartEditAction.class);
        // Two rounds check that closing the panel leaves the action enabled and able to open it
        // again.
        for (int time = 1; time <= 2; time++) {
            assertTrue(editAction.getPopupPresenter().isEnabled(), "edit " + time);
            editAction.performAction();
            // Waits for queued Swing events, so the panel is installed in the scene before
            // getWidgetPanel reads it.
            SwingUtilities.invokeAndWait(() -> { });
            ((SimpleBlockPartEditorPanel) scene.getWidgetPanel()).onClose();
        }
    }
}
