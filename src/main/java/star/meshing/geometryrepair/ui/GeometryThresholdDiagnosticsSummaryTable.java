/*
 * Shows threshold diagnostics as a scrollable summary table whose model is built from the repair
 * widget. The model reports changes to a listener. When a column 1 checkbox changes, the listener
 * finds the threshold named in column 4 of that row, updates its displayed flag, and schedules a
 * browse-panel refresh on the event thread. A mouse press on column 3 asks that row's threshold to
 * show its selection, and a renderer paints column 3 in the threshold's colour. `_manager` is set
 * at the start of the constructor because the listener and the renderer look up thresholds through
 * it.
 */
package star.meshing.geometryrepair.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import star.base.neo.NeoGui;
import star.common.StarColor;
import star.meshing.geometryrepair.GeometryRepairWidgetDiagnosticsOptions;
import star.meshing.geometryrepair.GeometryRepairWidgetThresholdBase;
import star.meshing.geometryrepair.GeometryRepairWidgetThresholdManager;
import star.meshing.geometryrepair.GeometryThresholdSummaryTableData;
import star.meshing.ui.ColorMenuPanel;
import star.vis.EdtUtils;

public class GeometryThresholdDiagnosticsSummaryTable extends JPanel
{
    
    private GeometryRepairWidgetPanel _panel = null;
    private GeometryRepairWidgetDiagnosticsPane _parentPanel = null;
    private GeometryThresholdSummaryTableData _thresholdSummaryTableData = null;    
    protected JTable                           _thresholdSummaryList = null;
    private JScrollPane                        _scrollPane = null;
    GeometryRepairWidgetDiagnosticsOptions _opts = null;
    GeometryRepairWidgetThresholdManager _manager = null;
    
