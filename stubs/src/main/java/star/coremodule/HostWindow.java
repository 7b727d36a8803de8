// Stand-in for the host program's start: a new simulation with the meshing module's objects, in a window with its tree, property sheet, journal and command log.
package star.coremodule;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.text.DefaultEditorKit;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.propertysheet.PropertySheet;
import org.openide.explorer.view.TreeView;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.actions.Presenter;
import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoJournal;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.base.neo.ProgressPresenter;
import star.common.FieldFunction;
import star.common.FieldFunctionManager;
import star.common.Geometry;
import star.common.Representation;
import star.common.Simulation;
import star.common.Tools;
import star.coremodule.ui.SimulationView;
import star.locale.annotation.StarBean;

public class HostWindow {

    /** The simulation-level objects of the meshing module (and the host's Parts and Contacts), made under each new simulation. */
    private static final List<String> OBJECTS = List.of(
            "star.common.GeometryPartManager",
            "star.common.PartContactManager",
            "star.meshing.MeshOperationManager",
            "star.meshing.SimulationMeshPartDescriptionSourceManager",
            "star.meshing.PartImportManager",
            "star.meshing.MeshPartFactory",
            "star.meshing.MeshActionManager",
            "star.meshing.GeneralRemeshingModel",
            "star.meshing.GeneralRemeshingSolver");

    /** The module's field functions, made in the simulation's field-function manager (Tools > Field Functions). */
    private static final List<String> FIELD_FUNCTIONS = List.of(
            "star.meshing.EdgeLengthFieldFunction",
            "star.meshing.PartSurfaceDeviationDistanceFieldFunction",
            "star.meshing.PartSurfaceFieldFunction",
            "star.meshing.PartSurfaceGeometricSensitivityFieldFunction",
            "star.meshing.FaceProximityFieldFunction",
            "star.meshing.FaceQualityFieldFunction",
            "star.meshing.FreeEdgesFieldFunction",
            "star.meshing.NonmanifoldEdgesFieldFunction",
            "star.meshing.PiercedFacesFieldFunction",
            "star.meshing.SurfacePatchFieldFunction");

    /** The representation the module's parts are shown in, made in the simulation's representation manager. */
    private static final String PART_REPRESENTATION = "star.meshing.PartRepresentation";

    private static final String A = "star.meshing.actions.";

    /** The description sources the server keeps for every simulation, made in its description source manager. */
    private static final List<String> DESCRIPTION_SOURCES = List.of("star.meshing.RootDescriptionSource",
            "star.meshing.CurrentDescriptionSource", "star.meshing.LatestSurfaceVolumeMeshDescriptionSource");

    /**
     * The module's actions that the host offers itself (nothing in the module hangs them on a node),
     * by place: a node class, an object class (the menu of its node) or "toolbar"; "-" is a separator.
     * Classes not in the build are left out.
     */
    private static final Map<String, List<String>> HOOKS = Map.of(
            "star.common.ui.GeometryPartNode", List.of(A + "FindPartPartContactsAction", A + "MeshPartStatisticsAction"),
            "star.common.GeometryPartManager", List.of(A + "ImportSurfaceAction", A + "RecentSurfaceImportAction", "-",
                    A + "CreateSimpleBlockPartAction", A + "CreateSimpleSpherePartAction",
                    A + "CreateSimpleCylinderPartAction", A + "CreateSimpleConePartAction", "-",
                    A + "CreatePartPartContactAction"),
            "star.common.PartContactManager", List.of(A + "StartClosePartBrowserAction"),
            "star.meshing.SurfaceCustomMeshControl", List.of(A + "CustomMeshControlSelectPartSurfacesAction"),
            "star.meshing.CurveCustomMeshControl", List.of(A + "CustomMeshControlSelectPartCurvesAction"),
            "toolbar", List.of(A + "ExecuteVolumeAutoMeshOperationAction", A + "ExecuteGeometryPatternOperationAction",
                    A + "ExecuteReplacePartsOperationAction", A + "TransferVolumePartsAction",
                    A + "HighlightObjectsInCurrentSceneAction", A + "LaunchManualRepairToolbarAction",
                    A + "TransferPartPriorityToMetaDataAction", A + "TransferPartPriorityFromMetaDataAction"));

    public static void main(String[] args) {
        Simulation sim = createSimulation();
        // the scene a user opens first: the module's scene tools (select, highlight) work in the selected scene
        sim.getSceneManager().createScene("Geometry Scene 1");
        SimulationProcessObject spo = open(sim);
        SwingUtilities.invokeLater(() -> show(spo));
    }

