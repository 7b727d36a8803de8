/*
 * Shows a Nastran export options dialog for a set of mesh parts and writes them to a chosen file
 * through a MeshPartDescriptionSource. getContent builds the options panel once and records the
 * simulation object. onOk then confirms overwriting an existing file and runs
 * ExportSurfaceOperation, whose performAction reads the format and merge choices back from that
 * panel. getContent must run before onOk, because _content and _simDataObj are set only there.
 */
package star.meshing.ui;

import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPart;
import star.meshing.MeshPartDescriptionSource;

@StarDialog(title="Nastran Export Options")
public class ExportNastranPartDialog
  extends OkCancelDialog
{
  private File _file;
  NastranDetailsPanel _content = null;
  Vector<MeshPart> _part = null;
  SimulationProcessObject _simDataObj;
  protected MeshPartDescriptionSource _descSource;

  public ExportNastranPartDialog(File file, Vector<MeshPart> parts, MeshPartDescriptionSource descSource)
  {
    _file = file;
    _part = parts;
    _descSource = descSource;
  }

  protected Component getContent(SimulationProcessObject simDataObj)
  {
    // The panel is reused across calls so the user's choices survive repeated requests for
    // content, while the simulation object is still refreshed on each call.
    if (null == _content)
      _content = new NastranDetailsPanel(simDataObj, _file);
    _simDataObj = simDataObj;
    return _content;
  }

  @StarField("Nastran")
  public static final String NASTRAN = Localizer.getField("NASTRAN");
  @StarField("Standard")
  public static final String STANDARD = Localizer.getField("STANDARD");
  @StarField("Extended")
  public static final String EXTENDED = Localizer.getField("EXTENDED");
  @StarField("File Format:")
  public static final String FILE_FORMAT = Localizer.getField("FILE_FORMAT");
  @StarField("Merge Cell Types by Name")
  public static final String COMBINE_BOUNDARIES_Q = Localizer.getField("COMBINE_BOUNDARIES_Q");
      
  @StarField("Overwrite?")
  private static final String OVERWRITE_Q = Localizer.getField("OVERWRITE_Q");
  @StarField("%1$s file %2$s exists.  %3$s")
  private static final String TYPE_FILE_EXISTS = Localizer.getField("TYPE_FILE_EXISTS");
    
  protected void onOk() { 
    if (_file.exists()) { 
      // With the default texts this reads like "Nastran file out.nas exists.  Overwrite?", with
      // the localized type name, the path and the question filling the three positional slots.
      String question = String.format(TYPE_FILE_EXISTS, NASTRAN, _file.getPath(), OVERWRITE_Q);
      // Declining returns before the operation is created, so no export runs and the existing file
      // is left as it is.
      if (!NeoGui.showYesNoDialog(OVERWRITE_Q, question, null)) { 
        return;
      }
    }
    new ExportSurfaceOperation(_simDataObj).execute();
  }
  
  @StarOperation(title="Exporting surface")
  private class ExportSurfaceOperation
    extends SimulationLockOperation
  {
    public ExportSurfaceOperation(SimulationProcessObject simDataObj)
    {
      super(simDataObj);
    }

    protected void performAction()
    {
      // Both flags are read from the panel when the operation executes, so they match the combo
      // box and check box as they stand when OK is pressed.
      _descSource.exportNastranPartDescriptions(_part, _file.getPath(), _content.getIsExtended(), _content.getIsMerged());
    }
  }
  
  private class NastranDetailsPanel extends JPanel
  {
    private NeoComboBox _nastranExtended = null;
    private JCheckBox _mergeBoundariesByName = null;
    
    public NastranDetailsPanel(SimulationProcessObject simDataObj, File file)
    {
      // Two rows by two columns, where each row pairs a label with its control.
      JPanel fileFormat = new JPanel(new JCGridLayout(2, 2));
      fileFormat.setBorder(NeoGui.createSpacedBorder());
      
      _nastranExtended = new NeoComboBox();
      // EXTENDED is added first, so it is the initial selection and extended format is the
      // default.
      _nastranExtended.addItem(EXTENDED);
      _nastranExtended.addItem(STANDARD);
      fileFormat.add(new JLabel(FILE_FORMAT));
      fileFormat.add(_nastranExtended);
      
      _mergeBoundariesByName = new JCheckBox();
      _mergeBoundariesByName.setSelected(true);
      fileFormat.add(new JLabel(COMBINE_BOUNDARIES_Q));
      fileFormat.add(_mergeBoundariesByName);
      add(fileFormat);
    }
        
    public boolean getIsExtended()
    {
      // Compares the displayed localized text with EXTENDED; any other entry, which here can only
      // be STANDARD, yields false.
      if (_nastranExtended.getSelectedItem().toString().equals(EXTENDED)) 
        return true;
      return false;
    }    
    
    public boolean getIsMerged()
    {
      return _mergeBoundariesByName.isSelected();
    }
  }  
}
