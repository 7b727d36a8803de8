/*
 * Builds the dialog that creates an automated mesh operation for shell parts. The constructor
 * keeps only those right-clicked parts that the shell-parts filter model accepts and stores them
 * as the initial selection of the shared _descriptor. createPanel lazily builds the inner Panel,
 * which shows an ObjectSelector over that descriptor and an AutoMesherShellSelectionPanel. On
 * apply, the Panel passes the enabled meshers and the selected parts to
 * createAutoMeshOperationShell. The Panel reads the _sim, _operationManager and _descriptor fields
 * set by the constructor, so the constructor must complete before the panel is built.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.openide.ErrorManager;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.objectselector.FilterModelSupport;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperationManager;

/**
 *
 * @description:
 * CreateAutoMeshOperationShellDialog
 * ------------------------
 * 
 * Dependencias:
 *  AutoMesherShellSelectionPanel
 *
 */
@StarDialog(title="Create Automated Mesh (Shell) Operation")
public class CreateAutoMeshOperationShellDialog extends OkCancelSimulationDialog {
  /**
   * Built once by createPanel and then reused, so selections made in it persist between calls.
   */
  private Panel _panel = null;
     private MeshOperationManager _operationManager = null;
     /**
      * The constructor uses this list only to work out which parts start out selected.
      */
     List<GeometryObject> _rightClickedParts = null;
  Simulation _sim = null;
  
  SelectorDescriptor _descriptor = null;
  protected FilterModel _filterModel;

  
  public CreateAutoMeshOperationShellDialog(MeshOperationManager omgr, 
                         Collection<GeometryObject> rightClickedParts) {
    try
    {
           this._operationManager = omgr;
       this._sim = omgr.getSimulation();
       // Copies the caller's collection, so later changes to that collection do not change this
       // list.
       this._rightClickedParts = new ArrayList(rightClickedParts);
       
       this._filterModel = FilterModel.AutoMeshOperationShellPartsFilterModel;
       
        // We need to filter from the parts above based off what the selector will
        // accept as a default selection
        // Create a tmp descriptor we can't acutally use 
        // but can use to filter out parts that are initially selectable      
       SelectorDescriptor tmpDescriptor = new SelectorDescriptor.Builder((Simulation)this._sim, this._filterModel).build();
        

       // filterByModel returns the object keys of the accepted parts. For example, if A, B and C
       // are right-clicked and the model accepts only A and C, the stream keeps A and C in their
       // right-click order.
       Set<String> initSelectedParts = FilterModelSupport.filterByModel(tmpDescriptor,this._rightClickedParts);
       Collection<CsoKeyProvider> selected = (Collection)_rightClickedParts.stream().filter((o) -> {
         return initSelectedParts.contains(o.getObjectKeyAsString());
       }).collect(Collectors.toList());

      // The descriptor keeps the same filter model as the temporary one, so only the preselected
      // parts are added.
      this._descriptor = (new SelectorDescriptor.Builder(this._sim, this._filterModel)).selected((Collection)selected).build();
    }
    catch (Exception ex)
    {
      // Errors are reported instead of thrown, which can leave _descriptor null for the Panel.
      ErrorManager.getDefault().notify(ex);
    }
  }

  protected SimulationPanel createPanel() {
    if (this._panel == null) {
      this._panel = new Panel();
    }

    return this._panel;
  }

  /**
   * An inner, non-static class, so it reads the dialog's fields directly.
   */
  private class Panel extends SimpleSimulationPanel {
    private ObjectSelector _partsSelector = null;
    private AutoMesherShellSelectionPanel _mesherSelector =null;
    
    public Panel() {
      try
      {
        this._partsSelector = new ObjectSelector(CreateAutoMeshOperationShellDialog.this._descriptor);

             this._mesherSelector = new AutoMesherShellSelectionPanel(_operationManager,this);
             
        // Places the parts selector in the centre and the mesher selector below it, with a
        // 12-pixel vertical gap.
        this.setLayout(new BorderLayout(0, 12));
        this.add(this._partsSelector, "Center");
        this.add(this._mesherSelector, "South");
   
        this.setBorder(NeoGui.createDialogContentBorder());
      }
      catch(Exception ex)
      {
        ErrorManager.getDefault().notify(ex);
      }
    }

    public void onApply() {
    
                  List<String> enabledMeshers = _mesherSelector.getEnabledMeshers();
                  
      // Turns the selector's keys back into GeometryPart objects within the same simulation.
      List<GeometryPart> parts = SelectorUtils.createObjects(CreateAutoMeshOperationShellDialog.this._sim, this._partsSelector.getSelected());
                  
      MeshOperationManager operationManager = CreateAutoMeshOperationShellDialog.this._operationManager;
    
      // The operation that is returned is not kept.
      operationManager.createAutoMeshOperationShell(enabledMeshers, parts);
    }

    public void onClose() {
    }
  }
}
