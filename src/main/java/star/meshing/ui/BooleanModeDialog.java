/*
 * A dialog that lets the user choose Discrete or CAD boolean mode from a combo box. The content
 * panel is built on the first getContent call and reused afterwards. onOk and onCancel record
 * which button closed the dialog, and getSelectedMode reports the choice only after OK.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;

@StarDialog(title="Boolean Mode")
public class BooleanModeDialog extends OkCancelDialog {

  @StarField("Boolean Mode:")
  public static final String BOOLEAN_MODE = Localizer.getField("BOOLEAN_MODE");

  @StarField("Discrete")
  public static final String DISCRETE = Localizer.getField("DISCRETE");

  @StarField("CAD")
  public static final String CAD = Localizer.getField("CAD");

 
  private Panel _panel;
  private boolean _okPressed = false;
  
  protected void onOk() 
  {
    _okPressed = true;
  }
  
  protected void onCancel() 
  {
    _okPressed = false;
  }
  
  /**
   * Returns null if the content was never built or the dialog was cancelled. Otherwise it returns
   * the localized DISCRETE or CAD text, so callers should compare against those constants.
   */
  public String getSelectedMode()
  {
    if (_panel != null && _okPressed)
    {
      return _panel.getSelectedMode();
    }
    
    return null;
  }
    
  @Override
  protected Component getContent(SimulationProcessObject simDataObj) 
  {   
    // Reusing the single panel keeps the combo selection across repeated getContent calls.
    if (_panel == null) _panel = new Panel();    
    return _panel;     
  }     

  private class Panel extends JPanel  
  {
    public Panel() 
    {      
      setLayout(new BorderLayout());  
  
      _modeCombo = new NeoComboBox<String>(new String[] {BooleanModeDialog.DISCRETE, BooleanModeDialog.CAD});
      add(NeoGui.createGroupLayoutPanel(new JLabel(BooleanModeDialog.BOOLEAN_MODE), _modeCombo), BorderLayout.CENTER);
    } 
        
    public String getSelectedMode()
    {
      return (String)_modeCombo.getSelectedItem();
    }
    
    private NeoComboBox<String> _modeCombo;
  }
  
}
