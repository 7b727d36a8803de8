package star.meshing.actions;

import java.util.List;

import star.common.PartCurve;
import star.locale.annotation.StarAction;

/**
 * Splits the selected part curves at junctions.
 * 
 */

//--------------------------------------------------------------------------------
@StarAction(display = "Split at &Junctions", hint = "Split the selected part curve(s) at vertices where more than two special edges meet.")
public class SplitPartCurvesAtJunctionsAction extends SplitPartCurvesActionBase {

	// -----------------------------------------------------------------------------------------
	// Protected Methods
	// -----------------------------------------------------------------------------------------

	/**
	 * Splits a collection of part curves at junctions.
	 * 
	 * @param partCurves The collection of part curves.
	 */
	protected void splitPartCurves(List<PartCurve> partCurves) {
		// The manager lookup is repeated here; it is null only if the curves no longer share one
		// manager.
		getPartCurveManager(partCurves).splitPartCurvesAtJunctions(partCurves);
	}
}
