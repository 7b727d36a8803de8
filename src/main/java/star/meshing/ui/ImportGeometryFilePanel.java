package star.meshing.ui;

import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import star.base.neo.NeoGui;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.AbstractImportPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.actions.ImportGeometryFileOperation;

/**
 * Base of the import pages for geometry files: it holds the simulation and the chosen files, and
 * on OK runs the import operation the subclass supplies.
 */
public abstract class ImportGeometryFilePanel extends AbstractImportPanel {
    private static final long serialVersionUID = 1L;

    @StarField("Match %1$s by")
    public static final String MATCH_BY = Localizer.getField("MATCH_BY");
    @StarField("Name")
    public static final String BY_NAME = Localizer.getField("BY_NAME");
    @StarField("ID")
    public static final String BY_ID = Localizer.getField("BY_ID");

    protected final SimulationProcessObject _simDataObj;
    protected final File[] _files;

    /**
     * Made by the subclass that offers the choice; read back with isMatchByNameChosen.
     */
    protected MatchModePanel _matchModePanel = null;

    public ImportGeometryFilePanel(SimulationProcessObject simDataObj, File[] files) {
        _simDataObj = simDataObj;
        _files = files;
    }

    /**
     * A new operation for the panel's current settings.
     */
    protected abstract ImportGeometryFileOperation getImportOperation();

    public MatchModePanel getMatchModePanel() {
        return _matchModePanel;
    }

    /**
     * Runs the import; a page that imports some other way overrides this.
     */
    public void onOk() {
        getImportOperation().execute();
    }

    /**
     * The import dialog's OK hook.
     */
    public void doImport() {
        onOk();
    }

    /**
     * Chooses whether imported entities are matched to the existing ones by name or by ID.
     */
    public static class MatchModePanel extends JPanel {
        private final JRadioButton _byName = new JRadioButton(BY_NAME, true);

        public MatchModePanel(String entities) {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            JRadioButton byId = new JRadioButton(BY_ID);
            ButtonGroup group = new ButtonGroup();
            group.add(_byName);
            group.add(byId);
            add(new JLabel(String.format(MATCH_BY, entities)));
            add(NeoGui.relatedHorizontalStrut());
            add(_byName);
            add(NeoGui.relatedHorizontalStrut());
            add(byId);
        }

        public boolean isMatchByNameChosen() {
            return _byName.isSelected();
        }
    }
}
