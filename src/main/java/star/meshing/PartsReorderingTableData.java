/*
 * Table model for reordering parts surface features, with one row per item holding its priority
 * number and its display name. setColumnNames must be called before setPriorityData, because each
 * new row is sized from the column count; sortByIndex then reorders the rows by priority. The
 * constructor passes the two vectors to setDataVector, so the inherited model reads the same rows
 * these methods fill.
 */
package star.meshing;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import star.base.neo.NamedObject;

/**
 * Parts surface feature reordering table data.
 * 
 */
public class PartsReorderingTableData extends DefaultTableModel 
{
  
  /**
  * Column Constants
  */
  public static final int kPriorityColumn = 0;
  public static final int kPrioritySetColumn = 1;
      
  public PartsReorderingTableData()
  {
     super();
     _columnNames = new Vector();
     _tableEntries = new Vector();
     setDataVector(_tableEntries, _columnNames);
  }
   
  public void setColumnNames(String columnOne, String columnTwo)
  {
    _columnNames.add(columnOne);
    _columnNames.add(columnTwo);
  }
   
  public void setPriorityData(Vector<NamedObject> priorityData, int colWidth)
  {      
    int size = priorityData.size();
    if (_tableEntries == null)
    {
      _tableEntries = new Vector(size);
    }
     
    // Rows are cleared and then padded back with nulls to the new size, so every row is rebuilt
    // below. For three objects A, B and C the rows become (1, A), (2, B), (3, C).
    _tableEntries.clear();
    if (size > _tableEntries.size())
    {
      _tableEntries.setSize(size);
    }
         
    for (int i =0; i <  size; i++)
    {
      Vector entry = (Vector) _tableEntries.elementAt(i);
      if (entry == null)
      {
        entry = new Vector();
        // Allocate space for both columns
        entry.setSize(_columnNames.size());
        _tableEntries.setElementAt(entry, i);
      }
      String str = ((NamedObject)priorityData.get(i)).getPresentationName();
      entry.setElementAt(i+1,kPriorityColumn);
      entry.setElementAt(str,kPrioritySetColumn);
        
    }
    if (size < _tableEntries.size())
    {
      _tableEntries.setSize(size);
    }
        
  }
    
  @Override
  public Class getColumnClass(int c)
  {
    // The column type is taken from the first row; an empty table falls back to String.
    Object obj = getValueAt(0, c);
    return (obj != null) ?  obj.getClass() : String.class;
  }
    
     
  @Override
  public Object getValueAt(int row, int col)
  {
     // A row at or past the end, a null row, or a column past a row's end gives null instead of an
     // exception.
     if (row < dataVector.size())
     {
       Vector dataRow = (Vector)dataVector.elementAt(row);
       if (dataRow != null  && col < dataRow.size())
       {
         return dataRow.elementAt(col);
       }
     }
     return null;
  }
     
  /**
  * Sorts the priority data based on the order
  */
  public void sortByIndex(boolean ascending)
  {
    if (_tableEntries != null)
    {
      Collections.sort(_tableEntries, new sortByIndexComparator(ascending));
    }
  }
     
  private class sortByIndexComparator implements Comparator<Vector>
  {
    boolean _ascending = true;

    public sortByIndexComparator(boolean ascending)
    {
      _ascending = ascending;
    }

    @Override
    public int compare(Vector row1, Vector row2)
    {
      // Compares the Integer priorities; descending negates the result, so priorities 1, 2, 3 sort
      // as 3, 2, 1.
      if (_ascending)
      {
        return ((Integer)row1.elementAt(kPriorityColumn)).compareTo((Integer)row2.elementAt(kPriorityColumn));
      }
      else
      {
        // Descending order
        return -(((Integer)row1.elementAt(kPriorityColumn)).compareTo((Integer)row2.elementAt(kPriorityColumn)));
      }
    }
  }
     
  Vector _tableEntries = null;
  Vector _columnNames;
     
}
