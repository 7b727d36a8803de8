package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import star.base.neo.NeoGui;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.SurfaceMeshWidget;

/**
 * Scene panel of a surface repair session: an Organize tab stacks the panes its subclass adds, and
 * a diagnostics panel, laid over the window while the session runs, shows the active parts and the
 * selection.
 */
public class SurfaceMeshRepairPanel extends SurfaceMeshWidgetPanel {

    @StarField("Surface Repair")
    public static final String SURFACE_REPAIR = Localizer.getField("SURFACE_REPAIR");
    @StarField("Organize")
    public static final String ORGANIZE = Localizer.getField("ORGANIZE");
    @StarField("Diagnostics")
    public static final String DIAGNOSTICS = Localizer.getField("DIAGNOSTICS");
    @StarField("Active parts: %1$d")
    public static final String ACTIVE_PARTS = Localizer.getField("ACTIVE_PARTS");
    @StarField("Selected: %1$d faces, %2$d edges, %3$d vertices")
    public static final String SELECTED = Localizer.getField("SELECTED");

    private final JTabbedPane _tabs = new JTabbedPane();
    private final DNDTaskPaneContainer _organizeContainer = new DNDTaskPaneContainer();
    private final List<SurfaceMeshWidgetPane> _panes = new ArrayList<>();
    private final DiagnosticsSlideOut _diagnosticsSlideOut = new DiagnosticsSlideOut();
    private boolean _destroySceneOnClose = false;

    /**
     * partsMode is accepted but not read here.
     */
    public SurfaceMeshRepairPanel(SurfaceMeshWidget widget, boolean partsMode) {
        super(widget);
        setTitle(SURFACE_REPAIR);
        setLayout(new BorderLayout());
        _tabs.addTab(ORGANIZE, new JScrollPane(_organizeContainer));
        add(_tabs, BorderLayout.CENTER);
    }

    public void addToOrganizeTabPanel(SurfaceMeshWidgetPane pane) {
        _panes.add(pane);
        _organizeContainer.addTaskPane(pane);
    }

    /**
     * The pane that edits the selection's surfaces and curves; none here.
     */
    public SurfaceMeshWidgetSurfaceCurveEditPanelBase getEditPane() {
        return null;
    }

    /**
     * The control that specifies the surface of new faces; none here.
     */
    public SpecifySurfaceSelectorBase getSurfaceSelector() {
        return null;
    }

    public DiagnosticsSlideOut getDiagnosticsSlideOut() {
        return _diagnosticsSlideOut;
    }

    /**
     * Shows the first tab with all its panes expanded.
     */
    public void resetTabPanels() {
        _tabs.setSelectedIndex(0);
        for (SurfaceMeshWidgetPane pane : _panes) {
            pane.setCollapsed(false);
        }
    }

    /**
     * Lays the diagnostics panel over the top right corner of the window holding this panel, or
     * takes it away.
     */
    public void installLayeredPane(boolean install) {
        JRootPane root = SwingUtilities.getRootPane(this);
        if (root == null) {
            return;
        }
        JLayeredPane layers = root.getLayeredPane();
        if (install) {
            _diagnosticsSlideOut.reset();
            Dimension size = _diagnosticsSlideOut.getPreferredSize();
            _diagnosticsSlideOut.setBounds(Math.max(0, layers.getWidth() - size.width - 8), 8, size.width, size.height);
            layers.add(_diagnosticsSlideOut, JLayeredPane.PALETTE_LAYER);
        } else if (_diagnosticsSlideOut.getParent() == layers) {
            layers.remove(_diagnosticsSlideOut);
            layers.repaint();
        }
    }

    public void setDestroySceneOnClose(boolean destroyOnClose) {
        _destroySceneOnClose = destroyOnClose;
    }

    @Override
    public void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices) {
        super.updateAfterSelectionChange(numSelectedFaces, numSelectedEdges, numSelectedVertices);
        _diagnosticsSlideOut.showSelection(numSelectedFaces, numSelectedEdges, numSelectedVertices);
        if (getEditPane() != null) {
            getEditPane().updateAfterSelectionChange(numSelectedFaces, numSelectedEdges, numSelectedVertices);
        }
    }

    /**
     * Closes the panes, stops the widget and, when the session made its own scene, destroys it.
     */
    @Override
    public void onClose() {
        for (SurfaceMeshWidgetPane pane : _panes) {
            pane.onClose();
        }
        installLayeredPane(false);
        super.onClose();
        if (_destroySceneOnClose && _scene != null) {
            _scene.destroyNode();
        }
    }

    /**
     * The active parts and the numbers of selected entities.
     */
    public class DiagnosticsSlideOut extends JPanel {
        private final JLabel _activeParts = new JLabel();
        private final JLabel _selection = new JLabel();

        DiagnosticsSlideOut() {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setBorder(NeoGui.createTitledBorder(DIAGNOSTICS));
            add(_activeParts);
            add(_selection);
        }

        /**
         * Rereads the active parts and clears the selection counts.
         */
        public void reset() {
            PartSurfaceMeshWidget widget = getPartWidget();
            _activeParts.setText(String.format(ACTIVE_PARTS, widget == null ? 0 : widget.getActiveParts().size()));
            showSelection(0, 0, 0);
        }

        void showSelection(int faces, int edges, int vertices) {
            _selection.setText(String.format(SELECTED, faces, edges, vertices));
        }
    }
}
