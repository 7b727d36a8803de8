/*
 * Abstract task pane that keeps its owning panel and reaches the widget and simulation object
 * through it; `onClose` is an empty hook for subclasses.
 */
package star.meshing.geometryrepair.ui;

import star.coremodule.SimulationProcessObject;
import star.meshing.geometryrepair.GeometryRepairWidgetBase;
import star.meshing.ui.DNDTaskPane;

abstract public class GeometryRepairWidgetPane extends DNDTaskPane {

  private GeometryRepairWidgetPanel _panel;

  public GeometryRepairWidgetPane(GeometryRepairWidgetPanel panel, String title)
  {
    _panel = panel;

    setTitle(title);
  }

  public GeometryRepairWidgetPanel getPanel()
  {
    return _panel;
  }

  public GeometryRepairWidgetBase getWidget() {
    // Delegates to the panel, so the result is whatever widget the panel was constructed with.
    return _panel.getWidget();
  }

  public SimulationProcessObject getSimulationProcessObject() {
    return _panel.getSimulationProcessObject();
  }

  public void onClose()
  {
  }
}