    /** A new simulation with the module's objects under it. */
    @SuppressWarnings("unchecked")
    public static Simulation createSimulation() {
        Simulation sim = new Simulation();
        for (String name : OBJECTS) {
            try {
                sim.get(Class.forName(name).asSubclass(ClientServerObject.class));
            } catch (ClassNotFoundException e) {
                System.err.println("not in this build: " + name);
            }
        }
        followRepeatingMeshes(sim);
        addFieldFunctions(sim);
        try {
            sim.getRepresentationManager().createObject(
                    Class.forName(PART_REPRESENTATION).asSubclass(Representation.class), "Geometry");
        } catch (ClassNotFoundException e) {
            System.err.println("not in this build: " + PART_REPRESENTATION);
        }
        for (String name : DESCRIPTION_SOURCES) {
            try {
                Class<? extends ClientServerObject> type = Class.forName(name).asSubclass(ClientServerObject.class);
                ((ClientServerObjectManager<ClientServerObject>) sim.get(
                        Class.forName("star.meshing.SimulationMeshPartDescriptionSourceManager")
                                .asSubclass(ClientServerObjectManager.class)))
                        .createObject(type, type.getAnnotation(StarBean.class).display());
            } catch (ClassNotFoundException e) {
                System.err.println("not in this build: " + name);
            }
        }
        return sim;
    }

    /** Opens the simulation (its tree and selection) and makes it the active one. */
    public static SimulationProcessObject open(Simulation sim) {
        try {
            SimulationProcessObject spo = new SimulationProcessObject(sim);
            SimulationProcessObject.setActive(spo);
            return spo;
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The host's own entries at a place of HOOKS; null entries are separators. */
    public static List<SystemAction> hookedActions(String place) {
        List<SystemAction> acts = new ArrayList<>();
        for (String name : HOOKS.getOrDefault(place, List.of())) {
            if (name.equals("-")) {
                if (!acts.isEmpty() && acts.get(acts.size() - 1) != null) {
                    acts.add(null);
                }
                continue;
            }
            try {
                acts.add(SystemAction.get(Class.forName(name).asSubclass(SystemAction.class)));
            } catch (ClassNotFoundException | LinkageError | RuntimeException e) {
                // not in this build
            }
        }
        if (!acts.isEmpty() && acts.get(acts.size() - 1) == null) {
            acts.remove(acts.size() - 1);
        }
        return acts;
    }

    /** The window of an open simulation. Call on the event thread. */
    public static JFrame show(SimulationProcessObject spo) {
        Simulation sim = spo.getSimulation();
        SimulationView view = spo.getSimulationProcessNode().getSimulationView();
        ExplorerManager manager = view.getExplorerManager();
        PropertySheet sheet = new PropertySheet();
        manager.addPropertyChangeListener(evt -> {
            if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
                sheet.setNodes(manager.getSelectedNodes());
            }
        });
        Tree tree = new Tree(view);

        JTextArea journal = textArea();
        JTextArea log = textArea();
        NeoJournal j = NeoJournal.getJournal(sim);
        Runnable showJournal = () -> journal.setText(String.join("\n", j.getLines()));
        Runnable showLog = () -> log.setText(String.join("\n", sim.getServer().getCommandLog()));
        j.getChangedObservable().addObserver(observer(showJournal));
        sim.getServer().getLogChangedObservable().addObserver(observer(showLog));
        showJournal.run();
        showLog.run();
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Journal", new JScrollPane(journal));
        tabs.addTab("Command Log", new JScrollPane(log));

        JSplitPane top = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, sheet);
        top.setResizeWeight(0.5);
        JSplitPane all = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, tabs);
        all.setResizeWeight(0.7);

