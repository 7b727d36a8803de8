/*
 * Base for repair action editors that, on close, put the owning repair widget panel back into the
 * scene's widget area with accept turned off.
 */
package star.meshing.geometryrepair.ui;

import star.coremodule.ui.SourceEditorPanel;
import star.vis.Scene;

public abstract class GeometryRepairActionPanel extends SourceEditorPanel
{
  private GeometryRepairWidgetPanel _panel = null;

  public GeometryRepairActionPanel(GeometryRepairWidgetPanel panel)
  {
    _panel = panel;
  }

  @Override
  public void setScene(Scene s)
  {
    this._scene = s;

    if(this._scene == null)
    {
      return;
    }
  }

  public void onClose()
  {
    // Does nothing unless both a parent panel and a scene are set; the nullify flag is cleared
    // before the panel is installed.
    if (_panel != null && _scene != null) {
      this._scene.getSceneWidgetControl().setNullifyWidgetPanelOnClose(false);
      this._scene.setWidgetPanel(_panel);
      this._scene.setWidgetPanelAcceptEnabled(false);
      this._scene.showWidgetPanel();
    }
  }

  //This is called when the repair face selection changes
  public abstract void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices);
}
