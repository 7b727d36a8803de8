/*
 * Repair panel for a part surface mesh widget. It adds a part-surface edit tab and a part-create
 * tab to the organize tab panel and serves the surface edit panel as its edit pane. It builds the
 * surface selector lazily, and on apply it opens a start-repair dialog for the widget's active
 * parts.
 */
package star.meshing.ui;

import star.base.neo.ClientServerObject;
import star.meshing.PartSurfaceMeshWidget;

public class PartSurfaceMeshRepairPanel extends SurfaceMeshRepairPanel {
  
  private PartSurfaceMeshWidget _widget = null;

  private SurfaceMeshWidgetPartSurfaceEditPanel _surfaceEditPanel = null;
  
  private SurfaceMeshWidgetPartCreatePanel _partCreatePanel = null;
  
  private SpecifyPartSurfaceSelector _surfaceSelector = null;
  
  public PartSurfaceMeshRepairPanel(PartSurfaceMeshWidget widget) {
    super( widget, true );
    _widget = widget;
    
    // Both sub-panels are built after the superclass constructor and receive this panel.
    _surfaceEditPanel = new SurfaceMeshWidgetPartSurfaceEditPanel(this);
    _partCreatePanel = new SurfaceMeshWidgetPartCreatePanel(this);
    addToOrganizeTabPanel( _surfaceEditPanel );
    addToOrganizeTabPanel( _partCreatePanel );
  }
  
  
  public SurfaceMeshWidgetPartSurfaceEditPanel getPartSurfaceEditPane() {
    return _surfaceEditPanel;
  }
  
  public SurfaceMeshWidgetPartCreatePanel getPartCreateEditPane() {
    return _partCreatePanel;
  }
  
  @Override
  public SurfaceMeshWidgetSurfaceCurveEditPanelBase getEditPane() {
    return _surfaceEditPanel;
  }

  @Override
  public SpecifySurfaceSelectorBase getSurfaceSelector() {
    // Created on the first request and reused after that.
    if(_surfaceSelector == null) {
      _surfaceSelector = new SpecifyPartSurfaceSelector(this);
    }
    return _surfaceSelector;
  }
  
  public void makeCurrent(ClientServerObject obj){
    // Making an object current means selecting it in the part-surface edit panel.
    _surfaceEditPanel.setSelectedItem( obj );
  }


  @Override
  public PartSurfaceMeshWidget getPartWidget() {
    return _widget;
  }
  
  public void onApply() {
    // The dialog gets the parts that are active when apply is pressed.
    StartPartSurfaceMeshRepairDialog dialog =
      new StartPartSurfaceMeshRepairDialog(
          _widget.getActiveParts(), super.getScene(), this);
    dialog.show( getSimulationProcessObject() );
  }
}