        JFrame frame = new JFrame(sim.getPresentationName());
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        JToolBar bar = new JToolBar();
        for (SystemAction a : hookedActions("toolbar")) {
            if (a instanceof Presenter.Toolbar) {
                bar.add(((Presenter.Toolbar) a).getToolbarPresenter());
            }
        }
        if (bar.getComponentCount() > 0) {
            frame.add(bar, BorderLayout.NORTH);
        }
        frame.add(all, BorderLayout.CENTER);
        frame.add(progress(spo.getProgressPresenter()), BorderLayout.SOUTH);
        frame.setSize(new Dimension(1000, 750));
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        tree.expand(spo.getSimulationProcessNode());
        return frame;
    }

    /** Keeps a packed window within the screen, as the host's windows stay. */
    public static void fitScreen(Window w) {
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        w.setSize(Math.min(w.getWidth(), screen.width), Math.min(w.getHeight(), screen.height));
    }

    private static JTextArea textArea() {
        JTextArea area = new JTextArea();
        area.setEditable(false);
        return area;
    }

    /** Runs the task on the event thread at each notification. */
    private static NeoObserver observer(Runnable task) {
        return new NeoObserver() {
            @Override
            public void update(NeoSubject subject, Object aspect) {
                SwingUtilities.invokeLater(task);
            }
        };
    }

    /** Holds the simulation tree; its lookup (selected nodes, copy/cut/paste/delete) is the context of the node menus. */
    private static final class Tree extends JPanel implements Lookup.Provider {

        private final SimulationView _view;
        private final Lookup _lookup;

        Tree(SimulationView view) {
            super(new BorderLayout());
            _view = view;
            ExplorerManager manager = view.getExplorerManager();
            ActionMap map = getActionMap();
            map.put(DefaultEditorKit.copyAction, ExplorerUtils.actionCopy(manager));
            map.put(DefaultEditorKit.cutAction, ExplorerUtils.actionCut(manager));
            map.put(DefaultEditorKit.pasteAction, ExplorerUtils.actionPaste(manager));
            map.put("delete", ExplorerUtils.actionDelete(manager, true));
            _lookup = ExplorerUtils.createLookup(manager, map);
            ExplorerUtils.activateActions(manager, true);
            add(view, BorderLayout.CENTER);
        }

        @Override
        public Lookup getLookup() {
            return _lookup;
        }

        /** Opens the node, the Geometry folder and the nodes that ask for it (autoExpand), going down. */
        void expand(Node node) {
            TreeView tree = treeView(_view);
            if (tree == null) {
                return;
            }
            tree.expandNode(node);
            for (Node child : node.getChildren().getNodes(true)) {
                if (child instanceof StarBeanNode && (((StarBeanNode) child).autoExpand()
                        || ((StarBeanNode) child).getObject() instanceof Geometry)) {
                    expand(child);
                }
            }
        }

        private static TreeView treeView(Container c) {
            for (Component k : c.getComponents()) {
                TreeView t = k instanceof TreeView ? (TreeView) k : k instanceof Container ? treeView((Container) k) : null;
                if (t != null) {
                    return t;
                }
            }
            return null;
        }
    }

    /** The progress of the running operation: title and message, bar, and Interrupt while the operation allows it. */
    private static JPanel progress(ProgressPresenter pp) {
        JLabel text = new JLabel(" ");
        JProgressBar bar = new JProgressBar();
        JButton interrupt = new JButton("Interrupt");
        interrupt.addActionListener(e -> pp.getInterruptedObservable().notifyObservers());
        new Timer(150, e -> {
            text.setText(pp.getTitle() + (pp.getMessage().isEmpty() ? "" : ": " + pp.getMessage()) + " ");
            bar.setIndeterminate(pp.isIndeterminate() && pp.isInterruptable());
            bar.setMaximum(pp.getMaximum());
            bar.setValue(pp.getValue());
            interrupt.setEnabled(pp.isInterruptable());
        }).start();
        JPanel panel = new JPanel(new BorderLayout(8, 0));
        panel.add(text, BorderLayout.CENTER);
        panel.add(bar, BorderLayout.EAST);
        panel.add(interrupt, BorderLayout.WEST);
        return panel;
    }

    /** As the host's server does: the remeshing solver has repeating-meshes storage while the remeshing model repeats meshes. */
    private static void followRepeatingMeshes(Simulation sim) {
        String model = "star.meshing.GeneralRemeshingModel";
        String solver = "star.meshing.GeneralRemeshingSolver";
        if (sim.hasClientServerObject(model) && sim.hasClientServerObject(solver)) {
            sim.getClientServerObject(model).addPropertyChangeListener("RepeatingMeshes", e ->
                    sim.getClientServerObject(solver).set("HasRepeatingMeshesModel", e.getNewValue()));
        }
    }

    /** The module's field functions in the field-function manager under the simulation's Tools, named as they show. */
    private static void addFieldFunctions(Simulation sim) {
        FieldFunctionManager functions = sim.get(Tools.class).getFieldFunctionManager();
        for (String name : FIELD_FUNCTIONS) {
            try {
                Class<? extends FieldFunction> type = Class.forName(name).asSubclass(FieldFunction.class);
                functions.createObject(type, type.getAnnotation(StarBean.class).display());
            } catch (ClassNotFoundException e) {
                System.err.println("not in this build: " + name);
            }
        }
    }
}
