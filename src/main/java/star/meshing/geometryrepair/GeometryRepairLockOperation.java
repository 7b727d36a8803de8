/*
 * Simulation lock operation that does no work of its own; it stops the repair panel's scene widget
 * from being closed while the operation runs. The close control is switched off in start and
 * switched back on in both finish and onError. A null panel skips all widget handling.
 */
package star.meshing.geometryrepair;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.meshing.geometryrepair.ui.GeometryRepairWidgetPanel;

public class GeometryRepairLockOperation extends SimulationLockOperation
{
  private GeometryRepairWidgetPanel _panel = null;

  public GeometryRepairLockOperation(SimulationProcessObject simObj, GeometryRepairWidgetPanel panel)
  {
    super(simObj);
    _panel = panel;
  }

  protected void performAction()
  {

  }

  /**
   * Closing is disabled before super.start, so it is already blocked when the operation begins.
   */
  protected void start()
  {
    if(_panel != null)
      _panel.getScene().getSceneWidgetControl().setCloseEnabled(false);
    super.start();
  }

  protected void finish()
  {
    if(_panel != null)
      _panel.getScene().getSceneWidgetControl().setCloseEnabled(true);
    super.finish();
  }

  /**
   * The close control is re-enabled on the error path too; otherwise a failed operation would
   * leave the widget unable to close.
   */
  protected void onError(Exception e)
  {
    if(_panel != null)
      _panel.getScene().getSceneWidgetControl().setCloseEnabled(true);
    super.onError(e);
  }
 }
