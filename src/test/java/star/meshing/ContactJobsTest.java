/*
 * Drives part-contact work through the desktop dialogs and actions against a simulation opened in
 * a host window, then checks the resulting contacts, journal lines and server commands. Each test
 * instance builds its own simulation with mesh parts A, B and C, each holding one part surface
 * named Faces. Dialog subclasses store their built content in the shared content field, so choose
 * can find the list and text field in it. They also call processResult(LBL_OK) as the OK button
 * would. select turns objects into tree nodes and makes them the window's selection, which the
 * system actions then act on.
 */
package star.meshing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;

import star.base.neo.DoubleVector;
import star.base.neo.NeoJournal;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartContact;
import star.common.PartContactManager;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.meshing.actions.CreatePartBafflesAction;
import star.meshing.actions.CreatePartPeriodicAction;
import star.meshing.actions.EditBaffleOrientationPointInSceneAction;
import star.meshing.ui.CreatePartPartContactDialog;
import star.meshing.ui.FindPartPartContactsDialog;
import star.meshing.ui.StartPartContactsBrowserDialog;
import star.vis.Scene;
import star.vis.ui.ChoosePointSubPanel;

/** Part contacts found and made from the dialogs and actions, browsed, and an orientation point moved. */
class ContactJobsTest {

    /**
     * These initializers run for every test method under JUnit's default per-method lifecycle, so
     * each test starts with a fresh simulation and no contacts.
     */
    private final Simulation sim = HostWindow.createSimulation();
    private final SimulationProcessObject spo = HostWindow.open(sim);
    private final MeshPart a = part("A");
    private final MeshPart b = part("B");
    private final MeshPart c = part("C");
    private final PartContactManager contacts = sim.get(PartContactManager.class);
    private Component content;

    /**
     * Creates a mesh part with one surface named Faces holding patches 1 and 2; faces looks that
     * surface up by name.
     */
    private MeshPart part(String name) {
        MeshPart p = sim.get(GeometryPartManager.class).createObject(MeshPart.class, name);
        p.getPartSurfaceManager().createObject(PartSurface.class, "Faces").set("Patches", new Vector<>(List.of(1, 2)));
        return p;
    }

    private PartSurface faces(MeshPart p) {
        return p.getPartSurfaceManager().getObject("Faces");
    }

    /**
     * Each object is mapped to its node under the simulation process node, so the selection
     * matches what the window's tree would hold.
     */
    private void select(Object... objects) {
        Node[] nodes = new Node[objects.length];
        for (int i = 0; i < objects.length; i++) {
            nodes[i] = StarBeanNode.getNode(spo.getSimulationProcessNode(), objects[i]);
        }
        spo.setSelectedNodes(nodes);
    }

    /** Picks list entries and types text in the content of the dialog last shown, as a user does. */
    private void choose(String text, int... entries) {
        // Takes the first JList, and when text is given the first JTextField, in a depth-first
        // walk of the content.
        JList<?> list = FindComponent.find(content, JList.class, l -> true);
        // setSelectedIndices replaces any earlier selection, so each call sets the whole choice.
        list.setSelectedIndices(entries);
        if (text != null) {
            FindComponent.find(content, JTextField.class, t -> true).setText(text);
        }
    }

