package star.meshing.geometryrepair;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import star.locale.Localizer;
import star.locale.annotation.StarField;

/**
 * Swing table model with one row per enabled threshold. Each row also carries the presentation
 * name as a fifth value, which is not a named column.
 */
public class GeometryThresholdSummaryTableData extends DefaultTableModel {
	@StarField("#")
	public static final String HASH = Localizer.getField("HASH");
	@StarField("Display")
	public static final String DISPLAY = Localizer.getField("DISPLAY");
	@StarField("Error Description")
	public static final String ERROR_DESCRIPTION = Localizer.getField("ERROR_DESCRIPTION");
	@StarField("Count")
	public static final String COUNT = Localizer.getField("COUNT");
	@StarField("  ........")
	public static final String INITIALIZING = Localizer.getField("INITIALIZING");


	// Data Members
	//
	public static final int kIndexColumn            = 0;
	/**
	 * The indexes must follow the order values are added to each row in updateSummaryTable.
	 * kPresentationNameColumn lies past the four named columns, so it is not shown but can still
	 * be read by index.
	 */
	public static final int kCheckBoxColumn         = 1;
	public static final int kThresholdColumn		= 2;
	public static final int kCountColumn            = 3;
	public static final int kPresentationNameColumn = 4;

	// a vector for holding the column names
	Vector<String>         _columnNames;

	// a vector for holding the table rows
	public Vector<Vector<Object>> _tableEntries = null;

	// the geometry repair widget
	GeometryRepairWidgetBase   _widget;

	//the diagnostics options and threshold manager for the table being handled
	GeometryRepairWidgetDiagnosticsOptions  _opts = null;
	GeometryRepairWidgetThresholdManager _manager = null;

	// Constructor
	//
	/**
	 * Constructor for object holding all the table data
	 * @param widget the geometry repair widget containing the tables.
	 */
	public GeometryThresholdSummaryTableData(GeometryRepairWidgetBase widget) {
		_widget = widget; 

		// grab the threshold manager from the widget's diagnostics options
		_opts    = _widget.getDiagnosticsController().getOptions();
		// Options and manager are captured once here. A later change to the widget's options is
		// not picked up by this model.
		_manager = _opts.getThresholdDiagnosticsManager();

		//an array of column names
		_columnNames = new Vector<String>();
		_columnNames.add(new String( HASH )); // in 0-index!
		_columnNames.add(new String( DISPLAY ));
		_columnNames.add(new String( ERROR_DESCRIPTION ));
		_columnNames.add(new String( COUNT ));

		_tableEntries = new Vector<Vector<Object>>();
		// The base model keeps this same vector as its data, so updateSummaryTable changes the
		// rows by editing _tableEntries in place.
		setDataVector   (_tableEntries, _columnNames);
	}

	// Methods

	/**
	 * Rebuilds the table rows from the enabled thresholds and notifies the
	 * listeners.
	 */
	public void updateSummaryTable() {
		// collect all the thresholds
		Vector<Object> allThresholds = (Vector) _manager.getChildren();

		if ( _tableEntries.size() < allThresholds.size() )
			_tableEntries.setSize(allThresholds.size());

		// empty out each existing element in the 2d vector entries
		_tableEntries.clear();

		// j counts only enabled thresholds, so the "#" column runs 1, 2, 3 without gaps even when
		// thresholds in between are disabled.
		int j = 0;
		for ( int i = 0; i < allThresholds.size(); i++ ) {
			GeometryRepairWidgetThresholdBase threshold =
					(GeometryRepairWidgetThresholdBase) allThresholds.elementAt(i);

			// skip over the disabled ones
			if ( threshold.getBoolean("IsEnabled") ) {
				// Row layout: index, display flag, name, count text, presentation name. The count
				// is text, showing the placeholder until the threshold reports IsUpToDate.
				Vector<Object> entry = new Vector<Object>(_columnNames.size());
				// first entry is of type integer
				entry.add(j + 1);
				// second entry is of type boolean
				entry.add(threshold.getBoolean("IsDisplayed"));
				// third entry is of type string
				entry.add(threshold.getThresholdName());
				// fourth entry is of type string
				if( ! threshold.getBoolean("IsUpToDate") )
					entry.add(String.valueOf(new String(  INITIALIZING  )));
				else    
					entry.add(String.valueOf(threshold.getInt("ThresholdCount")));
				// fifth entry is the presentation name
				entry.add(threshold.getPresentationName());

				_tableEntries.add(entry);
				j++;
			}
		}

		// notify all the listeners that the table must be reloaded
		fireTableDataChanged();
	}

	/**
	 * Only the display check box column is editable.
	 *
	 * @param row     The row number to check 
	 * @param col     The column number to check 
	 * @return true   If the column is editable, else false.
	 */
	@Override
	public boolean isCellEditable(int row, int col) { 
		// Only the display check box column is editable. The base model's setValueAt stores the
		// new value in the row.
		if ( col != kCheckBoxColumn )
			return false;
		else
			return true; 
	}


	// Purpose:
	//    Tell other objects what data type are in each of the table columns.
	//    This determines for example which editor to use.
	//
	@Override
	public Class<?> getColumnClass(int c) {
		// The type of row 0's value sets each column's class, so the display column is Boolean and
		// the count column is String. A null in row 0 falls back to String.
		Object obj = getValueAt( 0, c );
		if ( obj != null ) {
			return obj.getClass();
		}
		else {
			return String.class;
		}
	}
}
