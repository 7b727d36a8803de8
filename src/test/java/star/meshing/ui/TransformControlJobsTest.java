package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.DoubleVector;
import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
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

/** J12: a transform operation's Transforms > New makes each control; Duplicate copies one with its values. */
class TransformControlJobsTest {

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
        for (NewType type : node.getNewTypes()) {
            type.create();
        }
        SwingUtilities.invokeAndWait(() -> { });

        List<Class<?>> made = transforms.getObjects().stream().<Class<?>>map(Object::getClass).toList();
        assertEquals(List.of(TranslationControl.class, RotationControl.class, ScalingControl.class,
                ReflectionControl.class, CoordinateTransformControl.class, MotionControl.class), made);
        TranslationControl translation = (TranslationControl) transforms.getObject("Translation");
        assertEquals(1, translation.getIndex());
        assertTrue(translation.getEnableTransform());
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.startsWith(
                "TranslationControl translationControl_") && l.endsWith(".createTranslationControl();")));
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.startsWith(
                "TransformsManager \"Transforms\" CreateMotionControl {TransformsManager=")));

        translation.getTranslationVector().setValue(new DoubleVector(new double[] {1, 2, 3}));
        SwingUtilities.invokeAndWait(() -> { });
        spo.getSimulationProcessNode().getSimulationView().selectNode(
                spo.getSimulationProcessNode().getSimulationView().lookupNode(translation));
        SwingUtilities.invokeAndWait(() -> { });
        SystemAction.get(DuplicateTransformControlsAction.class).performAction();

        TransformControl copy = transforms.getObject("Copy of Translation");
        assertInstanceOf(TranslationControl.class, copy);
        assertEquals(List.of(1.0, 2.0, 3.0), ((TranslationControl) copy).getTranslationVector().getValue());
        assertEquals(7, transforms.getObjects().size());
    }
}
