/*
 * Lets the user reorder the part curve controls held by a PartCurvesCreatorControlsManager. The
 * dialog creates an inner panel. The panel reads the manager's children, sorts them with the
 * manager's comparator and shows them in a two-column Order / Part Curve Control table.
 * exportDataToManager writes the panel's current row order back to the controls as 1-based
 * indices.
 */
package star.meshing.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableColumn;

import star.base.neo.NamedObject;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.PartCurvesCreatorControl;
import star.meshing.PartCurvesCreatorControlsManager;

@StarDialog(title = "Reorder Part Curve Controls")
public class ReorderPartCurvesCreatorControlDialog extends PartsReorderDialogBase
{
    @StarField("Order")
    public final static String ORDER = Localizer.getField("ORDER");
    @StarField("Part Curve Control")
    public final static String CONTROL = Localizer.getField("CONTROL");

    private PartCurvesCreatorControlsManager _manager;

    public ReorderPartCurvesCreatorControlDialog(PartCurvesCreatorControlsManager manager)
    {
        _manager = manager;
    }

    @Override
    protected SimulationPanel createPanel()
    {
        return new ReorderPartCurveControlsPanel(_manager);
    }

    private class ReorderPartCurveControlsPanel extends PartsReorderPanelBase
    {
        private List<PartCurvesCreatorControl> _controlData = null;
        private PartCurvesCreatorControlsManager _manager;

        public ReorderPartCurveControlsPanel(PartCurvesCreatorControlsManager manager)
        {
            super(manager);
            _manager = manager;
            _controlData = new ArrayList<PartCurvesCreatorControl>();
            // The import must run before the table vector is built, because _controlData starts
            // out empty.
            importDataFromManager();
            // Column 1 is the second column, the control name column set in setColumnNames; its
            // width goes to the table model below.
            TableColumn c = _priorityList.getTableHeader().getColumnModel().getColumn(1);
            Vector<NamedObject>  data = new Vector<NamedObject>();
            for (PartCurvesCreatorControl set : _controlData)
                data.add(set);
            // The same vector goes both to the base panel and to the table model, so the two start
            // with the same rows in the same order.
            setPriorityData(data);
            _priorityTableModel.setPriorityData(data, c.getWidth());
            _priorityTableModel.fireTableDataChanged();
        }

        @Override
        protected void setColumnNames()
        {
            _priorityTableModel.setColumnNames(ORDER, CONTROL);
        }

        @Override
        protected void importDataFromManager()
        {
            // Clearing first means a second import replaces the list instead of appending
            // duplicates.
            _controlData.clear();
            List<Object> sets = new ArrayList<Object>();
            for (Object object : _manager.getChildren())
                sets.add(object);
            // Sorting with the manager's own comparator makes the table open in the order the
            // manager already uses.
            Collections.sort(sets, _manager.getChildrenComparator());
            for (Object set : sets)
                _controlData.add((PartCurvesCreatorControl) set);
        }

        @Override
        protected void exportDataToManager()
        {
            // Row position becomes the index, offset by one: the first row gets index 1 and the
            // third row gets index 3.
            for (int i = 0; i < _objectData.size(); i++)
                ((PartCurvesCreatorControl) _objectData.get(i)).setIndex(i + 1);
        }
    }
}
