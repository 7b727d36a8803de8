/*
 * Builds the geometry repair pane: a centered row holding the selective and auto repair buttons,
 * and an observer that switches both buttons on or off as the diagnostics controller reports the
 * total error count. The pane keeps the two buttons in a list so that hotkeys and visibility can
 * be applied to all of them at once. It also exposes each button within the package so that a
 * running repair can disable the other one. Both buttons start disabled and stay so until an error
 * count above zero is reported.
 */
package star.meshing.geometryrepair.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class GeometryRepairWidgetRepairPane extends GeometryRepairWidgetPane
{
  private static final String DND_KEY = "GeometryRepairWidgetRepairPane";
  @StarField("Geometry Repair")
  public static final String REPAIR_CONTROL = Localizer.getField("REPAIR_CONTROL");
  /**
   * Every button in the row, in display order; the hotkey and visibility methods iterate over this
   * list.
   */
  private List<GeometryRepairWidgetButton> _allRepairButtons = new ArrayList<GeometryRepairWidgetButton>();
  private GeometryRepairWidgetRepairPane.ErrorCountChangeObserver _errorCountChangeObserver = null;
  private GeometryRepairWidgetRepairButtons.AutoRepairButton _autoRepairButton = null;
  private GeometryRepairWidgetRepairButtons.SelectiveRepairButton _selectiveRepairButton = null;
  
  /**
   * Package access only, returned as the base button type; the repair operations use these
   * accessors to disable the other repair button.
   */
  GeometryRepairWidgetButton getAutoRepairButton()
  {
    return _autoRepairButton;
  }

  GeometryRepairWidgetButton getSelectiveRepairButton()
  {
    return _selectiveRepairButton;
  }

  public GeometryRepairWidgetRepairPane(GeometryRepairWidgetPanel panel)
  {
    super(panel, REPAIR_CONTROL);
    
    JPanel repairPanel = NeoGui.createHorizontalBoxPanel();
    
    //Special buttons panel
    repairPanel.add(Box.createHorizontalGlue());
    List<GeometryRepairWidgetButton> row = new ArrayList<GeometryRepairWidgetButton>();
    
    _selectiveRepairButton = new GeometryRepairWidgetRepairButtons.SelectiveRepairButton(panel);
    row.add(_selectiveRepairButton);
    // Both repair buttons start disabled; only the error count observer enables them.
    _selectiveRepairButton.setEnabled(false);
    
    _autoRepairButton = new GeometryRepairWidgetRepairButtons.AutoRepairButton(panel);
    row.add(_autoRepairButton);
    _autoRepairButton.setEnabled(false);

    _allRepairButtons.addAll(row);
    // A strut goes between buttons, never before the first: with two buttons the row is glue,
    // selective, strut, auto, glue.
    boolean start = true;
    for(GeometryRepairWidgetButton b : row)
    {
      if (!start) 
        repairPanel.add(NeoGui.minimumHorizontalStrut());
      start = false;
      repairPanel.add(b);
    }
    repairPanel.add(Box.createHorizontalGlue());
    
    _errorCountChangeObserver = new GeometryRepairWidgetRepairPane.ErrorCountChangeObserver();
    // Registers with the diagnostics controller's error count observable so that the pane hears of
    // each error count change.
    panel.getWidget().getDiagnosticsController().getErrorCountChangedObservable().addObserver(_errorCountChangeObserver);
    
    add(repairPanel);
  }

  public void removeHotKey()
  {
    for (GeometryRepairWidgetButton rb : _allRepairButtons)
      rb.removeHotkey();
  }
  
  public void installHotKey()
  {
    for (GeometryRepairWidgetButton rb : _allRepairButtons)
      rb.installHotkey();
  }

  /**
   * Applies visibility to each repair button; super.setVisible is not called, so the pane
   * container itself is not changed here.
   */
  public void setVisible(boolean visible)
  {
    for (GeometryRepairWidgetButton b : _allRepairButtons)
      b.setVisible(visible);  
  }
  
  private class ErrorCountChangeObserver extends NeoObserver
  {
    ErrorCountChangeObserver()
    {
    }
    
    /**
     * Notifications without a TotalErrorCount entry are ignored and leave the buttons as they are.
     * A count of 5 enables both buttons; 0 or a negative value disables both.
     */
    public void update(NeoSubject subject, Object arg)
    {
      NeoProperty props = (NeoProperty) arg;
      if(props.containsKey("TotalErrorCount"))
      {
        int errorcount = props.getInt("TotalErrorCount");
        if(errorcount > 0)
        {
          _autoRepairButton.setEnabled(true);
          _selectiveRepairButton.setEnabled(true);
        }
        else
        {
          _autoRepairButton.setEnabled(false);
          _selectiveRepairButton.setEnabled(false);
        }
      }
    }
  }
  
  /**
   * Returns DND_KEY as this pane's identifier; changing that string changes the key the pane is
   * known by.
   */
  public String getPersistenceKey()
  {
    return DND_KEY;
  }
}
