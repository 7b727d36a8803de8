/*
 * Exercises surface editing on a mesh part whose one surface "Faces" starts with patches 1 to 6.
 * The first test drives the split-by-patch panel: its grow, shrink, invert and multi-grow
 * selection, then Apply. The second runs the surface context actions: split non-contiguous,
 * combine, new part from surfaces and delete empty, plus the attached-shell dialog. The third
 * calls the MeshPart patch rules directly. Each test selects tree nodes through run or builds
 * panels directly, and reaches Swing controls by walking the component tree with find. Results are
 * checked on the surfaces' patch vectors, the server command log and the journal.
 */
package star.meshing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;

import star.base.neo.NeoException;
import star.base.neo.NeoJournal;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.meshing.MeshPart;
import star.meshing.PatchSplitter;
import star.meshing.actions.CombineMeshPartSurfacesAction;
import star.meshing.actions.DeleteEmptyPartSurfacesAction;
import star.meshing.actions.NewPartFromPartSurfacesAction;
import star.meshing.actions.SplitNonContiguousPartSurfacesAction;
import star.meshing.actions.SplitPartSurfaceByPatchAction;
import star.vis.Scene;

/** The surface menu of a part, and the patch rules (grow, shrink, invert, split) the patch panel rests on. */
class PartSurfaceEditJobsTest {

    /**
     * JUnit Jupiter makes a new instance for each test method by default, so every test gets its
     * own simulation, process object and block from these initialisers.
     */
    final Simulation sim = HostWindow.createSimulation();
    final SimulationProcessObject spo = HostWindow.open(sim);
    /**
     * The assertions treat the patches as a chain in which patch n touches n-1 and n+1. For
     * example, growing from 3 gives 2,3,4 here, but only 2,3 once patch 4 is removed.
     */
    final MeshPart block = part(sim, "Block", 1, 2, 3, 4, 5, 6);
    final PartSurface faces = block.getPartSurfaceManager().getObject("Faces");

    /** A part with one surface "Faces" holding the given patches, as the stand-in's import makes it. */
    static MeshPart part(Simulation sim, String name, Integer... patches) {
        MeshPart p = sim.get(GeometryPartManager.class).createObject(MeshPart.class, name);
        // The patch ids are stored as a Vector under "Patches", and patches() reads them back
        // through getVector.
        p.getPartSurfaceManager().createObject(PartSurface.class, "Faces").set("Patches", new Vector<>(List.of(patches)));
        return p;
    }

    /**
     * The cast fails with ClassCastException if the object is not a PartSurface.
     */
    static List<Integer> patches(Object o) {
        return ((PartSurface) o).getVector("Patches");
    }

    /**
     * The tests compare these strings with surface names, so they rely on toString returning the
     * presentation name.
     */
    static List<String> names(java.util.Collection<?> objects) {
        return objects.stream().map(Object::toString).collect(Collectors.toList());
    }

    /** Selects the objects' nodes in the tree and runs the action as its menu item does. */
    static void run(SimulationProcessObject spo, Class<? extends SystemAction> action, Object... selected) {
        // Replaces the current tree selection with the nodes of all given objects, in the order
        // given. The action then reads that selection as it would from a menu click. The cast
        // requires the action to be a CallableSystemAction.
        spo.setSelectedNodes(Arrays.stream(selected).map(o -> StarBeanNode.getNode(spo.getSimulationProcessNode(), o))
                .toArray(Node[]::new));
        ((org.openide.util.actions.CallableSystemAction) SystemAction.get(action)).performAction();
    }

