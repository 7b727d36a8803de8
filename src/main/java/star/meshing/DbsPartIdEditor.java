/*
 * Supplies a custom property editor for a part's database ID, shown as a labelled combo box of IDs
 * read from the file named by the enclosing replace-parts operation. createCustomEditorWrapper
 * makes a wrapper that builds the panel at once. The panel finds the operation by climbing two
 * parents up from the DbsPartImporterOptions behind the first source node, makes the operation's
 * filename absolute through the simulation when it is relative, and fills the combo box from that
 * file. The wrapper reports the selected entry as a decimal string, and isValidId decides whether
 * the current value is passed to the panel.
 */
package star.meshing;

import java.awt.Component;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JLabel;

import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;
import star.base.neo.NeoException;
import star.base.neo.NeoGui;
import star.base.neo.ui.ClientServerObjectNode;
import star.common.ui.StarPanel;
import star.coremodule.beaninfo.CustomNodePropertyEditorSupport;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.ui.DbsIdComboBox;

/**
 * Bean property editor for editing the part's Database ID associated with a
 * STAR-CD proSTAR database format (.dbs) file containing surface data.
 */
public class DbsPartIdEditor extends CustomNodePropertyEditorSupport
{

  private final String _defaultValue = "1";

  @Override
  public boolean supportsCustomEditor()
  {
    return true;
  }

  @Override
  protected boolean areValuesCombinable()
  {
    return false;
  }

  @Override
  public String getValue()
  {
    return (String) super.getValue();
  }

  /**
   * Accepts exactly what Integer.parseInt accepts. "12" and "-3" are valid, while "12a", an empty
   * string, or a value beyond the int range such as "3000000000" are not. A null id also fails
   * parsing and returns false.
   */
  public static boolean isValidId(String id)
  {
    boolean valid = false;

    try
    {
      Integer.parseInt(id);
      valid = true;
    }
    catch (NumberFormatException nfe)
    {
      valid = false;
    }

    return valid;
  }

  private class DbsPartIdEditorDialog extends StarPanel
  {
    private JLabel _label;
    private DbsIdComboBox _dbsIdComboBox;

    @StarField("Database Id:")
    private final String LABEL = Localizer.getField("LABEL");

    public DbsPartIdEditorDialog()
    {
      makePanel();
    }

    public void updateEditor(String format)
    {

    }

    public String getValue()
    {
      return Integer.toString(_dbsIdComboBox.getSelectedEntry());
    }

    private void makePanel()
    {
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);

      ReplacePartsOperation operation = null;

      try
      {
        Node[] nodes = DbsPartIdEditor.this.getSourceNodes();

        if (nodes.length == 0)
        {
          return;
        }

        Node node = nodes[0];

        if (node instanceof ClientServerObjectNode)
        {
          ClientServerObjectNode csoNode = (ClientServerObjectNode) node;
          ClientServerObject cso = csoNode.getClientServerObject();
          if (cso instanceof DbsPartImporterOptions)
          {
            DbsPartImporterOptions options = (DbsPartImporterOptions) cso;
            // The options' parent is taken to be an object whose own parent is the operation. A
            // different hierarchy throws a cast exception here, and the catch below reports it as
            // a NeoException.
            operation = (ReplacePartsOperation) options.getParent().getParent();
          }
        }
      }
      catch (Exception e)
      {
        throw new NeoException("Error in DbsPartIdEditor: Could not find Replace Parts Operation.");
      }

      File file = new File(operation.getFilename());
      if (!file.isAbsolute())
      { // the filename must have been relative!
        // A relative name is turned into an absolute path by the simulation before the combo box
        // opens the file.
        file = new File(DbsPartIdEditor.this.getSimulation().getAbsolutePath(file));
      }

      _dbsIdComboBox = new DbsIdComboBox(DbsPartIdEditor.this.getSimulation().getSimulationProcessObject(), file, false);

      // JLabels
      _label = new JLabel(LABEL);

      NeoGui.applyGroupLayoutTo(this, _label, _dbsIdComboBox);
    }
  }

  @Override
  protected DbsPartIdEditorWrapper createCustomEditorWrapper()
  {
    return new DbsPartIdEditorWrapper();
  }

  private class DbsPartIdEditorWrapper implements CustomEditorWrapper<String>
  {
    private DbsPartIdEditorDialog _editorDialog = null;

    public DbsPartIdEditorWrapper()
    {
      _editorDialog = new DbsPartIdEditorDialog();
    }

    public String getValue()
    {
      return _editorDialog.getValue();
    }

    public Component getContent()
    {
      // The editor's current value is checked before display. When it does not parse as an int,
      // the default "1" is passed to the panel instead.
      String id = DbsPartIdEditor.this.getValue();
      boolean valid = isValidId(id);
      if (valid)
      {
        _editorDialog.updateEditor(id);
      }
      else
      {
        _editorDialog.updateEditor(_defaultValue);
      }
      return _editorDialog;
    }

    public void destroy()
    {
      _editorDialog = null;
    }
  }
}
