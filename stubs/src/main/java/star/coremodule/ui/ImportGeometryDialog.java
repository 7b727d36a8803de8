// Stand-in for the host program's ImportGeometryDialog: an OK/Cancel dialog showing import panels (one tab each); OK imports the shown one.
package star.coremodule.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTabbedPane;

import star.coremodule.SimulationProcessObject;

public class ImportGeometryDialog extends OkCancelDialog {

    private final List<AbstractImportPanel> _panels;
    private final JTabbedPane _tabs = new JTabbedPane();

    public ImportGeometryDialog(AbstractImportPanel panel) {
        this(Collections.singletonList(panel));
    }

    public ImportGeometryDialog(List<AbstractImportPanel> panels) {
        _panels = new ArrayList<>(panels);
    }

    @Override
    protected Component getContent(SimulationProcessObject simDataObj) {
        if (_panels.size() == 1) {
            return _panels.get(0);
        }
        _tabs.removeAll();
        for (AbstractImportPanel p : _panels) {
            _tabs.addTab(p.getDescription(), p);
        }
        return _tabs;
    }

    @Override
    public String getTitle() {
        return _panels.isEmpty() ? super.getTitle() : _panels.get(0).getDescription();
    }

    @Override
    protected void onOk() {
        if (!_panels.isEmpty()) {
            _panels.get(_panels.size() == 1 ? 0 : Math.max(0, _tabs.getSelectedIndex())).doImport();
        }
    }
}
