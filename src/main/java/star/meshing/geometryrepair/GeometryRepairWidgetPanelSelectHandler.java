package star.meshing.geometryrepair;

import java.awt.event.MouseEvent;

import star.base.neo.DoubleVector;
import star.meshing.geometryrepair.ui.GeometryRepairWidgetPanel;
import star.vis.AuxiliarySelectHandler;
import star.vis.scenegraph.DrawableScene;

/**
 * Routes left clicks and box or polygon selections in the scene to the repair widget and its
 * panel.
 */
public class GeometryRepairWidgetPanelSelectHandler extends AuxiliarySelectHandler
{
	private GeometryRepairWidgetBase _widget;
	private GeometryRepairWidgetPanel _panel;

	/**
	 * Instantiates a new geometry repair widget panel select handler.
	 * 
	 * @param widget  The geometry repair widget
	 * @param panel  The geometry repair widget panel
	 */
	public GeometryRepairWidgetPanelSelectHandler(GeometryRepairWidgetBase widget, GeometryRepairWidgetPanel panel) {
		_widget = widget;
		_panel = panel;
	}

	/**
	 * Handle mouse click events.
	 *
	 * @param e   The mouse event
	 * @param ds  The drawable scene that has been clicked in
	 * @return  <em>true</em> if the handler has taken care of the event,
	 *         otherwise <em>false</em> is returned to continue the search for
	 *         candidate handlers
	 */
	@Override
	@Deprecated
	public boolean handleClick(MouseEvent e, DrawableScene ds) {
		// A left click clears the widget selection and tells the panel. It then returns false so
		// other handlers still see the click. Any other button is reported as handled and stops
		// the search.
		if ( e.getButton() == MouseEvent.BUTTON1 ) {
			_widget.clearGeometryRepairWidgetSelection();
			_panel.notifyClearSelection();
			return false;
		}
		return true;
	}

	/**
	 * Return the currently selected bounds
	 * 
	 * @return currently selected bounds
	 */
	public double[] getSelectedBounds() {
		// Each call goes through the select controller's command, so the bounds are fetched fresh
		// and never cached here.
		return _widget.getSelectController().getSelectedBounds();
	}

	/**
	 * Handle rubber band select events.
	 *
	 * @param xmin    Minimum X position
	 * @param xmax    Maximum X position
	 * @param ymin    Minimum Y position
	 * @param ymax    Maximum Y position
	 * @param modifiers 
	 * @param ds      The drawable scene that has been clicked in
	 * @return Returns true if the event has been completely handled
	 */
	@Override
	public boolean handleRubberBoxSelect(double xmin, double xmax, double ymin, double ymax, int modifiers, DrawableScene ds) {
		// Expands the box into its four corners as x,y pairs in the order (xmin,ymin),
		// (xmax,ymin), (xmax,ymax), (xmin,ymax). For example, a box from 0 to 10 by 0 to 5 becomes
		// 0,0 10,0 10,5 0,5.
		DoubleVector pointVec = new DoubleVector();
		pointVec.add(xmin);
		pointVec.add(ymin);
		pointVec.add(xmax);
		pointVec.add(ymin);
		pointVec.add(xmax);
		pointVec.add(ymax);
		pointVec.add(xmin);
		pointVec.add(ymax);
        _panel.selectZonesFromDisplayPoints(pointVec, 3 );
		return true;
	}

	/**
	 * Handle polygon select events
	 * 
	 * @param points the polygon points
	 * @param modifiers
	 * @param ds The drawable scene that has been clicked in
	 * 
	 * @return Returns true if the event has been completely handled
	 */
	public boolean handleRubberZoneSelect(DoubleVector points, int modifiers, DrawableScene ds) {
		_panel.selectZonesFromPoints(points, 3);
		return true;
	}
}
