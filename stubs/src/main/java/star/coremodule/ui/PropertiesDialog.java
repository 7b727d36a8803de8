// Stand-in for the host program's PropertiesDialog: a Close dialog listing a NeoProperty as a label/value table.
package star.coremodule.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import star.base.neo.NeoProperty;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;

public class PropertiesDialog extends BasicDialog {

    private final String _title;
    private final Map<String, String> _labels;
    private final DefaultTableModel _model = new DefaultTableModel(new Object[] {"Property", "Value"}, 0);
    private final JPanel _panel = new JPanel(new BorderLayout());

    public PropertiesDialog(String title, Map<String, String> keyToLocalizedLabel, NeoProperty content) {
        _title = title;
        _labels = keyToLocalizedLabel;
        _panel.add(new JScrollPane(new JTable(_model)), BorderLayout.CENTER);
        updateTableData(content, null);
    }

    public JPanel getPanel() {
        return _panel;
    }

    /** Replaces the rows with the entries of the given property, labelled by the key map. */
    public void updateTableData(NeoProperty content, Simulation sim) {
        _model.setRowCount(0);
        if (content != null) {
            for (String key : content.keySet()) {
                _model.addRow(new Object[] {_labels.getOrDefault(key, key), String.valueOf(content.get(key))});
            }
        }
    }

    @Override
    public String getTitle() {
        return _title != null ? _title : super.getTitle();
    }

    @Override
    protected Object[] getOptions() {
        return new Object[] {LBL_CLOSE};
    }

    @Override
    protected Component createContent(SimulationProcessObject simDataObj) {
        return _panel;
    }
}