    public GeometryThresholdDiagnosticsSummaryTable(GeometryRepairWidgetPanel panel, Dimension tableDims, 
            GeometryRepairWidgetDiagnosticsPane parentPanel) {
        
        _panel = panel;
        _parentPanel = parentPanel;
        _opts = _panel.getWidget().getDiagnosticsController().getOptions();
        _manager = _opts.getThresholdDiagnosticsManager();        
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));   
        add(NeoGui.minimumVerticalStrut());

        _thresholdSummaryTableData = new GeometryThresholdSummaryTableData(_panel.getWidget());        
        // The listener is attached before the first `updateSummaryTable` call, so any change
        // events raised by that call reach it.
        _thresholdSummaryTableData.addTableModelListener(new ThresholdSummaryTableDataChangedListener());
        
        _thresholdSummaryList = new JTable(_thresholdSummaryTableData);
        _thresholdSummaryList.setPreferredScrollableViewportSize(tableDims);
        _thresholdSummaryList.setColumnSelectionAllowed(false);
        _thresholdSummaryList.setRowSelectionAllowed(false);
        _thresholdSummaryList.setRowHeight(18);
        _thresholdSummaryList.getTableHeader().setReorderingAllowed(false);                     
        _thresholdSummaryList.addMouseListener(new CountColumnMouseClickListener());
        
        // The renderer is registered for the `String` column class, so it only draws cells whose
        // column class resolves to `String`.
        _thresholdSummaryList.setDefaultRenderer(String.class, new CustomTableCellRenderer());
                 
        _scrollPane = new JScrollPane( _thresholdSummaryList );

        // The column model is only available once the `JTable` exists, so this runs after the
        // table is built; it reads columns 0 to 3, so the model must supply at least four columns.
        setColumnHeaderProperties();
        updateSummaryTable();
        
        add( _scrollPane );

    } 

    private void setColumnHeaderProperties()
    {
        for(int i=0; i <=3; i++)
        {
            TableColumn col = _thresholdSummaryList.getTableHeader().getColumnModel().getColumn(i); 
            if (i == 0)
            {
                col.setPreferredWidth(24);
                col.setMinWidth(20);
                col.setMaxWidth(30);
                col.setResizable(true);
            }

            else if (i == 1)
            {
                col.setPreferredWidth(45);
                col.setMinWidth(28);
                col.setMaxWidth(50);
                col.setResizable(true);
            }
            else if (i == 2)
            {
                // Column 2 gets no width limits, which leaves it as the one column free to take up
                // the remaining width.
                col.setResizable(true);
            }
            else if (i == 3)
            {
                col.setPreferredWidth(40);
                col.setMinWidth(30);                
                col.setMaxWidth(70);
                col.setResizable(true);
            }
        }
    }  
    
    /**
     * This delegates to the model, which raises change events that the listener handles.
     */
    public void updateSummaryTable()
    {
        _thresholdSummaryTableData.updateSummaryTable();        
    }
    
    class ThresholdSummaryTableDataChangedListener implements TableModelListener 
    {
        public void tableChanged( TableModelEvent e ) 
        {
            int firstRow = e.getFirstRow();
            int column = e.getColumn();
            
            // Only checkbox edits in column 1 are acted on. For example, unticking row 2 reads the
            // name at (2, 4). If that threshold is currently displayed, it is set to hidden and a
            // refresh is queued.
            if ( column == 1 ) 
            {
                Object obj =_thresholdSummaryTableData.getValueAt( firstRow, 4); 
                GeometryRepairWidgetThresholdBase threshold = _manager.getThresholdObject((String) obj);
                boolean checkBoxState = (Boolean)_thresholdSummaryTableData.getValueAt( firstRow, column );
                // This comparison skips thresholds whose flag already matches the checkbox, so
                // repeated events don't queue redundant refreshes.
                if (threshold.getIsDisplayed() != checkBoxState ) 
                {
                    threshold.setIsDisplayed(checkBoxState);
                    // The visible count is read now and carried by the runnable, so the browse
                    // panel gets the count as it was after this change, even though it runs later.
                    EdtUtils.invokeLater(new UpdateBrowsePanelLater(_manager.getVisibleThresholdCount()));
                }
            }
        }
    }
    
    private class UpdateBrowsePanelLater implements Runnable
    {
        /**
         * This is a snapshot of the visible threshold count taken when the runnable was created.
         */
        int _numActiveThresh;
        public UpdateBrowsePanelLater(int numThresh)
        {
            _numActiveThresh = numThresh;
        }

        public void run()
        {
           _parentPanel.updateBrousePanel(_numActiveThresh);         
        }          
    }
    
    public class CountColumnMouseClickListener implements MouseListener
    {
        public CountColumnMouseClickListener()
        {            
        }
        
        public void mouseClicked(MouseEvent e) {
            // For one click `mousePressed` runs before `mouseClicked`, so the selection it reads
            // is cleared only afterwards.
            _thresholdSummaryList.clearSelection();

        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
            int selRow = _thresholdSummaryList.getSelectedRow();
            int selCol = _thresholdSummaryList.getSelectedColumn();
            int numRows = _thresholdSummaryTableData._tableEntries.size();
            // The row must lie within the model's entry list and the column must be the colour
            // column. Otherwise the press is ignored.
            if( (selRow >= 0 && selRow < numRows) && selCol ==3) 
            { 
                Object obj =_thresholdSummaryTableData.getValueAt( selRow, 4); 
                GeometryRepairWidgetThresholdBase threshold = _manager.getThresholdObject((String) obj);
                // Holding Ctrl changes how the threshold shows its selection; the flag is passed
                // straight through.
                threshold.showThresholdSelection(e.isControlDown());
            } 
        }

        public void mouseReleased(MouseEvent e) {
        }                
    }
    
    class CustomTableCellRenderer extends DefaultTableCellRenderer {
        
        public  Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            
            Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Every cell looks up its row's threshold by the name in column 4, although only
            // column 3 uses it.
            Object obj =_thresholdSummaryTableData.getValueAt( row, 4); 
            GeometryRepairWidgetThresholdBase threshold = _manager.getThresholdObject((String) obj );            
            if ( column == 3 && threshold != null) {
                // A new `ColorMenuPanel` is built from `FaceColorTable` on each render. The
                // threshold's colour index is lowered by 2 before the lookup, so index 5 reads
                // table entry 3.
                ColorMenuPanel colorPanel = new ColorMenuPanel(GeometryRepairWidgetThresholdBase.FaceColorTable, 0); 
                int colorIndex = threshold.getThresholdColor();
                StarColor.setColorsForComponent(cell, colorPanel.getColorFromTable(colorIndex-2));
            } else {                
                // Other cells, and column 3 cells with no matching threshold, are reset to white.
                // `DefaultTableCellRenderer` reuses one component for every cell, so without this
                // reset a threshold colour would carry over into other cells.
                StarColor.setColorsForComponent(cell, Color.white);                
            }
            return cell;
            
        }  
    }

}
