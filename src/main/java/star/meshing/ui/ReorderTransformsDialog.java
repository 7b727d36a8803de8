/*
 * Lets the user reorder the transform controls of a TransformsManager. An inner panel pulls the
 * manager's children, sorts them with the manager's comparator and shows them in an Order /
 * Transform table. exportDataToManager stores each transform's row position back on it as a
 * 1-based index.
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
import star.meshing.TransformControl;
import star.meshing.TransformsManager;

@StarDialog(title = "Reorder Transforms")
public class ReorderTransformsDialog extends PartsReorderDialogBase
{
    @StarField("Order")
    public final static String ORDER = Localizer.getField("ORDER");
    @StarField("Transform")
    public final static String TRANSFORM = Localizer.getField("TRANSFORM");

    private TransformsManager _manager;
    public ReorderTransformsDialog(TransformsManager manager)
    {
        _manager = manager;
    }

    @Override
    protected SimulationPanel createPanel()
    {
        return new ReorderTransformsPanel(_manager);
    }

    private class ReorderTransformsPanel extends PartsReorderPanelBase
    {
        private Vector<TransformControl> _transformData = null;
        private TransformsManager _manager;

        public ReorderTransformsPanel(TransformsManager manager)
        {
            super(manager);
            _manager = manager;
            _transformData = new Vector<TransformControl>();
            // _transformData has to be populated here, before the copy loop builds the table rows
            // from it.
            importDataFromManager();
            // The second column (index 1) holds transform names; its width is passed to the table
            // model.
            TableColumn c = _priorityList.getTableHeader().getColumnModel().getColumn(1);
            Vector<NamedObject>  data = new Vector<NamedObject>();
            for (TransformControl set : _transformData)
                data.add(set);
            // One shared vector seeds both the base panel and the table model.
            setPriorityData(data);
            _priorityTableModel.setPriorityData(data, c.getWidth());
            _priorityTableModel.fireTableDataChanged();
        }

        @Override
        protected void setColumnNames()
        {
            _priorityTableModel.setColumnNames(ORDER, TRANSFORM);
        }

        @Override
        protected void importDataFromManager()
        {
            // The list is cleared so that importing again replaces the rows.
            _transformData.clear();
            List<Object> sets = new ArrayList<Object>();
            for (Object object : _manager.getChildren())
                sets.add(object);
            // The initial row order follows the manager's comparator.
            Collections.sort(sets, _manager.getChildrenComparator());
            for (Object set : sets)
                _transformData.add((TransformControl) set);
        }

        @Override
        protected void exportDataToManager()
        {
            // Order is 1-based: with three rows, the transforms get indices 1, 2 and 3 from top to
            // bottom.
            for (int i = 0; i < _objectData.size(); i++)
                ((TransformControl) _objectData.get(i)).setIndex(i + 1);
        }
    }
}
