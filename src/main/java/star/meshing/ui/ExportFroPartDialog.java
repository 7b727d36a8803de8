/*
 * Lets the user choose binary or ASCII output and exports the given mesh parts to an FRO file.
 * getContent builds the options panel once and records the simulation object, which onOk then
 * uses. If the file already exists, onOk asks before overwriting. The export runs as a locked
 * operation that passes the parts, the path and the binary flag to the description source.
 */
package star.meshing.ui;

import com.klg.jclass.util.swing.JCGridLayout;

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

@StarDialog(title = "FRO Export Options")
public class ExportFroPartDialog extends OkCancelDialog {
    @StarField("FRO")
    private static final String FRO = Localizer.getField("FRO");
    @StarField("Binary")
    private static final String BINARY = Localizer.getField("BINARY");
    @StarField("Ascii")
    private static final String ASCII = Localizer.getField("ASCII");
    @StarField("File Type:")
    private static final String FILE_TYPE = Localizer.getField("FILE_TYPE");

    private File _file;
    /**
     * Built lazily in getContent. The export operation reads the binary choice from it, so it must
     * exist before OK is pressed.
     */
    FroDetailsPanel _content = null;
    Vector<MeshPart> _part = null;
    SimulationProcessObject _simDataObj;
    protected MeshPartDescriptionSource _descSource;

    public ExportFroPartDialog(File file, Vector<MeshPart> part, MeshPartDescriptionSource source) {
        _file = file;
        _part = part;
        _descSource = source;
    }

    @Override
    protected Component getContent(SimulationProcessObject simDataObj) {
        if (null == _content) {
            _content = new FroDetailsPanel(simDataObj, _file);
        }
        _simDataObj = simDataObj;
        return _content;
    }

    @StarField("Overwrite?")
    private static final String OVERWRITE_Q = Localizer.getField("OVERWRITE_Q");
    @StarField("%1$s file %2$s exists.  %3$s")
    private static final String TYPE_FILE_EXISTS = Localizer.getField("TYPE_FILE_EXISTS");

    protected void onOk() {
        // Any existing file triggers the prompt; declining returns without exporting.
        if (_file.exists()) {
            if (!NeoGui.showYesNoDialog(OVERWRITE_Q, String.format(TYPE_FILE_EXISTS, FRO, _file
                    .getPath(), OVERWRITE_Q), null)) {
                return;
            }
        }
        (new ExportPartOperation(_simDataObj)).execute();
    }

    @StarOperation(title = "Exporting surface")
    private class ExportPartOperation extends SimulationLockOperation {
        public ExportPartOperation(SimulationProcessObject simDataObj) {
            super(simDataObj);
        }

        protected void performAction() {
            // The binary flag is read from the combo box when the operation runs.
            _descSource.exportFroPartDescriptions(_part, _file.getPath(), _content.getIsBinary());
        }
    }

    private class FroDetailsPanel extends JPanel {
        private NeoComboBox _froBinary = null;

        public FroDetailsPanel(SimulationProcessObject simDataObj, File file) {
            //For FRO panel
            JPanel panel = new JPanel(new JCGridLayout(1, 2));
            panel.setBorder(NeoGui.createSpacedBorder());

            // create combobox
            _froBinary = new NeoComboBox();
            _froBinary.addItem(BINARY);
            _froBinary.addItem(ASCII);
            panel.add(new JLabel(FILE_TYPE));
            panel.add(_froBinary);
            add(panel);
        }

        public boolean getIsBinary() {
            // Compares the selected item's text with the localized BINARY string. Any other
            // selection, here ASCII, gives false.
            if (_froBinary.getSelectedItem().toString().equals(BINARY)) {
                return true;
            } else {
                return false;
            }
        }
    }

}
