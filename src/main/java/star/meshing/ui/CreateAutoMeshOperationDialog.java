package star.meshing.ui;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

/*
 *    @description:
 *
 *     Class CreateAutoMeshOperationDialog
 *     ----------------
 *     Customizes the part selection logic of CreateOperationPartSelectorDialog for the Automated
 *     Mesh operation. Provides a panel with a selection of meshers that can be used for this 
 *     meshing operation.
 */
@StarDialog(title="Create Automated Mesh Operation")
public class CreateAutoMeshOperationDialog extends CreateOperationPartSelectorDialog
{
    /**
     * Null until getOptionalComponents builds it; onApplySpecific reads it, so the optional
     * components must exist before apply runs.
     */
    AutoMesherSelectionPanel _amoPanel = null; // Panel de Seleccion de Meshers
    List<String> _enabledMeshers = null;       // Meshers habilitados

    /**
     * Constructor
     * @param operationManager
     * @param rightClickedParts
     */
    public CreateAutoMeshOperationDialog(MeshOperationManager operationManager, Collection<GeometryObject> rightClickedParts)
    {
        super(operationManager, rightClickedParts);
    }
    /**
     * Stores the meshers enabled in the mesher selection panel.
     */
    @Override
    protected void onApplySpecific()
    {
        // Snapshot of the panel's choices; createMeshOperationSpecific passes this field on, and
        // it stays null if apply has not run.
        _enabledMeshers = _amoPanel.getEnabledMeshers();            
    }
    /*
     * Crea una operación AutoMesh
     */
    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        MeshOperationManager mgr = (MeshOperationManager) _operationManager; // Instancia del gestor de operaciones
        return mgr.createAutoMeshOperation(_enabledMeshers, _selectedParts); // Genera la AutoMesh con los meshers seleccionados
    }
    /*
     * Obtiene los componentes opcionales a las partes. en este caso únicamente los Mesheradores Seleccionados
     */
    @Override
    protected void getOptionalComponents(CreateOperationPartSelectorPanel parentPanel, List<List<? extends Component>> components)
    {
        // Kept in a field so onApplySpecific can read the enabled meshers later.
        _amoPanel = new AutoMesherSelectionPanel(_operationManager, parentPanel);
        // Each inner list is one row of the dialog; this row holds only the centered mesher panel.
        List<Component> comps = Arrays.asList(NeoGui.createCenteredHorizontalBoxPanel(_amoPanel));
        components.add(comps);    
    }
    /**
     * The operation is not executed on creation.
     */
    @Override
    protected boolean allowExecuteOnCreation()
    {
        return false;
    }        
}