    /**
     * Depth-first pre-order walk that includes c itself, so get(0) on the result is the first
     * matching control in layout order.
     */
    static <T> List<T> find(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    /**
     * Matches the button by the simple class name of its action, so the panel's action classes are
     * never referenced. It throws NoSuchElementException if no such button exists, and fires the
     * action with a null event.
     */
    private static void press(SplitPartSurfaceByPatchPanel panel, String action) {
        find(panel, AbstractButton.class).stream().filter(b -> b.getAction() != null
                && b.getAction().getClass().getSimpleName().equals(action)).findFirst().orElseThrow()
                .getAction().actionPerformed(null);
    }

    /**
     * The list's values are patch ids, so each selected value is cast straight to Integer.
     */
    private static List<Integer> selected(JList<?> list) {
        List<Integer> ids = new ArrayList<>();
        list.getSelectedValuesList().forEach(o -> ids.add((Integer) o));
        return ids;
    }

    @Test
    void splitByPatchPanelGrowsShrinksInvertsAndSplitsTheSelectedPatches() {
        // The panel needs a scene before it can show or select patches.
        Scene scene = sim.getSceneManager().createScene("Scene 1");
        // The menu action only starts the split-by-patch session on the server side, so the panel
        // is built separately below.
        run(spo, SplitPartSurfaceByPatchAction.class, faces);
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("StartSplitByPatch")));

        SplitPartSurfaceByPatchPanel panel = new SplitPartSurfaceByPatchPanel(faces, block.getPartSurfacePatchGroups(faces));
        panel.setScene(scene);
        JList<?> list = find(panel, JList.class).get(0);
        // Index 2 holds patch 3, and selecting it alone puts a PatchSplitter with Patches [3] into
        // the object registry.
        list.setSelectedIndex(2);
        assertTrue(sim.getObjectRegistry().getObjects().stream().anyMatch(o -> o instanceof PatchSplitter
                && o.getVector("Patches").equals(List.of(3))));
        // Grow turns {3} into 2,3,4, shrink takes it back to 3, and invert gives every other patch
        // of the surface.
        press(panel, "GrowPatchAction");
        assertEquals(List.of(2, 3, 4), selected(list));
        press(panel, "ShrinkPatchAction");
        assertEquals(List.of(3), selected(list));
        press(panel, "InvertPatchAction");
        assertEquals(List.of(1, 2, 4, 5, 6), selected(list));
        // Indices 1 and 2 are patches 2 and 3. Pressing multi-grow alone applies nothing;
        // executeOnOK applies it, and afterwards all six patches are selected.
        list.setSelectedIndices(new int[] {1, 2});
        press(panel, "MultiGrowPatchAction");
        panel._multiGrowPatchButton.executeOnOK();
        assertEquals(List.of(1, 2, 3, 4, 5, 6), selected(list));

