/*
 * Diagnostics options that expose the threshold manager child and give themselves a journal
 * expression. That expression is built through the simulation's widget and its diagnostics
 * controller, and it is also used for naming the threshold manager child.
 */
package star.meshing.geometryrepair;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Simulation;

public class GeometryRepairWidgetDiagnosticsOptions extends GeometryRepairWidgetOptions
{
  public GeometryRepairWidgetDiagnosticsOptions(ClientServerObjectKey key)
  {
    super(key);
  }
  
  public GeometryRepairWidgetThresholdManager getThresholdDiagnosticsManager()
  {
    return (GeometryRepairWidgetThresholdManager)getClientServerObject("ThresholdManager");
  }

  /**
   * Finds the widget through the simulation and writes "<diagnostics controller
   * symbol>.getOptions()". getDiagnosticsController throws if that controller is absent.
   */
  public String asJournal()
  {
    Simulation sim = getManager().getSimulation();
    GeometryRepairWidgetBase widget = sim.get(GeometryRepairWidgetBase.class);
    return widget.getDiagnosticsController().asJournalSymbol() + ".getOptions()";
  }
  
  @Override
  public String journalChild(ClientServerObject child)
  {
    // The threshold manager becomes "<options journal>.getThresholdDiagnosticsManager()"; other
    // children are named by the superclass.
    String j = asJournal() + ".";
    if(child == getThresholdDiagnosticsManager())
      j += "getThresholdDiagnosticsManager()";
    else
      j = super.journalChild(child);
    return j;
  }
}
