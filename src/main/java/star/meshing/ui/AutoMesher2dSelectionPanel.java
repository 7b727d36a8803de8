package star.meshing.ui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshOperationManager;

/**
 * Chooses 2D meshers. Available volume meshers sit on the left, and enabled meshers sit on the
 * right. Boundary layer meshers are offered only once a volume mesher is enabled.
 */
public class AutoMesher2dSelectionPanel extends AutoMesherSelectionPanelBase
{
    @StarField("Volume Meshers:")
    public static final String VOLUME_MESHERS = Localizer.getField("VOLUME_MESHERS");

    private ArrayList<MesherDescriptor> _coreVolumeMeshers;
    private ArrayList<MesherDescriptor> _boundaryLayerMeshers;
    private VolumeMeshersPanel _volumeMeshersPanel;
    private BoundaryLayerMeshersPanel _boundaryLayerMeshersPanel;

    public AutoMesher2dSelectionPanel(MeshOperationManager operationManager, JPanel repaintPanel)
    {
        super(operationManager, repaintPanel);

        _coreVolumeMeshers = new ArrayList<MesherDescriptor>();
        _boundaryLayerMeshers = new ArrayList<MesherDescriptor>();
        _volumeMeshersPanel = null;
        _boundaryLayerMeshersPanel = null;

        // One row with two columns. The selection panel fills the first cell and the enabled panel
        // the second, in the order they are added below.
        setLayout(new GridLayout(1,2));
        setBorder(NeoGui.createTitledBorder(MESHER_SELECTION));

        _operationManager = operationManager;
        _repaintPanel = repaintPanel;

        // Create core volume meshers.
        for (String mesher : _operationManager.getCore2dMeshers())
        {
            MesherDescriptor d = new MesherDescriptor(mesher, AutoMesherSelectionPanelBase.MesherType.VOLUME_MESHER);
            _coreVolumeMeshers.add(d);
        }
        // Sorted so the display order does not depend on the order the manager returns.
        Collections.sort(_coreVolumeMeshers, new VolumeMeshersComparator());

        // Put everything together.
        _volumeMeshersPanel = new VolumeMeshersPanel();
        _selectionPanel.add(_volumeMeshersPanel);
        add(_selectionPanel);
        add(_enabledMeshersPanel);

        // Widen the preferred size by the border insets plus some padding:
        int horizontalPadding = (getBorder().getBorderInsets(this).left + getBorder().getBorderInsets(this).right + 6 + 6) * 2;
        // For example, border insets of 5 and 5 give (5+5+6+6)*2 = 44 extra pixels. The minimum
        // size is then pinned to this width.
        setPreferredSize(new Dimension(getPreferredSize().width + horizontalPadding, getPreferredSize().height));
        setMinimumSize(getPreferredSize());
    }

    /* Enables the meshers in the list and disables all others. */
    @Override
    public void setEnabledMeshers(List<String> meshers)
    {
        // Return enabled meshers that are not in the list to their available lists.
        for (MesherDescriptor d : new ArrayList<MesherDescriptor>(_enabledMeshers))
        {
            if (!meshers.contains(d.getClassName()))
            {
                d.setEnabled(false);
                updateEnabledMeshersPanel(d);
            }
        }

        // Set whether volume meshers are enabled or disabled.
        for (MesherDescriptor d : _coreVolumeMeshers)
        {
            // Meshers are matched by class name, and any mesher not listed is disabled. The list
            // must not be null.
            if (meshers.contains(d.getClassName()))
                d.setEnabled(true);
            else
                d.setEnabled(false);
        }
        // This must run before the boundary layer loop, because it refills _boundaryLayerMeshers
        // for the enabled volume mesher.
        updateSelectorPanel();

        // Set whether boundary layer meshers are enabled or disabled.
        for (MesherDescriptor d : _boundaryLayerMeshers)
        {
            if (meshers.contains(d.getClassName()))
                d.setEnabled(true);
            else
                d.setEnabled(false);
        }
        updateBoundaryLayerMeshersPanel();
    }

    /**
     * True if any entry in _enabledMeshers is a volume mesher.
     */
    private boolean isVolumeMesherEnabled()
    {
        for(MesherDescriptor d : _enabledMeshers)
            if (d.getType() == MesherType.VOLUME_MESHER)
                return true;

        return false;
    }

    /**
     * Panels are recreated rather than updated, so each rebuild reflects the current lists. Hiding
     * and then showing the panel after validate forces the new layout to be drawn.
     */
    private void rebuildAllPanels()
    {
        remove(_enabledMeshersPanel);
        _selectionPanel.remove(_volumeMeshersPanel);
        if (_selectionPanelHasOptionalVolumeMeshersPanel)
            _selectionPanel.remove(_boundaryLayerMeshersPanel);

  // Show the volume mesher panel only while no volume mesher is enabled
        if (_coreVolumeMeshers.isEmpty() == false && isVolumeMesherEnabled() == false)
            _selectionPanel.add(_volumeMeshersPanel = new VolumeMeshersPanel());

        // Show the boundary layer mesher panel if there are any available and a volume mesher is enabled
        if (_boundaryLayerMeshers.isEmpty() == false && isVolumeMesherEnabled() == true)
        {
            _selectionPanelHasOptionalVolumeMeshersPanel = true;
            _selectionPanel.add(_boundaryLayerMeshersPanel = new BoundaryLayerMeshersPanel());
        }

        remove(_selectionPanel);
        remove(_enabledMeshersPanel);
        add(_selectionPanel);
        // The enabled panel is rebuilt from _enabledMeshers before disableAppropriateMeshers runs
        // on it.
        add(_enabledMeshersPanel = new EnabledMeshersPanel());

        _enabledMeshersPanel.disableAppropriateMeshers();

        validate();
        setVisible(false);
        setVisible(true);

        // Repaint the supplied outer panel when there is one, so the surrounding area is redrawn
        // as well.
        if (_repaintPanel != null)
            _repaintPanel.repaint();
        else
            this.repaint();
    }

