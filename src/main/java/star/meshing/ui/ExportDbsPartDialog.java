/*
 * Asks for a database id and a title, then exports the given mesh parts to a DBS file. getContent
 * builds the details panel once and records the simulation object; it must run before onOk. If the
 * file already exists, onOk asks the simulation to run QueryDbsFile, which lists the ids already
 * in the file. Only when the chosen id is among them does the user have to confirm overwriting.
 * The export then runs as a locked operation that passes the parts, the path, the id and the title
 * to the description source.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import star.base.neo.NeoGui;
import star.base.neo.NeoProperty;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPart;
import star.meshing.MeshPartDescriptionSource;

@StarDialog(title = "Database Export Options")
public class ExportDbsPartDialog extends OkCancelDialog {
    @StarField("Title:")
    public static final String TITLE = Localizer.getField("TITLE");
    @StarField("Database Id:")
    public static final String DB_ID = Localizer.getField("DB_ID");
    @StarField("%1$s %2$s is already used in file %3$s.  %4$s")
    public static final String FILE_USED_IN = Localizer.getField("FILE_USED_IN");
    @StarField("Database")
    public static final String DATABASE = Localizer.getField("DATABASE");
    private File _file;
    /**
     * Created lazily in getContent. Both onOk and the export operation read the id and title from
     * it, so it must exist before either runs.
     */
    protected DbsDetailsPanel _content = null;
    protected Vector<MeshPart> _part;
    protected SimulationProcessObject _simDataObj;
    protected MeshPartDescriptionSource _descSource;

    public ExportDbsPartDialog(File file, Vector<MeshPart> part, MeshPartDescriptionSource source) {
        _file = file;
        _part = part;
        _descSource = source;
    }

    @Override
    protected Component getContent(SimulationProcessObject simDataObj) {
        if (null == _content) {
            _content = new DbsDetailsPanel(simDataObj, _file);
        }
        // Updated on every call, even when the panel already exists.
        _simDataObj = simDataObj;
        return _content;
    }

    @StarField("Overwrite?")
    private static final String OVERWRITE_Q = Localizer.getField("OVERWRITE_Q");

    protected void onOk() {
        // A file that does not yet exist skips the query and the prompt entirely.
        if (_file.exists()) {
            NeoProperty queryArgs = new NeoProperty();
            queryArgs.put("filename", _file.getPath());
            NeoProperty queryResult = _simDataObj.getSimulation().execute("QueryDbsFile",
                    queryArgs);
            Vector ids = queryResult.getVector("ids");
            // The search uses Integer equality against the returned ids. Example: ids [1, 2] with
            // id 3 selected gives -1 and exports without asking; with id 2 selected, the overwrite
            // prompt appears.
            int idloc = ids.indexOf(new Integer(_content.getDbsId()));
            if (idloc != -1) {
                // The message fills its four slots with the database label, the chosen id, the
                // file path and the overwrite question; declining returns without exporting.
                if (!NeoGui.showYesNoDialog(OVERWRITE_Q, String.format(FILE_USED_IN, DATABASE,
                        _content.getDbsId(), _file.getPath(), OVERWRITE_Q), null)) {
                    return;
                }
            }
        }
        (new ExportSurfaceOperation(_simDataObj)).execute();
    }

    @StarOperation(title = "Exporting surface")
    private class ExportSurfaceOperation extends SimulationLockOperation {
        public ExportSurfaceOperation(SimulationProcessObject simDataObj) {
            super(simDataObj);
        }

        protected void performAction() {
            // The id and title are read from the panel when the operation runs, not when OK was
            // pressed.
            _descSource.exportDbsPartDescriptions(_part, _file.getPath(), _content.getDbsId(),
                    _content.getTitle());
        }
    }

    private class DbsDetailsPanel extends JPanel {
        private DbsIdComboBox _dbsId = null;
        private JTextField _titleField = null;

        public DbsDetailsPanel(SimulationProcessObject simDataObj, File file) {
            setLayout(new BorderLayout());
            List<JLabel> labels = new ArrayList<JLabel>();
            List<Component> components = new ArrayList<Component>();

            // create label for DBS Id field
            labels.add(new JLabel(DB_ID));
            _dbsId = new DbsIdComboBox(simDataObj, file, true);
            components.add(_dbsId);

            // create label for title field
            labels.add(new JLabel(TITLE));
            _titleField = new JTextField(20);
            components.add(_titleField);
            // Labels and components are paired by position, so each label must be added in the
            // same order as its field.
            add(NeoGui.createGroupLayoutPanel(labels, components));
        }

        public int getDbsId() {
            return _dbsId.getSelectedEntry();
        }

        public String getTitle() {
            return _titleField.getText();
        }
    }
}
