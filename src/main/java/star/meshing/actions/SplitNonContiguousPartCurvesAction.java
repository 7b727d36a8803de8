package star.meshing.actions;

import java.util.List;
import java.util.Vector;

import star.common.PartCurve;
import star.locale.annotation.StarAction;

/**
 * Splits the selected part curves into individual non-contiguous part curves.
 *
 */

//--------------------------------------------------------------------------------
@StarAction(display = "Split &Non-Contiguous", hint = "Separate the selected part curve(s) so that each resulting part curve is contiguous")
public class SplitNonContiguousPartCurvesAction extends SplitPartCurvesActionBase {

	// -----------------------------------------------------------------------------------------
	// Protected Methods
	// -----------------------------------------------------------------------------------------

	/**
	 * Splits a collection of part curves into individual non-contiguous part curves.
	 * 
	 * @param partCurves The collection of part curves
	 */
	protected void splitPartCurves(List<PartCurve> partCurves) {
		// Relies on setEnabled having required a non-empty selection with one shared manager,
		// since the result is used without a null check. The manager gets its own Vector copy.
		getPartCurveManager(partCurves).splitNonContiguousPartCurves(new Vector<>(partCurves));
	}
}
