/*
 * Offers the core shell meshers as one "Volume Meshers" radio list beside the enabled-mesher check
 * boxes. Descriptors move between _coreVolumeMeshers, the candidates kept sorted by display name,
 * and the inherited _enabledMeshers. Selecting a radio button moves a mesher to the enabled list,
 * and unchecking its box moves it back. Every move ends in rebuildAllPanels, which recreates both
 * sub-panels. The radio list is shown only while candidates remain and no VOLUME_MESHER is
 * enabled, so once one is picked the list disappears until that mesher is unchecked.
 */
package star.meshing.ui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshOperationManager;

public class AutoMesherShellSelectionPanel extends AutoMesherSelectionPanelBase {
    @StarField("Volume Meshers:")
    public static final String VOLUME_MESHERS = Localizer.getField("VOLUME_MESHERS");

    // Member Variables
    private ArrayList<MesherDescriptor> _coreVolumeMeshers;

    // Sub-Panels
    private VolumeMeshersPanel _volumeMeshersPanel;

    /**
     * Wraps every core shell mesher as a VOLUME_MESHER candidate, then adds the selection column
     * first and the enabled column second.
     */
    public AutoMesherShellSelectionPanel(MeshOperationManager operationManager, JPanel repaintPanel) {
        // Initialize Members
        super(operationManager, repaintPanel);
        _coreVolumeMeshers = new ArrayList<MesherDescriptor>();
        _volumeMeshersPanel = null;

        // Get meshers
        List<String> mesherClassNames;

        mesherClassNames = _operationManager.getCoreShellMeshers();
        for (String mesher : mesherClassNames) {
            MesherDescriptor d = new MesherDescriptor(mesher, MesherType.VOLUME_MESHER);
            _coreVolumeMeshers.add(d);
        }
        // Sorting before the radio panel is built makes the buttons appear in name order.
        Collections.sort(_coreVolumeMeshers, new VolumeMeshersComparator());

        // Create Panels
        _volumeMeshersPanel = new VolumeMeshersPanel();

        // Layout Panel
        _selectionPanel.add(_volumeMeshersPanel);

        add(_selectionPanel);
        add(_enabledMeshersPanel);

        // Update preferred width to fit the two layouts
        final int horizontalPadding = (getBorder().getBorderInsets(this).left
                + getBorder().getBorderInsets(this).right + 12) * 2;

        // With border insets of left 5 and right 5, the padding is (5 + 5 + 12) * 2 = 44 pixels
        // added to the preferred width; 12 is the sub-panels' own left inset.
        setPreferredSize(new Dimension(getPreferredSize().width + horizontalPadding, getPreferredSize().height));
        // Fixing the minimum at the preferred size stops the layout from squeezing the two
        // columns.
        setMinimumSize(getPreferredSize());
    }

    /**
     * Brings the panel in line with a list of class names; duplicates in the list do not matter
     * because only contains is used.
     */
    @Override
    public void setEnabledMeshers(List<String> mappedMeshers) {
        // Enabled meshers that are not in the list go back to the candidates.
        for (MesherDescriptor d : new ArrayList<MesherDescriptor>(_enabledMeshers)) {
            if (!mappedMeshers.contains(d.getClassName())) {
                d.setEnabled(false);
                updateEnabledMeshersPanel(d);
            }
        }
        // Meshers just returned by the loop above are candidates again and are flagged here too.
        // For example, with enabled [Y] and mapped [X], Y goes back and X is flagged, then moved
        // by updateSelectorPanel.
        for (MesherDescriptor d : _coreVolumeMeshers) {
            if (mappedMeshers.contains(d.getClassName())) {
                d.setEnabled(true);
            } else {
                d.setEnabled(false);
            }
        }
        updateSelectorPanel();
    }

    /**
     * Returns false for an empty list and true at the first VOLUME_MESHER found.
     */
    private boolean isVolumeMesherEnabled() {
        final Iterator<MesherDescriptor> iter = _enabledMeshers.iterator();
        while (iter.hasNext()) {
            final MesherDescriptor d = iter.next();
            if (d.getType() == MesherType.VOLUME_MESHER) {
                // Volume mesher is already enabled
                return true;
            }
        }
        return false;
    }

    /**
     * Tears down and recreates both sub-panels from the current lists, reapplies the check-box
     * locking, then forces relayout and repaint.
     */
    private void rebuildAllPanels() {
        remove(_enabledMeshersPanel);
        _selectionPanel.remove(_volumeMeshersPanel);

        // CreateNew Panels
        if (!_coreVolumeMeshers.isEmpty() && !isVolumeMesherEnabled()) {
            // Add in volume mesher only when none are already selected
            _selectionPanel.add(_volumeMeshersPanel = new VolumeMeshersPanel());
        }
        // Removing both panels again before re-adding keeps the selection panel first, so it stays
        // the left grid cell; removing a component that is not a child does nothing.
        remove(_selectionPanel);
        remove(_enabledMeshersPanel);

        // Layout Panels
        add(_selectionPanel);
        add(_enabledMeshersPanel = new EnabledMeshersPanel());

        // Must run on the new panel, because it searches that panel's own check boxes.
        _enabledMeshersPanel.disableAppropriateMeshers();

        validate();
        // Hiding and showing again forces Swing to redo the layout of the replaced children.
        setVisible(false);
        setVisible(true);

        if (null != _repaintPanel) {
            _repaintPanel.repaint();
        } else {
            this.repaint();
        }
    }

    /**
     * Moves every flagged candidate to the end of _enabledMeshers, so getEnabledMeshers lists them
     * in the order they were enabled.
     */
    private void updateSelectorPanel() {
        // Move the selected core meshers to the enabled meshers
        ArrayList<MesherDescriptor> toBeRemoved = new ArrayList<MesherDescriptor>();

        for (MesherDescriptor d : _coreVolumeMeshers) {
            if (d.isEnabled()) {
                // The mesher is checked, but hasn't yet been moved.
                toBeRemoved.add(d);
                _enabledMeshers.add(d);
            }
        }
        // Removal is done after the loop because changing _coreVolumeMeshers while iterating it
        // would throw ConcurrentModificationException.
        _coreVolumeMeshers.removeAll(toBeRemoved);
        Collections.sort(_coreVolumeMeshers, new VolumeMeshersComparator());
        toBeRemoved.clear();

        rebuildAllPanels();
    }

    /**
     * Reached from any check-box toggle and from setEnabledMeshers. Only VOLUME_MESHER descriptors
     * go back to the candidates, so any other type is dropped from both lists.
     */
    @Override
    protected void updateEnabledMeshersPanel(MesherDescriptor mesher) {
        // Remove the mesher from the list
        _enabledMeshers.remove(mesher);
        if (mesher.getType() == MesherType.VOLUME_MESHER) {
            // only core meshers can be disabled at this panel
            _coreVolumeMeshers.add(mesher);
        }
        Collections.sort(_coreVolumeMeshers, new VolumeMeshersComparator());
        rebuildAllPanels();
    }

    /**
     * Reads _coreVolumeMeshers when constructed, which is why rebuildAllPanels creates a new one
     * after each change.
     */
    private class VolumeMeshersPanel extends MeshersPanel {
        public VolumeMeshersPanel() {
            super(VOLUME_MESHERS, _coreVolumeMeshers);
        }

        @Override
        protected void updateAfterChange() {
            updateSelectorPanel();
        }
    }
}
