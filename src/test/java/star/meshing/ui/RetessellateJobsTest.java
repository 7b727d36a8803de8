/*
 * Drives the re-tessellation dialog on a CAD part and a block together. Before OK, the angle and
 * density are set through the dialog's own controls, found by walking its component tree with
 * first. After OK, both parts must hold the angle and density and no longer be dirty, and the
 * tessellation must show in the journal and as a waited server command.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import star.base.neo.NeoDoubleField;
import star.base.neo.NeoJournal;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.meshing.CadPart;
import star.meshing.MeshPartFactory;
import star.meshing.SimpleBlockPart;
import star.meshing.TessellationDensityOption;

/** "Re-tessellate..." on a CAD part and a block: OK stores density and sharp-edge angle and tessellates both. */
class RetessellateJobsTest {

    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);

    /** The first component of the type below c that passes the test. */
    private static <T> T first(Container c, Class<T> type, Predicate<T> test) {
        // Depth-first search that returns a matching component without looking inside it, and
        // otherwise recurses into any container. It returns null if nothing matches.
        for (Component k : c.getComponents()) {
            T found = type.isInstance(k) && test.test(type.cast(k)) ? type.cast(k)
                    : k instanceof Container ? first((Container) k, type, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void okOnTheTessellationDialogStoresTheSettingsAndTessellatesThePartsConformally() {
        GeometryPartManager parts = sim.get(GeometryPartManager.class);
        SimpleBlockPart block = sim.get(MeshPartFactory.class).createNewBlockPart(parts);
        CadPart cad = parts.createObject(CadPart.class, "Housing");
        // The CAD part is marked dirty so the later isDirty check shows that tessellation cleared
        // it.
        cad.set(CadPart.IS_DIRTY, true);

        // Only the content is built and OK is never pressed, so the block must be unchanged.
        new EditPartTessellationDialog(List.of(block)).getContent(spo);
        assertFalse(block.getDoNotRetessellate(), "a dialog closed without OK leaves the block as it was");
        EditPartTessellationDialog dialog = new EditPartTessellationDialog(List.of(cad, block));
        Container content = (Container) dialog.getContent(spo);
        // The first double field in layout order is taken to be the sharp-edge angle.
        first(content, NeoDoubleField.class, f -> true).setValue(45.0);
        // The density combo is found by the type of its first item rather than by its position.
        first(content, JComboBox.class, b -> b.getItemAt(0) instanceof TessellationDensityOption.Type)
                .setSelectedItem(TessellationDensityOption.Type.FINE);
        dialog.onOk();

        // List.of(cad, block) is typed as CadPart, so the block is checked by the same CadPart
        // getters.
        for (CadPart p : List.of(cad, block)) {
            assertEquals(45.0, p.getSharpEdgeAngle());
            assertEquals(TessellationDensityOption.Type.FINE.getValue(),
                    p.getTessellationDensity().getEnumeratedOption().getSelected());
            assertFalse(p.isDirty());
        }
        assertFalse(block.getDoNotRetessellate());
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.contains(".tessellateParts(")));
        // The command must carry "(wait)", so the tessellation is sent as a blocking call.
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("TessellatePartsConformally")
                && l.contains("(wait)")));
    }
}
