/*
 * Base for a "Reorder Objects" dialog with Apply enabled. Its inner panel base shows a two-column
 * JTable backed by PartsReorderingTableData. Rows can be reordered by drag and drop or by typing a
 * new priority number into the first column, and both paths end in moveRow. moveRow moves the
 * element inside _objectData and pushes the whole vector back into the table model. Subclasses
 * name the columns, load rows through setPriorityData and write them back in exportDataToManager,
 * which onApply calls.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import star.base.neo.ClientServerObjectManager;
import star.base.neo.NamedObject;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.locale.annotation.StarDialog;
import star.meshing.PartsReorderingTableData;

@StarDialog(title = "Reorder Objects")
public abstract class PartsReorderDialogBase extends OkCancelSimulationDialog 
{

  public PartsReorderDialogBase()
  {
    super();
    enableApply(true);
  }

  public abstract static class PartsReorderPanelBase extends SimpleSimulationPanel
  {
    protected JTable _priorityList = null;
    protected PartsReorderingTableData _priorityTableModel = null;

    /**
     * The rows in display order. setPriorityData only replaces this reference; the table model
     * receives the data on the next moveRow or from the subclass.
     */
    Vector<NamedObject> _objectData = null;

    private JScrollPane _scrollPane = null;

    public PartsReorderPanelBase(ClientServerObjectManager manager)
    {
      super();
      setLayout(new BorderLayout());
      _priorityTableModel = new PartsReorderingTableData();
      // Called before the JTable exists and while this constructor is still running, so subclass
      // field initializers have not run yet.
      setColumnNames();
      _priorityTableModel.addTableModelListener(new PartsPriorityTableDataChangeListener());
      _objectData = new Vector<NamedObject>();
      _priorityList = new JTable(_priorityTableModel);
      // The table argument is not used by the handler.
      RowTransferHandler transferHandler = new RowTransferHandler(_priorityList);
      _priorityList.setDragEnabled(true);
      _priorityList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      _priorityList.setColumnSelectionAllowed(false);
      _priorityList.setRowSelectionAllowed(true);
      _priorityList.setTransferHandler(transferHandler);
      // INSERT_ROWS makes the drop row an insertion gap, so it can equal the row count when
      // dropping below the last row.
      _priorityList.setDropMode(DropMode.INSERT_ROWS);
      _scrollPane = new JScrollPane(_priorityList);
      add(_scrollPane, BorderLayout.CENTER);
      // Needs the model to report at least two columns, because columns 0 and 1 are fetched.
      setPriorityColumnHeader();
    }

    protected void setPriorityData(Vector<NamedObject> objectData)
    {
      _objectData = objectData;
    }

    public void onApply()
    {
      exportDataToManager(); 
    }

    abstract protected void importDataFromManager();
    abstract protected void exportDataToManager();
    abstract protected void setColumnNames();

    private void setPriorityColumnHeader()
    {
      // first column
      TableColumn col = (_priorityList.getTableHeader().getColumnModel()).getColumn(0);
      JTextField textField = new JTextField();
      textField.setBorder(BorderFactory.createEmptyBorder());
      DefaultCellEditor editor = new DefaultCellEditor(textField);
      // A single click starts editing a priority cell.
      editor.setClickCountToStart(1);
      col.setPreferredWidth(60);
      col.setMaxWidth(100);
      col.setCellRenderer(new PartsPriorityColumnRenderer());
      col.setCellEditor(editor);
      // second column
      col = (_priorityList.getTableHeader().getColumnModel()).getColumn(1);
      textField = new JTextField();
      textField.setBorder(BorderFactory.createEmptyBorder());		
      // The second column gets only the centered renderer and keeps the default editor.
      col.setCellRenderer(new PartsPriorityColumnRenderer());			        
    }

    private class ObjectSelection implements Transferable 
    {
      private Object data = null;
      DataFlavor dataFlavor;
      
      public ObjectSelection(Object value) 
      {
        data = value;
        // Each Transferable builds its own Object flavor; DataFlavor equality still matches the
        // handler's flavor, so canImport accepts it.
        dataFlavor = new DataFlavor(Object.class, "Object");

      }

      public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException
      {
        // Returns the stored value whatever flavor is asked for.
        return data;
      }
      
      public DataFlavor[] getTransferDataFlavors() 
      {
        // Push on the single dataFlavor
        DataFlavor[] flavors = new DataFlavor[1];
        flavors[0] = dataFlavor;
        return flavors;
      }
      
      public boolean isDataFlavorSupported(DataFlavor flavor)
      {
        return flavor.equals(dataFlavor);
      }
    }

    private class RowTransferHandler extends TransferHandler 
    {
      DataFlavor dataFlavor = new DataFlavor(Object.class, "Object");

      public RowTransferHandler(JTable table)
      {
      
      }

      public int getSourceActions(JComponent component)
      {
        // We are interested only in 'Move' functionality, else this
        // the TransferHandler will take care of 'Copy' too
        return TransferHandler.MOVE;
      }
      
      public Transferable createTransferable(JComponent component)
      {
        // Since this is 'Move', user is supposed to select and remove the
        // row. So we are not interested in doing anything here.
        // We only transfer the Selected row Index.
        JTable table = (JTable)component;
        // The payload is only the selected row index as an Integer, or -1 when no row is selected.
        return new ObjectSelection(Integer.valueOf(table.getSelectedRow()));
      }
      
      public boolean canImport(TransferHandler.TransferSupport support)
      {
        // Only Row format is supported for dnd
        if (!support.isDataFlavorSupported(dataFlavor)) 
        {
          return false;
        }
        // Cannot drop to blank rows
        Object dl = support.getDropLocation();
        JTable.DropLocation dropLocation = (JTable.DropLocation)dl;
        // A drop row of -1 means there is no valid row target, and the drop is refused.
        if (dropLocation.getRow() == -1)
        {
          return false;
        }

        return true;
      }
      
      public boolean importData(TransferHandler.TransferSupport support)
      {
        if (!canImport(support))
        {
          return false;
        }

        // Get the transfer data
        Object data = null;
        Transferable transferable = support.getTransferable();
        try
        {
          data = transferable.getTransferData(dataFlavor);
        } 
        catch (Exception e) 
        {
          return false;
        }

        Object dl = support.getDropLocation();
        JTable.DropLocation dropLocation = (JTable.DropLocation)dl;
        int index = dropLocation.getRow();
        // Dragging down adjusts for the removal in moveRow. With rows A,B,C,D,E, dragging B (row
        // 1) to the gap before E (index 4) targets 3: removing B gives A,C,D,E, and inserting at 3
        // gives A,C,D,B,E. Dragging D (3) up to index 1 uses 1 directly and gives A,D,B,C,E.
        if (index <= _objectData.size())
        {
          // The cast relies on the Integer payload built in createTransferable.
          int row = ((Integer)data).intValue();
          if (row >= index)
          {
            moveRow(row, index);
          }
          else
          {
            moveRow(row, index - 1);
          }
        }

        return true;
      }
    }

    private class PartsPriorityTableDataChangeListener implements TableModelListener
    {

      public void tableChanged(TableModelEvent e)
      {
        int firstRow = e.getFirstRow();
        int column = e.getColumn();
        int type = e.getType();
        int lastRow = e.getLastRow();
        // Only a single-cell edit in column 0 on a real row triggers a move. moveRow's
        // fireTableDataChanged reports all rows and all columns, so it fails this test and does
        // not recurse.
        if(lastRow == firstRow
          && column == 0 
          && type == TableModelEvent.UPDATE
          && firstRow != -1)
        {
          int priority=0;
          try
          {
            // With five rows, typing 2 on row index 3 moves that row to index 1. Out-of-range
            // input such as 0 or 6, non-numeric text, or a non-String value sets priority to
            // firstRow + 1, which puts the row back where it was and refreshes away the typed
            // text.
            priority = Integer.parseInt((String)_priorityList.getValueAt(firstRow, column));
            if(priority < 1 
              || priority > _objectData.size())
            {
              priority = firstRow + 1;
            }
            moveRow(firstRow, priority - 1);
          } 
          catch (Exception ex) 
          {
            priority = firstRow + 1;
            moveRow(firstRow, priority - 1);
          }
        }
      }
    }

    private void moveRow(int row, int priority)
    {
      // Removes the row first and then inserts it, so priority is an index into the shortened
      // vector.
      NamedObject object = _objectData.get(row);
      _objectData.removeElementAt(row);
      _objectData.insertElementAt(object, priority);
      TableColumn col = (_priorityList.getTableHeader().getColumnModel()).getColumn(1);
      // Hands the model the reordered vector and the current rendered width of column 1, then
      // refreshes every row.
      _priorityTableModel.setPriorityData(_objectData, col.getWidth());
      _priorityTableModel.fireTableDataChanged();				
    }

    private class PartsPriorityColumnRenderer extends DefaultTableCellRenderer
    {

      public PartsPriorityColumnRenderer()
      {
      
      }

      public Component getTableCellRendererComponent(javax.swing.JTable table,
                                                     java.lang.Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row,
                                                     int column)
      {
        JLabel renderedLabel = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        renderedLabel.setHorizontalAlignment(SwingConstants.CENTER);
        return renderedLabel;	
      }
    }
  }// end class PartsReorderPanelBase
}
