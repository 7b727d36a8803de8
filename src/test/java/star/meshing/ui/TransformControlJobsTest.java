/*
 * Drives a transform-parts operation through the simulation view the way a user would, then checks
 * the model, the macro journal and the server command log. It builds a block mesh part and an
 * operation on it, selects the operation's Transforms node and runs every NewType that node
 * offers. It then types a vector into the Translation control's property-sheet row, selects that
 * control and runs the duplicate action. enterInSheet builds a PropertySheet for one node, waits
 * for its table to fill and edits the matching row on the event thread. Each empty invokeAndWait
 * lets event-thread work queued earlier finish before the next step reads the model.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.FeatureDescriptor;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.explorer.propertysheet.PropertySheet;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.meshing.FindComponent;
import star.meshing.CoordinateTransformControl;
import star.meshing.MeshOperationManager;
import star.meshing.MeshPart;
import star.meshing.MotionControl;
import star.meshing.ReflectionControl;
import star.meshing.RotationControl;
import star.meshing.ScalingControl;
import star.meshing.TransformControl;
import star.meshing.TransformPartsOperation;
import star.meshing.TransformsManager;
import star.meshing.TranslationControl;
import star.meshing.actions.DuplicateTransformControlsAction;

/** A transform operation's Transforms > New makes each control; Duplicate copies one with its values. */
class TransformControlJobsTest {

    /**
     * JUnit Jupiter makes a new instance for each test method by default, so each test gets its
     * own simulation.
     */
    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);

    @Test
    void newMakesEachTransformAndDuplicateCopiesItsValues() throws Exception {
        MeshPart block = sim.get(GeometryPartManager.class).createObject(MeshPart.class, "Block");
        TransformPartsOperation op = (TransformPartsOperation) sim.get(MeshOperationManager.class)
                .createTransformPartsOperation(List.<GeometryPart>of(block));
        TransformsManager transforms = op.getTransforms();
        Node node = spo.getSimulationProcessNode().getSimulationView().lookupNode(transforms);
        assertInstanceOf(TransformsManagerNode.class, node);
        spo.getSimulationProcessNode().getSimulationView().selectNode(node);
        // Runs each offered type in the order getNewTypes returns them; the list asserted below
        // expects exactly that order.
        for (NewType type : node.getNewTypes()) {
            type.create();
        }
        // invokeAndWait returns only after event-thread work queued before it has run, so the
        // checks see every control the create calls made.
        SwingUtilities.invokeAndWait(() -> { });

        // The classes are taken in the order the manager's getObjects returns them.
        List<Class<?>> made = transforms.getObjects().stream().<Class<?>>map(Object::getClass).toList();
        assertEquals(List.of(TranslationControl.class, RotationControl.class, ScalingControl.class,
                ReflectionControl.class, CoordinateTransformControl.class, MotionControl.class), made);
        TranslationControl translation = (TranslationControl) transforms.getObject("Translation");
        // The first control made gets index 1.
        assertEquals(1, translation.getIndex());
        assertTrue(translation.getEnableTransform());
        // The journal line names a variable after the new object's id, for example
        // translationControl_5, so only its start and end are matched.
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.startsWith(
                "TranslationControl translationControl_") && l.endsWith(".createTranslationControl();")));
        // Only the prefix is matched, because the rest of the log line carries the manager's key.
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.startsWith(
                "TransformsManager \"Transforms\" CreateMotionControl {TransformsManager=")));

        Node translationNode = spo.getSimulationProcessNode().getSimulationView().lookupNode(translation);
        // The vector goes in as typed text, so "1,2,3" passes through the row's editor and must be
        // parsed into three numbers.
        enterInSheet(translationNode, "Translation Vector", "1,2,3");
        spo.getSimulationProcessNode().getSimulationView().selectNode(translationNode);
        SwingUtilities.invokeAndWait(() -> { });
        // The action is called directly, with no menu event, just after the Translation node was
        // selected.
        SystemAction.get(DuplicateTransformControlsAction.class).performAction();

        TransformControl copy = transforms.getObject("Copy of Translation");
        assertInstanceOf(TranslationControl.class, copy);
        // Getting 1.0, 2.0 and 3.0 back shows the copy carried the entered vector, not a default
        // value.
        assertEquals(List.of(1.0, 2.0, 3.0), ((TranslationControl) copy).getTranslationVector().getValue());
        // Six made by New plus one copy gives 7.
        assertEquals(7, transforms.getObjects().size());
    }

    /** What a user does in the sheet: types the text into the row's field and presses Enter. */
    private static void enterInSheet(Node node, String row, String text) throws Exception {
        PropertySheet sheet = new PropertySheet();
        sheet.setNodes(new Node[] {node});
        JTable table = FindComponent.find(sheet, JTable.class, t -> true);
        // Polls up to 100 times at 50 ms, about 5 seconds, while the table is empty; if it never
        // fills, the test still goes on.
        for (int wait = 0; wait < 100 && table.getRowCount() == 0; wait++) {
            Thread.sleep(50);
        }
        // Swing table editing has to run on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                // Column 0 holds the property as a FeatureDescriptor; column 1 is the value cell
                // whose editor opens.
                if (((FeatureDescriptor) table.getValueAt(i, 0)).getDisplayName().equals(row)) {
                    // There is no break, so if several rows share the name, the last one's editor
                    // is the one left open.
                    table.editCellAt(i, 1);
                }
            }
            // The first JTextField inside the table is taken to be the open cell editor.
            JTextField field = FindComponent.find(table, JTextField.class, f -> true);
            field.setText(text);
            // Firing the field's action event does what Enter does, which ends the edit so the
            // sheet takes the value.
            field.postActionEvent();
        });
    }
}