    @Test
    void contactsAreFoundMadeBrowsedAndDeleted() throws Exception {
        // Overrides createContent to keep the built content for choose, and adds ok to reach the
        // protected processResult.
        var find = new FindPartPartContactsDialog(List.of()) {
            @Override
            protected Component createContent(SimulationProcessObject s) {
                return content = super.createContent(s);
            }

            void ok() {
                processResult(LBL_OK);
            }
        };
        find.show(spo);
        // Picks all three parts with a tolerance of 0.002, giving the three contacts A/B, A/C and
        // B/C that are asserted next.
        choose("0.002", 0, 1, 2);
        find.ok();
        assertEquals(3, contacts.getObjects().size());
        PartContact ab = contacts.getPartContact(a, b);
        assertEquals(0.002, ab.getDouble("Tolerance"), 1e-12);
        // OK must also journal a findPartPartContacts call.
        assertTrue(NeoJournal.getJournal(sim).getLines().stream().anyMatch(l -> l.contains(".findPartPartContacts(")));

        // the window shows the contacts before their surface contacts are made
        StarBeanNode.getNode(spo.getSimulationProcessNode(), contacts).getChildren().getNodes(true);
        // Faces of A and B selected together make a periodic contact under the A/B part contact;
        // Faces of C alone makes a baffle under the C/C contact.
        select(faces(a), faces(b));
        SystemAction.get(CreatePartPeriodicAction.class).performAction();
        select(faces(c));
        SystemAction.get(CreatePartBafflesAction.class).performAction();
        assertInstanceOf(PeriodicPartSurfaceContact.class, ab.getChildren().iterator().next());
        BafflePartSurfaceContact baffle = (BafflePartSurfaceContact) contacts.getPartContact(c, c).getChildren()
                .iterator().next();
        assertSame(faces(c), baffle.getPartSurface0());

        // the tree shows the baffle under its part contact and its orientation point under it, whose menu edits it
        Scene scene = sim.getSceneManager().createScene("Scene");
        // getNodes(true) builds the children before indexing: the first child of the C/C node is
        // the baffle, and the baffle's first child is its orientation point.
        Node point = StarBeanNode.getNode(spo.getSimulationProcessNode(), contacts.getPartContact(c, c))
                .getChildren().getNodes(true)[0].getChildren().getNodes(true)[0];
        spo.setSelectedNodes(new Node[] {point});
        SystemAction edit = SystemAction.get(EditBaffleOrientationPointInSceneAction.class);
        // The edit action must appear in the point node's menu, not just be callable.
        assertTrue(java.util.Arrays.asList(point.getActions(true)).contains(edit));
        ((EditBaffleOrientationPointInSceneAction) edit).performAction();
        // Waits for the events the action queued on the Swing thread, so the scene's widget panel
        // exists before it is searched.
        SwingUtilities.invokeAndWait(() -> { });
        // Sets the point in the chooser and applies it as the Apply button would; the side control
        // point must then hold 1, 2, 3.
        FindComponent.find(scene.getWidgetPanel(), ChoosePointSubPanel.class, p -> true).setPoint(new double[] {1, 2, 3});
        baffle.getOrientationPoint()._orientationPointChooser.onApply();
        assertEquals(new DoubleVector(new double[] {1, 2, 3}),
                baffle.getOrientationPoint().getSideControlPoint().getInternalVector());

        // Opens the browser dialog on A and B; its OK starts a browser, which is then found in the
        // object registry.
        var browse = new StartPartContactsBrowserDialog(sim, List.<GeometryPart>of(a, b)) {
            void ok() {
                processResult(LBL_OK);
            }
        };
        browse.show(spo);
        browse.ok();
        PartContactsBrowser browser = (PartContactsBrowser) sim.getObjectRegistry().getObjects().stream()
                .filter(PartContactsBrowser.class::isInstance).findFirst().orElseThrow();
        assertSame(a, browser.getSourcePartsBrowser().getSelectedObject());
        assertSame(b, browser.getTargetPartsBrowser().getSelectedObject());
        // selectNext moves the target from B to C. Deleting that contact returns the target to B,
        // whose A/B contact still holds the periodic contact deleted next.
        browser.getTargetPartsBrowser().selectNext();
        assertSame(c, browser.getTargetPartsBrowser().getSelectedObject());
        browser.deleteContactOnSelectedParts();
        assertNull(contacts.getPartContact(a, c));
        assertSame(b, browser.getTargetPartsBrowser().getSelectedObject());
        browser.deleteSelectedPartSurfaceContact();
        assertTrue(ab.getChildren().isEmpty());
        // Stopping must send a StopPartContactsBrowser server command.
        browser.stop();
        assertTrue(sim.getServer().getCommandLog().stream().anyMatch(l -> l.contains("StopPartContactsBrowser")));
    }

    /** Create Part/Part Contact asks for exactly two parts: with one chosen OK stays disabled and makes nothing. */
    @Test
    void createPartPartContactNeedsTwoParts() {
        var create = new CreatePartPartContactDialog() {
            @Override
            protected Component createContent(SimulationProcessObject s) {
                return content = super.createContent(s);
            }

            void ok() {
                processResult(LBL_OK);
            }
        };
        create.show(spo);
        // Choosing only entry 1, part B, means OK makes no contact.
        choose(null, 1);
        create.ok();
        assertTrue(contacts.getObjects().isEmpty());
        // Entries 0 and 2 make the A/C contact, which is found here with the parts in the other
        // order.
        choose(null, 0, 2);
        create.ok();
        assertEquals("A/C", contacts.getPartContact(c, a).getPresentationName());
    }

    @Test
    void browsingPartsWithNoContactStartsTheBrowserOnTheFirstPart() {
        // Calls the representation directly, with no dialog. With no contact between A and B, the
        // source browser still starts on A.
        PartRepresentation rep = (PartRepresentation) sim.getRepresentationManager()
                .getObjectsOf(PartRepresentation.class).firstElement();
        PartContactsBrowser browser = rep.startPartContactsBrowser(RootDescriptionSource.getRootDescriptionSource(sim),
                sim.getSceneManager().createScene("Scene"), List.of(a, b));
        assertSame(a, browser.getSourcePartsBrowser().getSelectedObject());
    }
}