        // Apply moves the selected patches 2 and 3 into a new surface named from the text field.
        // Faces keeps 1,4,5,6, and the list drops from six entries to four.
        list.setSelectedIndices(new int[] {1, 2});
        find(panel, JTextField.class).get(0).setText("Top");
        panel.onApply();
        PartSurface top = block.getPartSurfaceManager().getObject("Top");
        assertEquals(List.of(1, 4, 5, 6), patches(faces));
        assertEquals(List.of(2, 3), patches(top));
        assertEquals(4, list.getModel().getSize());
        // The split is expected in the journal once the panel has closed.
        panel.onClose();
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.contains(".splitPartSurfaceByPatch(")));
    }

    @Test
    void surfaceMenuSplitsCombinesAndMovesSurfacesToANewPart() {
        // Moving 3 and 4 out leaves Faces with 1,2,5,6, two runs that no longer touch each other.
        block.splitPartSurfaceByPatch(faces, List.of(3, 4), "Side");
        // The first run stays in Faces, and the second becomes a new surface named "Faces 2".
        run(spo, SplitNonContiguousPartSurfacesAction.class, faces);
        PartSurface faces2 = block.getPartSurfaceManager().getObject("Faces 2");
        assertEquals(List.of(1, 2), patches(faces));
        assertEquals(List.of(5, 6), patches(faces2));

        // faces2 is selected first, so it survives the combine, and its patches come first
        // followed by Faces' 1,2. Four faces match the four patches.
        run(spo, CombineMeshPartSurfacesAction.class, faces2, faces);
        assertEquals(List.of("Side", "Faces 2"), names(block.getPartSurfaces()));
        assertEquals(List.of(5, 6, 1, 2), patches(faces2));
        assertEquals(4, block.getNumFacesInPartSurface(faces2));

        PartSurface side = block.getPartSurfaceManager().getObject("Side");
        // The new part takes the surface's name, while the surface keeps a node in the tree and
        // leaves the block.
        run(spo, NewPartFromPartSurfacesAction.class, side);
        MeshPart sidePart = (MeshPart) sim.get(GeometryPartManager.class).getObject("Side");
        assertNotNull(StarBeanNode.getNode(spo.getSimulationProcessNode(), side));
        assertEquals(List.of("Side"), names(sidePart.getPartSurfaces()));
        assertEquals(List.of("Faces 2"), names(block.getPartSurfaces()));
        // The shell part is named after the surface and keeps its patch order 5,6,1,2.
        CreateAttachedShellDialog shell = new CreateAttachedShellDialog(List.of(faces2));
        shell.show(spo);
        shell.onOk();
        MeshPart shellPart = (MeshPart) sim.get(GeometryPartManager.class).getObject("Faces 2");
        assertTrue(shellPart.isShell());
        assertEquals(List.of(5, 6, 1, 2), patches(shellPart.getPartSurfaceManager().getObject("Faces 2")));
        // Delete-empty on the part removes only this new empty surface and leaves Faces 2.
        block.getPartSurfaceManager().createEmptyPartSurface("Part Surface");
        run(spo, DeleteEmptyPartSurfacesAction.class, block);
        assertEquals(List.of("Faces 2"), names(block.getPartSurfaces()));
        List<String> log = sim.getServer().getCommandLog();
        assertTrue(log.stream().anyMatch(l -> l.contains("CombineMeshPartSurfaces")));
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.contains(".newPartFromPartSurfaces(")));
    }

    @Test
    void patchRulesStopAtTheSurfaceAndRefuseForeignPatches() {
        // Removing patch 4 leaves a gap, so no rule below may cross from 3 to 5.
        faces.set("Patches", new Vector<>(List.of(1, 2, 3, 5, 6)));
        // Growing from 3 reaches 2 but not 4, and growing from 6 reaches only 5.
        assertEquals(List.of(2, 3), block.growPartSurfacePatch(faces, List.of(3)));
        assertEquals(List.of(5, 6), block.growPartSurfacePatch(faces, List.of(6)));
        // Both unbounded and multi-step growth from one side stop at the gap, at 1,2,3.
        assertEquals(List.of(1, 2, 3), block.infiniteGrowPartSurfacePatch(faces, List.of(1), 0, true, true, true, 45));
        assertEquals(List.of(1, 2, 3), block.multiGrowPartSurfacePatch(faces, List.of(3), 2, 0, true, true, true, 45));
        // Shrink drops each selected patch that touches an unselected patch of the surface. In
        // {1,2}, patch 2 touches 3 and is dropped. In {5}, patch 5 touches 6 and is dropped. In
        // {5,6}, neither touches an unselected patch, so nothing changes.
        assertEquals(List.of(1), block.shrinkPartSurfacePatch(faces, List.of(1, 2)));
        assertEquals(List.of(), block.shrinkPartSurfacePatch(faces, List.of(5)));
        assertEquals(List.of(5, 6), block.shrinkPartSurfacePatch(faces, List.of(5, 6)));
        // Invert is taken within the surface: {1,2,3,5,6} minus {2,3} gives 1,5,6, and patch 4
        // stays out.
        assertEquals(List.of(1, 5, 6), block.invertPartSurfacePatch(faces, List.of(2, 3)));
        assertEquals(List.of(List.of(1), List.of(2), List.of(3), List.of(5), List.of(6)),
                block.getPartSurfacePatchGroups(faces));

        // With nothing selected in the list, Apply must send no split command.
        SplitPartSurfaceByPatchPanel panel = new SplitPartSurfaceByPatchPanel(faces, block.getPartSurfacePatchGroups(faces));
        panel.setScene(sim.getSceneManager().createScene("Scene 1"));
        panel.onApply();
        assertTrue(sim.getServer().getCommandLog().stream().noneMatch(l -> l.contains("SplitPartSurfaceByPatch {")));
        // Splitting a patch the surface does not hold, or an empty list, throws NeoException and
        // leaves Faces unchanged.
        assertThrows(NeoException.class, () -> block.splitPartSurfaceByPatch(faces, List.of(4), "Again"));
        assertThrows(NeoException.class, () -> block.splitPartSurfaceByPatch(faces, List.of(), "None"));
        assertEquals(List.of(1, 2, 3, 5, 6), patches(faces));
    }
}