    /**
     * Moves every enabled volume mesher into _enabledMeshers. Because the boundary layer list is
     * cleared for each one, only the meshers offered for the last enabled volume mesher remain.
     */
    private void updateSelectorPanel()
    {
        // Transfer highlighted meshers to the enabled meshers panel and update the panels
        ArrayList<MesherDescriptor> toBeRemoved = new ArrayList<MesherDescriptor>();

        // Update the volume and boundary layer mesher panels.
        for (MesherDescriptor d : _coreVolumeMeshers)
        {
            if (d.isEnabled())
            {
                toBeRemoved.add(d);
                _enabledMeshers.add(d);

                // A volume mesher is selected, populate the boundary layer mesher panel.
                _boundaryLayerMeshers.clear();
                List<String> blMeshers = _operationManager.getBoundaryLayerMeshers(d.getClassName());
            for(String blMesher : blMeshers)
          {
                // Skip a boundary layer mesher whose class name is already in the list or already enabled.
                boolean addBLMesher = true;

                        MesherDescriptor blDes = new MesherDescriptor(blMesher, MesherType.BOUNDARY_LAYER_MESHER);
                        for (MesherDescriptor en : _enabledMeshers)
                            if (en.getClassName().equals(blDes.getClassName()))
                                addBLMesher = false;
                        if (_boundaryLayerMeshers.isEmpty() && addBLMesher)
                      _boundaryLayerMeshers.add(blDes);
              else
            {
              for (MesherDescriptor des : _boundaryLayerMeshers)
                {
                        if(des.getClassName().equals(blDes.getClassName()))
                      addBLMesher = false;
              }

                        if(addBLMesher)
                            _boundaryLayerMeshers.add(blDes);
                    }
                    }
                }
            }
        // Removal happens after the loop, because removing inside the for-each would throw
        // ConcurrentModificationException.
        _coreVolumeMeshers.removeAll(toBeRemoved);
        Collections.sort(_coreVolumeMeshers, new VolumeMeshersComparator());
        toBeRemoved.clear();

        rebuildAllPanels();
    }

    private void updateBoundaryLayerMeshersPanel()
    {
        // Transfer highlighted meshers to the enabled meshers panel and update the panels
        ArrayList<MesherDescriptor> toBeRemoved = new ArrayList<MesherDescriptor>();

        // Only enabled entries move to _enabledMeshers. The rest stay available in the list.
        for (MesherDescriptor d : _boundaryLayerMeshers)
        {
            if (d.isEnabled())
            {
                toBeRemoved.add(d);
                _enabledMeshers.add(d);
            }
        }
        _boundaryLayerMeshers.removeAll(toBeRemoved);
        toBeRemoved.clear();
        rebuildAllPanels();
    }

    /**
     * Returns a mesher from the enabled panel to its source list. A boundary layer mesher is not
     * added twice, and volume meshers are re-sorted afterwards.
     */
    @Override
    protected void updateEnabledMeshersPanel(MesherDescriptor mesher)
    {
        // Transfer the mesher from enabled meshers panel to the appropriate panel
        _enabledMeshers.remove(mesher);

        if (mesher.getType() == MesherType.VOLUME_MESHER)
        {
            _coreVolumeMeshers.add(mesher);
        }
        else if (mesher.getType() == MesherType.BOUNDARY_LAYER_MESHER)
        {
            if (!_boundaryLayerMeshers.contains(mesher))
                _boundaryLayerMeshers.add(mesher);
        }

        Collections.sort(_coreVolumeMeshers, new VolumeMeshersComparator());
        rebuildAllPanels();
    }

    // Volume Meshers Panel
    private class VolumeMeshersPanel extends MeshersPanel
    {
        public VolumeMeshersPanel()
        {
            // Built over _coreVolumeMeshers. rebuildAllPanels creates a fresh instance after every
            // change.
            super(VOLUME_MESHERS, _coreVolumeMeshers);
        }

        protected void updateAfterChange()
        {
            // Any change in this panel moves the enabled volume meshers out and rebuilds every
            // panel.
            updateSelectorPanel();
        }
    }

    // Boundary Layer Meshers Panel
    private class BoundaryLayerMeshersPanel extends MeshersPanel
    {
        public BoundaryLayerMeshersPanel()
        {
            super(OPTIONAL_VOLUME_MESHERS, _boundaryLayerMeshers);
        }

        protected void updateAfterChange()
        {
            updateBoundaryLayerMeshersPanel();
        }
    }
}
