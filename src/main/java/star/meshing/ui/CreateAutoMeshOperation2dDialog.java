/*
 * Creates an automated 2D mesh operation for parts chosen in a dialog. The constructor stores the
 * operation manager and its simulation, and prepares a selector descriptor filtered to suitable
 * parts with the right-clicked parts preselected. The panel is built lazily from that descriptor
 * and pairs the parts selector with a mesher selection panel. On apply, the enabled meshers and
 * the selected parts are passed to the manager to create the operation.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.ErrorManager;

import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperationManager;

/**
 * The dialog used to create an automated 2D mesh operation
 * for selected parts
 */
@StarDialog( title = "Create Automated Mesh (2D) Operation")
public class CreateAutoMeshOperation2dDialog extends OkCancelSimulationDialog
{


    // -------------------------------------------------------------------------
    // Public Constructor
    // -------------------------------------------------------------------------
    public CreateAutoMeshOperation2dDialog(MeshOperationManager manager,
                                           Collection<GeometryObject> rightClickedParts)
    {
        // Any exception while preparing the descriptor is reported through ErrorManager instead of
        // being thrown, so the dialog is still constructed. Fields not reached before the
        // exception stay null.
        try
        {
            _operationManager = manager;
            _sim = _operationManager.getSimulation();
            // Copying into a new ArrayList means later changes to the caller's collection do not
            // affect the preselection.
            _rightClickedParts = new ArrayList<GeometryObject>(rightClickedParts);
            _descriptor = new SelectorDescriptor.Builder(_sim,
                            FilterModel.AutoMeshOperation2DPartsFilterModel).selected(_rightClickedParts).build();
        }
        catch (Exception e)
        {
            ErrorManager.getDefault().notify(e);
        }
    }

    // -------------------------------------------------------------------------
    // Protected Methods
    // -------------------------------------------------------------------------
    /**
     * Creates the panel once and returns it on later calls.
     */
    protected SimulationPanel createPanel()
    {
        // The panel is built once and reused, so its selector keeps the user's choices between
        // calls.
        if (_panel == null)
        {
            _panel = new CreateAutoMeshOperation2dDialog.Panel();
        }

        return _panel;
    }

    // -------------------------------------------------------------------------
    // Private Data Members
    // -------------------------------------------------------------------------
    private MeshOperationManager _operationManager = null;
    Simulation _sim = null;
    private CreateAutoMeshOperation2dDialog.Panel _panel = null;
    /**
     * Built once by the dialog constructor and read by Panel when it creates its selector.
     */
    SelectorDescriptor _descriptor = null;
    List<GeometryObject> _rightClickedParts = null;
    

    /**
     * The main panel used by the enclosing dialog to make the configuration
     * selections.
     */
    private class Panel extends SimpleSimulationPanel
    {        
        public Panel()
        {
            super();
            try
            {
                // The selector starts with the right-clicked parts already selected, through the
                // descriptor's selected list.
                _partsSelector = new ObjectSelector(_descriptor);

                // The mesher panel gets the operation manager and this panel as its arguments.
                _mesherSelector =
                                new AutoMesher2dSelectionPanel(_operationManager, this);
                setLayout(new BorderLayout(0, 12));
                add(_partsSelector, BorderLayout.CENTER);
                add(_mesherSelector, BorderLayout.SOUTH);
                setBorder(NeoGui.createDialogContentBorder());
            }
            catch (Exception e)
            {
                // A failure here is reported instead of thrown, and leaves any selectors not yet
                // created as null.
                ErrorManager.getDefault().notify(e);
            }
        }

        /**
         * Creates the operation for the selected parts with the enabled meshers
         */
        public void onApply()
        {
            // The mesher list is read from the selection panel at apply time, so it reflects the
            // boxes as they are when the user confirms.
            List<String> enabledMeshers =_mesherSelector.getEnabledMeshers();

            // The current selection is converted into parts of the simulation stored by the dialog
            // constructor.
            List<GeometryPart> parts=SelectorUtils.createObjects(_sim,
                            _partsSelector.getSelected());

            // A single call passes both lists, so one operation covers all selected parts with the
            // same meshers.
            _operationManager.createAutoMeshOperation2d(enabledMeshers, parts);
        }

        /**
         * Nothing to do on close.
         */
        public void onClose()
        {
        }

        // -------------------------------------------------------------------------
        // Private Data Members
        // -------------------------------------------------------------------------
        private ObjectSelector _partsSelector = null;
        /**
         * Assigned in the Panel constructor and read by onApply for the enabled mesher names.
         */
        private AutoMesher2dSelectionPanel _mesherSelector = null;
    }
}
