/*
 * Builds an OK/Cancel dialog that deforms the surface mesh of a given set of mesh parts toward a
 * chosen target description, driven by a chosen field function. The inner panel builds two
 * single-choice selectors and enables Apply only when the part set is non-empty and both selectors
 * have a selection. On OK, the panel passes the first resolved description and the function to
 * execute. execute runs a lock operation whose performAction hands the stored parts to the
 * simulation's MeshActionManager. update must run before onOk, because onApply reads the
 * simulation and the selectors that update sets up.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoGui;
import star.common.FieldFunction;
import star.common.FieldFunctionTypeOption;
import star.common.FilterModel;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.objectselector.FieldFunctionSelectorDescriptor;
import star.coremodule.objectselector.FieldFunctionSelectorField;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;
import star.meshing.MeshPartDescriptionSource;

/* Contains implementation of Deform surface mesh dialog.
*/
@StarDialog(title = "Deform Surface Mesh")
public class DeformSurfaceMeshDialog extends OkCancelSimulationDialog  {
  
  /**
   * Localized label for the target selector row; the annotation holds the source text.
   */
  @StarField("Target Description:")
  public static final String TARGET_DESC = Localizer.getField("TARGET_DESC");
  
  @StarField("Deformation Field Function:")
  public static final String FIELD_FUNCTION = Localizer.getField("FIELD_FUNCTION");

	/**
	 * The parts to deform, kept as handed in by the caller and read by both the panel and the
	 * operation.
	 */
	private Collection<MeshPart> _parts;
	
  /**
   * Set by createPanel; onOk calls into it, so the panel must already exist.
   */
  private DeformSurfaceMeshPanel _panel;

  
  public DeformSurfaceMeshDialog (Collection<MeshPart> activeNodes) {    
    _parts = activeNodes;
  }
  
  protected SimulationPanel createPanel(){
    _panel = new DeformSurfaceMeshPanel();
    return _panel;
  }
  
  /**
   * OK delegates to the panel, which runs the deformation only if both selections resolve.
   */
  protected void onOk() {
    _panel.onApply();
  }
  
  /**
   * Runs the deformation inside a SimulationLockOperation bound to the given process object.
   */
  private void execute(SimulationProcessObject simObj, MeshPartDescriptionSource trgDesc, FieldFunction ff ){
    new ApplyOperation(simObj, trgDesc, ff).execute();
  }
  
  @StarOperation(title = "Deforming Surface Mesh")
  private class ApplyOperation extends SimulationLockOperation {      
      private MeshPartDescriptionSource _trgDesc;
      FieldFunction _ff;

      public ApplyOperation(SimulationProcessObject sim, MeshPartDescriptionSource trgDesc, FieldFunction ff) {
        super(sim);
        _trgDesc = trgDesc;
        _ff = ff;
      }

      protected void performAction() {
        // An empty part set makes the operation do nothing.
        if ( _parts.size() > 0 ) {  
          SimulationProcessObject simObj = getSimulationProcessObject();
          Simulation sim = simObj.getSimulation();
          MeshActionManager mam = sim.get(MeshActionManager.class);
          mam.deformSurfaceMesh(_parts, _trgDesc, _ff);
        }
      }    
    }
  
  
  private class DeformSurfaceMeshPanel 
    extends SimpleSimulationPanel{
    
    private ObjectSelectorField _trgDescSelector = null;
    private FieldFunctionSelectorField _ffSelector = null;
    private Simulation _sim = null;    
    private SimulationProcessObject _simDataObj = null;
    
    public DeformSurfaceMeshPanel(){}
      
    /**
     * Apply stays disabled until update has built both selectors and each has a selection. For
     * example, with parts present and a target chosen but no field function, this returns false.
     */
    protected boolean canEnableApply(){
      if( _parts.isEmpty() ||
          _trgDescSelector == null || _ffSelector == null ){
        return false;
      } else {
        return _trgDescSelector.hasSelection() &&
               _ffSelector.hasSelection();          
      }        
    }    
         
    @Override
    public void update(SimulationProcessObject simObj) {
      NeoGui.createVerticalPanel();

      // The parts are passed as context to the target-description selector built below.
      CsoKeyProvider[] context = _parts.toArray(new CsoKeyProvider[0]);
      setLayout(new BorderLayout());
      //get Sim 
      _simDataObj = simObj;
      _sim = simObj.getSimulation();

      // Each selector is built only once, so repeated update calls reuse it along with its
      // listener and current selection.
      if ( _trgDescSelector == null ){
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(_sim,FilterModel.MeshPartDescriptionSourcesFilterModel)
                                            .context(context)
                                            .selectionType(ModelDescriptor.SelectionType.Single).build();
        _trgDescSelector = new ObjectSelectorField(descriptor);

        _trgDescSelector.addSelectionListener(new SelectionListener() {
          public void selectionChanged(SelectionEvent e) {
            enableApply(canEnableApply());
          }
        });
      }
          
      if ( _ffSelector == null ){
        // Only vector, array and position field functions can be picked, and only one at a time.
        FieldFunctionSelectorDescriptor descriptor = new FieldFunctionSelectorDescriptor.Builder(_sim)
                                                         .multiSelect(false)
                                                         .types(FieldFunctionTypeOption.Vector, FieldFunctionTypeOption.Array, FieldFunctionTypeOption.Position)
                                                         .build();
        _ffSelector = new FieldFunctionSelectorField(descriptor);

        _ffSelector.addSelectionListener(new SelectionListener() {
          public void selectionChanged(SelectionEvent e) {
            enableApply(canEnableApply());
          }
        });
      }

      // Widens the target selector to at least 300 pixels. For example, a preferred width of 180
      // becomes 300 with the height unchanged, while 350 is left as is.
      Dimension size = _trgDescSelector.getPreferredSize();
      if (size.width < 300)
        _trgDescSelector.setPreferredSize(new Dimension(300, size.height));
      
      // Each inner list forms one row of label plus selector for the group layout.
      List<List<? extends Component>> components = new ArrayList<List<? extends Component>>();
      components.add(Arrays.asList(new JComponent[]{new JLabel(TARGET_DESC), _trgDescSelector}));
      components.add(Arrays.asList(new JComponent[]{new JLabel(FIELD_FUNCTION), _ffSelector}));
      
      add(NeoGui.createGroupLayoutPanel(components), BorderLayout.CENTER);
      // Sets the Apply state right away, so it reflects any selections kept from an earlier
      // update.
      enableApply(canEnableApply());
      
    }
    
    public void onApply(){
      // Resolves the selected keys to objects; only the first is used, since the selector allows a
      // single choice.
      List<MeshPartDescriptionSource> _trgDesc = SelectorUtils.createObjects(_sim, _trgDescSelector.getSelected());
      FieldFunction selectedFF = _ffSelector.getSelectedFieldFunction();
      // Nothing runs if no target resolves or no field function is chosen.
      if( _trgDesc != null && !_trgDesc.isEmpty() &&
          selectedFF != null ){
        DeformSurfaceMeshDialog.this.execute(_simDataObj, _trgDesc.get(0), selectedFF);
      }
    }
  }
}
