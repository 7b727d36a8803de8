package star.meshing.geometryrepair;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;

/**
 * Display commands for the repair widget. Each public method journals its own call, then sends the
 * matching command, so a replayed journal repeats the same display change.
 */
public class GeometryRepairWidgetDisplayController extends GeometryRepairWidgetController {
	public GeometryRepairWidgetDisplayController(ClientServerObjectKey key)
	{
		super(key);
	}

	/**
	 * The method to be called via journal to show all faces in the display.
	 */
	public void showAllFaces() {
		methodToJournal("showAllFaces");
		execute("GeometryRepairWidgetShowAllFaces");
	}

	/**
	 * The method to be called via journal to hide all faces in the display.
	 */
	public void hideAllFaces() {
		methodToJournal("hideAllFaces");
		execute("GeometryRepairWidgetHideAllFaces");
	}

	/**
	 * The method to be called via journal to hide selected faces in the
	 * display.
	 */
	public void hideSelectedFaces() {
		methodToJournal("hideSelectedFaces");
		execute("GeometryRepairWidgetHideSelectedFaces");
	}

	/**
	 * The method to be called via journal to grow the displayed faces in the
	 * display.
	 */
	public void growDisplayedFaces() {
		methodToJournal("growDisplayedFaces");
		execute("GeometryRepairWidgetGrowDisplayedFaces");
	}

	/**
	 * The method to be called via journal to shrink the displayed faces in
	 * the display.
	 */
	public void shrinkDisplayedFaces() {
		methodToJournal("shrinkDisplayedFaces");
		execute("GeometryRepairWidgetShrinkDisplayedFaces");
	}

	/**
	 * The method to be called via journal to show selected faces in the
	 * display.
	 */
	public void showSelectedFaces() {
		methodToJournal("showSelectedFaces");
		execute("GeometryRepairWidgetShowSelectedFaces");
	}

	/**
	 * The method to be called via journal to show or hide all edges in the
	 * display.
	 * @param hideEdges Hide all edges if <em>true</em>, otherwise show them
	 *            in the display.
	 */
	public void hideOrShowEdges(boolean hideEdges) {
		// The journal records the flag as a typed argument in parameter order. The command gets
		// the same value under the "HideEdges" key.
		NeoJournableArgument[] args_array = new NeoJournableArgument[1];
		args_array[0] = new NeoBoolArg(hideEdges);
		methodToJournal("hideOrShowEdges", args_array);

		NeoProperty args = new NeoProperty();
		args.put("HideEdges", hideEdges);
		execute("GeometryRepairWidgetHideOrShowEdges", args);
	}
}
