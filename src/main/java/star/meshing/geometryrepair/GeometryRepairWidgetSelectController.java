package star.meshing.geometryrepair;

import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.IntVectorArg;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoIntArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.base.neo.StringVectorArg;
import star.locale.annotation.StarBean;
import star.vis.EdtUtils;

@StarBean(
		display = "Geometry Repair Select Control",
		hint = "Geometry repair select control"
)
public class GeometryRepairWidgetSelectController extends GeometryRepairWidgetController {

	/**
	 * Modes for selectZone: how picked faces combine with the current selection. The value is sent
	 * unchanged under the "Mode" key.
	 */
	public static final int BOOL_SUBSET = 0;
	public static final int BOOL_ADD = 1;
	public static final int BOOL_REMOVE = 2;
	public static final int BOOL_REPLACE = 3;

	private NeoSubject _selectionChangedObservable = new NeoSubject();

	/**
	 * Instantiates a new geometry repair widget select controller.
	 * 
	 * @param key the id for the controller
	 */
	public GeometryRepairWidgetSelectController(ClientServerObjectKey key) {
		super(key);
	}

	/**
	 * Gets the observable for when the selections change
	 * 
	 * @return observable for when the selections change
	 */
	public NeoSubject getSelectionChangedObservable() {
		return _selectionChangedObservable;
	}

	/**
	 * Gets the bounding box of the current selection
	 * 
	 * @return the current selected bounds
	 */
	public double[] getSelectedBounds() {
		NeoProperty args = execute("GeometryRepairWidgetGetSelectedBounds");
		double[] bounds = args.getDoubleVector("Bounds").toDoubleArray();
		return bounds;
	}

	/**
	 * Grow the selected face list by the given number of steps.
	 * @param vertexBased Use vertex neighbors instead of edge neighbors to
	 *            find additional faces.
	 * @param numSteps Number of steps to grow.
	 */
	public void growFaceSelection(Boolean vertexBased, int numSteps) {
		// The journal gets typed arguments in the method's parameter order. The command gets the
		// same values by key.
		NeoJournableArgument[] argsArray = new NeoJournableArgument[2];
		argsArray[0] = new NeoBoolArg(vertexBased);
		argsArray[1] = new NeoIntArg(numSteps);

		methodToJournal("growFaceSelection", argsArray);

		NeoProperty args = new NeoProperty();
		args.put("VertexBased", vertexBased.booleanValue());
		args.put("NumSteps", numSteps);
		execute("GeometryRepairWidgetGrowFaceSelection", args);
	}

	/**
	 * Shrink the selected face list.
	 */
	public void shrinkFaceSelection() {
		methodToJournal("shrinkFaceSelection");
		execute("GeometryRepairWidgetShrinkFaceSelection");
	}

	/**
	 * Clear the selected faces from display.
	 */
	public void clearFaceSelection() {
		methodToJournal("clearFaceSelection");
		execute("GeometryRepairWidgetClearFaceSelection");
	}

	/**
	 * Select the face tag
	 *
	 *@param pickedFaceTag tag of face to select 
	 *@param bodyTag tag of body to select the face tag from
	 *@param multiSelect if <em>true</em> the picked face tag is included in selection
	 */
	public void setSelectedFace(int pickedFaceTag, int bodyTag,
			boolean multiSelect) {
		NeoJournableArgument[] argsArray = new NeoJournableArgument[3];
		argsArray[0] = new NeoIntArg(pickedFaceTag);
		argsArray[1] = new NeoIntArg(bodyTag);
		argsArray[2] = new NeoBoolArg(multiSelect);

		methodToJournal("setSelectedFace", argsArray);

		NeoProperty args = new NeoProperty();
		args.put("PickedFace", pickedFaceTag);
		args.put("BodyTag", bodyTag);
		args.put("MultiSelect", multiSelect);
		execute("GeometryRepairWidgetSetSelectedFace", args);
	}

	/**
	 * Select a zone given face tags and the number of faces for each zone and
	 * the zone names
	 *
	 *@param selectedZoneFaces tagged faces belonging to zone to select 
	 *@param selectedZoneFacesCount number of faces for each zone to select
	 *@param zoneNames zone names belonging to tagged faces
	 *@param mode how the selection of faces is being modified
	 */
	public void selectZone(Vector<Integer> selectedZoneFaces,
			Vector<Integer> selectedZoneFacesCount, Vector<String> zoneNames,
			int mode) {
		// Going by its parameters, the counts vector gives the number of faces for each zone. For
		// example, counts 2 and 3 account for five face tags in selectedZoneFaces.
		NeoJournableArgument[] argsArray = new NeoJournableArgument[4];
		argsArray[0] = new IntVectorArg(selectedZoneFaces);
		argsArray[1] = new IntVectorArg(selectedZoneFacesCount);
		argsArray[2] = new StringVectorArg(zoneNames);
		argsArray[3] = new NeoIntArg(mode);

		methodToJournal("selectZone", argsArray);

		NeoProperty args = new NeoProperty();
		args.put("PickedZoneFaces", selectedZoneFaces);
		args.put("PickedZoneFacesCount", selectedZoneFacesCount);
		args.put("PickedZoneNames", zoneNames);
		args.put("Mode", mode);
		execute("GeometryRepairWidgetSelectZone", args);
	}

	/**
	 * This method should be invoked when the selection has changed; notifies
	 * the observers on the event dispatch thread.
	 * @param props 
	 */
	public void selectedCountsChanged(NeoProperty props) {
		// invokeLater always runs the notification on the event dispatch thread, after this method
		// has returned, never on the calling thread.
		EdtUtils.invokeLater( new updateSelectionChange(props) );
	}

	//private inner classes
	private class updateSelectionChange implements Runnable {
		/**
		 * Holds the properties until the posted task runs. The same object is handed to every
		 * observer.
		 */
		private NeoProperty _props;

		/**
		 * Constructor accepting NeoProperty
		 * @param props
		 */
		public updateSelectionChange( NeoProperty props ) {
			_props = props;
		}

		@Override
		public void run() {
			_selectionChangedObservable.notifyObservers(_props);
		}
	}
}
