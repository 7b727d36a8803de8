/*
 * Lets the user reorder the imprint priority sets of a PartPrioritySetManager. An inner panel
 * loads the manager's children, sorts them with the manager's comparator and lists them in a
 * Priority / Priority Set table. exportDataToManager turns each set's position in _objectData into
 * its 1-based index.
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
import star.meshing.PartPrioritySet;
import star.meshing.PartPrioritySetManager;

@StarDialog(title = "Reorder Imprint Priorities")
public class ReorderPartPriorityDialog extends PartsReorderDialogBase
{
    @StarField("Priority")
    public final static String PRIO_PRIORITY = Localizer.getField("PRIO_PRIORITY");
    @StarField("Priority Set")
    public final static String PRIORITY_SET = Localizer.getField("PRIORITY_SET");

    private PartPrioritySetManager _manager;

    public ReorderPartPriorityDialog(PartPrioritySetManager manager)
    {
        _manager = manager;
    }

    @Override
    protected SimulationPanel createPanel()
    {
        return new ReorderPartPriorityPanel(_manager);
    }

    private class ReorderPartPriorityPanel extends PartsReorderPanelBase
    {
        private Vector<PartPrioritySet> _priorityData = null;
        private PartPrioritySetManager _manager;

        public ReorderPartPriorityPanel(PartPrioritySetManager manager)
        {
            super(manager);
            _manager = manager;
            _priorityData = new Vector<PartPrioritySet>();
            // This fills _priorityData, which the loop below copies into the NamedObject vector;
            // without it the table would stay empty.
            importDataFromManager();
            // Index 1 is the Priority Set column; its current width is handed to the table model
            // with the rows.
            TableColumn c = _priorityList.getTableHeader().getColumnModel().getColumn(1);
            Vector<NamedObject>  data = new Vector<NamedObject>();
            for (PartPrioritySet set : _priorityData)
                data.add(set);
            // The base panel and the table model both receive the same vector, so they begin in
            // step.
            setPriorityData(data);
            _priorityTableModel.setPriorityData(data, c.getWidth());
            _priorityTableModel.fireTableDataChanged();
        }

        @Override
        protected void setColumnNames()
        {
            _priorityTableModel.setColumnNames(PRIO_PRIORITY, PRIORITY_SET);
        }

        @Override
        protected void importDataFromManager()
        {
            // The clear makes the import repeatable without duplicating entries.
            _priorityData.clear();
            List<Object> sets = new ArrayList<Object>();
            for (Object object : _manager.getChildren())
                sets.add(object);
            // The manager's comparator fixes the starting order of the rows.
            Collections.sort(sets, _manager.getChildrenComparator());
            for (Object set : sets)
                _priorityData.add((PartPrioritySet) set);
        }

        @Override
        protected void exportDataToManager()
        {
            // Each set is numbered from its row: the first row becomes priority 1, the second row
            // priority 2, and so on.
            for (int i = 0; i < _objectData.size(); i++)
                ((PartPrioritySet) _objectData.get(i)).setIndex(i + 1);
        }
    }
}
