/*
 * Checks that a new simulation lists the meshing module's ten field functions, in a fixed class
 * order, in a Field Functions folder under Tools in the tree, and that editing two of them through
 * their property sheets changes the objects. The property helper finds a named property on the
 * tree node of any object, and each value set through it is read back both from the object and
 * from the same property's display text.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;

import star.common.EnumeratedOptionInput;
import star.common.FieldFunctionManager;
import star.common.GeometryObjectGroup;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.common.Tools;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.meshing.EdgeLengthFieldFunction;
import star.meshing.EdgeLengthMethod;
import star.meshing.FaceProximityFieldFunction;
import star.meshing.FaceQualityFieldFunction;
import star.meshing.FreeEdgesFieldFunction;
import star.meshing.MeshPart;
import star.meshing.NonmanifoldEdgesFieldFunction;
import star.meshing.PartSurfaceDeviationDistanceFieldFunction;
import star.meshing.PartSurfaceFieldFunction;
import star.meshing.PartSurfaceGeometricSensitivityFieldFunction;
import star.meshing.PiercedFacesFieldFunction;
import star.meshing.RootDescriptionSource;
import star.meshing.SimulationMeshPartDescriptionSourceManager;
import star.meshing.SurfacePatchFieldFunction;

/** The module's field functions are listed under Tools > Field Functions; their sheets set and show their values. */
class FieldFunctionJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);

    /**
     * The raw Node.Property from getProperties is returned as a Property of Object, hence the two
     * suppressed warnings.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Node.Property<Object> property(Object obj, String name) throws Exception {
        // Flushing first lets the tree make nodes for objects created just before. Property sets
        // are searched in order and the first property of that name is returned; when none
        // matches, the AssertionError fails the test with the property and node named.
        SwingUtilities.invokeAndWait(() -> { });
        Node node = spo.getSimulationProcessNode().getSimulationView().lookupNode(obj);
        for (Node.PropertySet set : node.getPropertySets()) {
            for (Node.Property p : set.getProperties()) {
                if (p.getName().equals(name)) {
                    return p;
                }
            }
        }
        throw new AssertionError("no property " + name + " on " + node);
    }

    @Test
    void fieldFunctionsAreListedAndTheirSheetsSetTheirValues() throws Exception {
        FieldFunctionManager functions = sim.get(Tools.class).getFieldFunctionManager();
        assertEquals(List.of(EdgeLengthFieldFunction.class, PartSurfaceDeviationDistanceFieldFunction.class,
                PartSurfaceFieldFunction.class, PartSurfaceGeometricSensitivityFieldFunction.class,
                FaceProximityFieldFunction.class, FaceQualityFieldFunction.class, FreeEdgesFieldFunction.class,
                NonmanifoldEdgesFieldFunction.class, PiercedFacesFieldFunction.class, SurfacePatchFieldFunction.class),
                functions.getObjects().stream().map(Object::getClass).toList());
        SwingUtilities.invokeAndWait(() -> { });
        Node folder = spo.getSimulationProcessNode().getSimulationView().lookupNode(functions);
        assertEquals("Field Functions", folder.getDisplayName());
        assertEquals("Tools", folder.getParentNode().getDisplayName());
        // Passing true asks for the full child count; it must match the ten functions listed
        // above, one node each.
        assertEquals(10, folder.getChildren().getNodesCount(true));

        EdgeLengthFieldFunction edgeLength = (EdgeLengthFieldFunction) functions.getObject("Edge Length");
        EdgeLengthMethod method = edgeLength.getEdgeLengthMethod();
        // The sheet takes an EnumeratedOptionInput on the method object; choosing EDGE_MAX changes
        // the method itself, and the property then displays "Maximum".
        property(edgeLength, "EdgeLengthMethodInput").setValue(new EnumeratedOptionInput<>(method, EdgeLengthMethod.Type.EDGE_MAX));
        assertEquals(EdgeLengthMethod.Type.EDGE_MAX, method.getSelectedElement());
        assertEquals("Maximum", property(edgeLength, "EdgeLengthMethodInput").getValue().toString());

        PartSurfaceDeviationDistanceFieldFunction deviation =
                (PartSurfaceDeviationDistanceFieldFunction) functions.getObject("Deviation Distance");
        MeshPart block = sim.get(GeometryPartManager.class).createObject(MeshPart.class, "Block");
        // The parts property is set by wrapping a group that holds the block in an
        // ObjectSelectorInput; afterwards the function's parts hold the block, and the property
        // displays its name.
        GeometryObjectGroup picked = sim.getObjectRegistry().create(GeometryObjectGroup.class, null, "Picked");
        picked.setObjects(List.of(block));
        property(deviation, "PartsInput").setValue(new ObjectSelectorInput(picked));
        assertEquals(List.of(block), List.copyOf(deviation.getParts().getObjects()));
        assertEquals("Block", property(deviation, "PartsInput").getValue().toString());
        // The description source is set directly, not through the sheet, and read back as the very
        // same instance.
        RootDescriptionSource root = sim.get(SimulationMeshPartDescriptionSourceManager.class)
                .createObject(RootDescriptionSource.class, "Root");
        deviation.setDescription(root);
        assertSame(root, deviation.getDescription());
    }
}
