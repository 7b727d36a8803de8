package star.meshing.actions;

import java.util.List;

import star.common.PartCurve;
import star.locale.annotation.StarAction;

/**
 * Splits the selected part curves at special vertices.
 * 
 */
@StarAction(display = "Split at &Special Vertices ", hint = "Split the selected part curve(s) at special vertices.")
public class SplitPartCurvesAtSpecialVerticesAction extends SplitPartCurvesActionBase {

	// -----------------------------------------------------------------------------------------
	// Protected Methods
	// -----------------------------------------------------------------------------------------

	/**
	 * Splits a collection of part curves at special vertices.
	 * 
	 * @param partCurves The collection of part curves.
	 */
	protected void splitPartCurves(List<PartCurve> partCurves) {
		// The manager lookup is repeated here; it is null only if the curves no longer share one
		// manager.
		getPartCurveManager(partCurves).splitPartCurvesAtSpecialVertices(partCurves);
	}
}
