/*
 * Builds a two-column Swing panel for choosing meshers. Subclasses fill the left column with
 * radio-button lists of candidate meshers, and the base supplies a right column of check boxes for
 * meshers already enabled. Each mesher is wrapped in a MesherDescriptor that holds its class name,
 * its display name from bean introspection, an enabled flag and a category. The shared
 * _enabledMeshers list is the state both columns read. Unchecking a box hands its descriptor to
 * the subclass's updateEnabledMeshersPanel, and selecting a radio button calls that panel's
 * updateAfterChange.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import org.jdesktop.swingx.VerticalLayout;

import star.base.neo.Instantiator;
import star.base.neo.NeoGui;
import star.coremodule.StarIntrospector;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.AutoMesher;
import star.meshing.AutoMesherManager;
import star.meshing.MeshOperationManager;
import star.meshing.MesherBase;

public abstract class AutoMesherSelectionPanelBase extends JPanel {
    @StarField("Select Meshers")
    public static final String MESHER_SELECTION = Localizer.getField("MESHER_SELECTION");

    @StarField("Enabled Meshers:")
    public static final String ENABLED_MESHERS = Localizer.getField("ENABLED_MESHERS");

    @StarField("Optional Volume Meshers:")
    public static final String OPTIONAL_VOLUME_MESHERS = Localizer.getField("OPTIONAL_VOLUME_MESHERS");

    /**
     * The default label style is XORed with BOLD, so a plain default font (style 0) becomes bold,
     * while an already bold default would toggle back to plain.
     */
    protected Font _boldLabelFont = UIManager.getFont("Label.font").deriveFont(UIManager.getFont("Label.font").getStyle()
            ^ Font.BOLD);

    // Member Variables
    protected MeshOperationManager _operationManager;
    /**
     * Descriptors shown as check boxes, kept in insertion order; getEnabledMeshers reports class
     * names in this same order.
     */
    protected ArrayList<MesherDescriptor> _enabledMeshers;

    protected enum MesherType {
        // Core mesher check boxes are locked in the user interface:
        //  a) If dependent surface meshers are enabled, then the core surface
        //     meshers cannot be changed
        //  b) If dependent volume meshers are enabled, then the core volume
        //     mesher cannot be changed
        //  c) If boundary layer meshers are enabled, then the core volume
        //     mesher cannot be changed
        SURFACE_MESHER,
        VOLUME_MESHER,
        DEPENDENT_SURFACE_MESHER,
        DEPENDENT_VOLUME_MESHER,
        BOUNDARY_LAYER_MESHER
    }

    /**
     * Only creates the two column panels; the subclass must add _selectionPanel and
     * _enabledMeshersPanel itself, and repaintPanel may be null.
     */
    public AutoMesherSelectionPanelBase(MeshOperationManager operationManager, JPanel repaintPanel) {
        // Initialize Members
        _enabledMeshers = new ArrayList<MesherDescriptor>();
        _enabledMeshersPanel = null;
        _repaintPanel = null;
        _selectionPanel = null;
        _selectionPanelHasOptionalVolumeMeshersPanel = false;

        _operationManager = operationManager;
        _repaintPanel = repaintPanel;

        // One row of two equal-width cells, filled in the order children are added, so the first
        // added panel is the left column.
        setLayout(new GridLayout(1, 2));
        setBorder(NeoGui.createTitledBorder(MESHER_SELECTION));

        // Create Panels
        _enabledMeshersPanel = new EnabledMeshersPanel();
        _selectionPanel = new JPanel();
        _selectionPanel.setLayout(new VerticalLayout());
    }

    /**
     * Returns a new list of class names, empty when nothing is enabled.
     */
    public List<String> getEnabledMeshers() {
        ArrayList<String> meshers = new ArrayList<String>();

        for (MesherDescriptor d : _enabledMeshers) {
            meshers.add(d.getClassName());
        }
        return meshers;
    }

    abstract protected void updateEnabledMeshersPanel(MesherDescriptor mesher);

    public abstract void setEnabledMeshers(List<String> mappedMeshers);

    /**
     * Uses the runtime class name of each child mesher, so two children of the same class give the
     * same name twice; the subclass decides what the list means.
     */
    public void setEnabledMeshersBasedOnAutoMeshOperation(AutoMesherManager amm) {
        List<String> mesherClassNames = new ArrayList<String>(amm.getChildrenCount());

        for (MesherBase am : amm.getObjects()) {
            mesherClassNames.add(am.getClass().getName());
        }
        setEnabledMeshers(mesherClassNames);
    }

    // Member Classes
    protected class MesherDescriptor {
        /**
         * A descriptor always starts disabled. An unknown class falls back to the AutoMesher bean
         * description, and if introspection throws, _name stays null.
         */
        public MesherDescriptor(String className, MesherType type) {

            // Initialize
            _className = className;
            _enabled = false;
            _type = type;

            // Set the name
            try {
                // Fall back to the generic mesher description if the class is unknown
                Class<?> clazz = Instantiator.createClass(className);
                if (null == clazz) {
                    clazz = AutoMesher.class;
                }
                BeanInfo info = StarIntrospector.getBeanInfo(clazz);
                _name = info.getBeanDescriptor().getDisplayName();
            } catch (IntrospectionException e) {
            }
        }

        public String getClassName() {
            return _className;
        }

        public String getName() {
            return _name;
        }

        public MesherType getType() {
            return _type;
        }

        public void setEnabled(boolean enabled) {
            _enabled = enabled;
        }

        public boolean isEnabled() {
            return _enabled;
        }

        private String _name;
        private String _className;
        private boolean _enabled;
        private MesherType _type;
    }

    /**
     * Orders by display name with String.compareTo, which is case-sensitive, so "Tet" sorts before
     * "poly" because uppercase letters come first.
     */
    public class VolumeMeshersComparator implements Comparator<MesherDescriptor> {
        @Override
        public int compare(MesherDescriptor o1, MesherDescriptor o2) {
            return o1.getName().compareTo(o2.getName());
        }
    }

    // Sub-Panel Classes
    protected class EnabledMeshersPanel extends JPanel {
        /**
         * Makes one check box per enabled descriptor, pre-checked from isEnabled.
         */
        public EnabledMeshersPanel() {

            // Initialize
            _allMeshers = new ArrayList<JCheckBox>();

            final JPanel meshers = new JPanel();
            meshers.setLayout(new VerticalLayout());

            final JLabel label = new JLabel(ENABLED_MESHERS);
            label.setFont(_boldLabelFont);
            meshers.add(label);

            // Add Enabled Meshers
            final Iterator<MesherDescriptor> iter = _enabledMeshers.iterator();
            while (iter.hasNext()) {
                final MesherDescriptor d = iter.next();
                JCheckBox b = new JCheckBox(d.getName(), d.isEnabled());
                // The display name is the key disableAppropriateMeshers uses to find this box
                // again.
                b.setName(d.getName());
                b.addItemListener(new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        // Any toggle, on or off, updates the flag and then passes the descriptor
                        // to the subclass, which decides where it moves.
                        d.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
                        updateEnabledMeshersPanel(d);
                    }
                });
                _allMeshers.add(b);
                meshers.add(NeoGui.alignHorizontalLeft(b));
            }
            meshers.add(NeoGui.unrelatedVerticalStrut());

            // Layout Panel
            setLayout(new BorderLayout(0, 0));
            // This 12-pixel left inset is the same value the shell subclass adds into its width
            // padding.
            setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
            add(meshers, BorderLayout.CENTER);
        }

        /**
         * Greys out core check boxes according to the enum rules by pairing every enabled mesher
         * with every enabled core mesher. For example, with [A: SURFACE_MESHER, B:
         * DEPENDENT_SURFACE_MESHER] enabled, A's box is disabled and B's stays editable. Boxes are
         * only ever disabled here, so restoring them needs a freshly built panel.
         */
        public void disableAppropriateMeshers() {
            for (MesherDescriptor mesher : _enabledMeshers) {
                if (mesher.getType().equals(MesherType.DEPENDENT_SURFACE_MESHER)) {
                    for (MesherDescriptor coreMesher : _enabledMeshers) {
                        if (coreMesher.getType().equals(MesherType.SURFACE_MESHER)) {
                            for (JCheckBox cb : _allMeshers) {
                                if (cb.getName().equals(coreMesher.getName())) {
                                    cb.setEnabled(false);
                                }
                            }
                        }
                    }
                }
                if ((mesher.getType().equals(MesherType.DEPENDENT_VOLUME_MESHER))
                        || (mesher.getType().equals(MesherType.BOUNDARY_LAYER_MESHER))) {
                    for (MesherDescriptor coreMesher : _enabledMeshers) {
                        if (coreMesher.getType().equals(MesherType.VOLUME_MESHER)) {
                            for (JCheckBox cb : _allMeshers) {
                                if (cb.getName().equals(coreMesher.getName())) {
                                    cb.setEnabled(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Check boxes in the same order as _enabledMeshers at construction.
         */
        private ArrayList<JCheckBox> _allMeshers;
    }

    protected abstract class MeshersPanel extends JPanel {
        /**
         * Makes one radio button per given descriptor. The buttons are not put in a ButtonGroup
         * here, and the descriptor list is read only once, at construction.
         */
        public MeshersPanel(String heading, ArrayList<MesherDescriptor> mesherDescriptors) {
            final JPanel meshers = new JPanel();
            meshers.setLayout(new VerticalLayout());

            final JLabel label = new JLabel(heading);
            label.setFont(_boldLabelFont);
            meshers.add(label);

            // Add Meshers
            final Iterator<MesherDescriptor> iter = mesherDescriptors.iterator();
            while (iter.hasNext()) {
                final MesherDescriptor d = iter.next();
                JRadioButton b = new JRadioButton(d.getName(), d.isEnabled());
                b.addItemListener(new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        // The selection state goes into the descriptor before the hook runs, so
                        // the subclass sees the new flag.
                        d.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
                        updateAfterChange();
                    }
                });
                meshers.add(NeoGui.alignHorizontalLeft(b));
            }
            meshers.add(NeoGui.unrelatedVerticalStrut());

            // Layout Panel
            setLayout(new BorderLayout(0, 0));
            setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
            add(meshers, BorderLayout.CENTER);
        }

        /**
         * Called after every radio-button state change, both select and deselect.
         */
        abstract protected void updateAfterChange();
    }

    protected EnabledMeshersPanel _enabledMeshersPanel;
    /**
     * May be null; when it is, the subclass repaints the selection panel itself.
     */
    protected JPanel _repaintPanel;
    /**
     * Vertical container for the subclass's radio-button lists, which form the left grid cell.
     */
    protected JPanel _selectionPanel;
    boolean _selectionPanelHasOptionalVolumeMeshersPanel;
}
