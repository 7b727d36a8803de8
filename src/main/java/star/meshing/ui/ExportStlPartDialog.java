/*
 * Shows an STL export options dialog for a set of mesh parts and writes them to a file through a
 * MeshPartDescriptionSource. getContent builds the single-choice panel once and stores the
 * simulation object, and onOk asks before overwriting an existing file. ExportSurfaceOperation
 * then exports under the simulation lock, using the binary or ASCII choice read from the panel.
 * The fields that all of these share are declared at the end of the class.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Vector;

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

@StarDialog(title="STL Export Options")
public class ExportStlPartDialog
  extends OkCancelDialog
{
   public ExportStlPartDialog(File file, Vector<MeshPart> parts, MeshPartDescriptionSource descSource)
  {
    _file = file;
    _part = parts;
    _descSource = descSource;
  }

  protected Component getContent(SimulationProcessObject simDataObj)
  {
    if (null == _content)
      _content = new StlDetailsPanel(simDataObj, _file);
    _simDataObj = simDataObj;
    return _content;
  }
  
  @StarField("STL")
  private static final String STL = Localizer.getField("STL");
  @StarField("Binary")
  private static final String BINARY = Localizer.getField("BINARY");
  @StarField("Ascii")
  private static final String ASCII = Localizer.getField("ASCII");
  @StarField("File Type:")
  private static final String FILE_TYPE = Localizer.getField("FILE_TYPE");
  
  @StarField("Overwrite?")
  private static final String OVERWRITE_Q = Localizer.getField("OVERWRITE_Q");
  @StarField("%1$s file %2$s exists.  %3$s")
  private static final String TYPE_FILE_EXISTS = Localizer.getField("TYPE_FILE_EXISTS");
    
  protected void onOk() {
    if (_file.exists()) { 
      // Fills the three slots with the localized STL type name, the file path and the overwrite
      // question, for example "STL file out.stl exists.  Overwrite?".
      String question = String.format(TYPE_FILE_EXISTS, STL, _file.getPath(), OVERWRITE_Q);
      if (!NeoGui.showYesNoDialog(OVERWRITE_Q, question, null)) {
        return;
      }
    }
    // Reached only when the file is absent or the user agreed to overwrite; _simDataObj comes from
    // the last getContent call.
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
      _descSource.exportStlPartDescriptions(_part, _file.getPath(), _content.getIsBinary());
    }
  }
  
  private class StlDetailsPanel extends JPanel
  {
    private NeoComboBox _stlBinary = null;
    
    public StlDetailsPanel(SimulationProcessObject simDataObj, File file)
    {
      _stlBinary = new NeoComboBox();
      // BINARY is added first, so binary output is the default until the user picks Ascii.
      _stlBinary.addItem(BINARY);
      _stlBinary.addItem(ASCII);
      setLayout(new BorderLayout());
      add(NeoGui.createGroupLayoutPanel(new JLabel(FILE_TYPE), _stlBinary), BorderLayout.CENTER);
    }
        
    public boolean getIsBinary()
    {
      // True only when the shown text equals the localized BINARY label; choosing Ascii gives
      // false.
      if (_stlBinary.getSelectedItem().toString().equals(BINARY)) 
        return true;
      return false;
    }    
  }  

  private File _file;
  StlDetailsPanel _content = null;
  Vector<MeshPart> _part = null;
  SimulationProcessObject _simDataObj;
  protected MeshPartDescriptionSource _descSource;
}
