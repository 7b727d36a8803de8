package star.meshing.geometryrepair;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;

/**
 * Repair commands use executeAndWait, unlike the display and select commands, which use execute.
 */
public class GeometryRepairWidgetRepairController extends GeometryRepairWidgetController {

	/**
	 * Observers are notified directly on the thread that calls undoStateChanged, not posted to the
	 * event dispatch thread.
	 */
	private NeoSubject _undoStateChangedObservable = new NeoSubject();

	/**
	 * Instantiates a new geometry repair widget repair controller.
	 * 
	 * @param key the id for the controller
	 */
	public GeometryRepairWidgetRepairController(ClientServerObjectKey key) {
		super(key);
	}

	/**
	 * Gets the observable for when undo or redo state changes
	 * 
	 * @return observable for when undo or redo state changes
	 */
	public NeoSubject getUndoChangedObservable() {
		return _undoStateChangedObservable;
	}

	/**
	 * The method to be called via journal to run all the auto repair-actions
	 * implemented.
	 *
	 */
	public void autoRepair() {
		methodToJournal("autoRepair");
		executeAndWait("GeometryRepairAutoRepair");
	}

	/**
	 * The method to be called via journal to perform selective auto repair.
	 *
	 */
	public void selectiveRepair() {
		methodToJournal("selectiveRepair");
		executeAndWait("GeometryRepairSelectiveRepair");
	}

	/**
	 * The method to be called via journal to undo the last repair operation.
	 *
	 */
	public void undo() {
		methodToJournal("undo");
		executeAndWait("GeometryRepairUndo");
	}

	/**
	 * The method to be called via journal to redo the last undone repair
	 * operation.
	 *
	 */
	public void redo() {
		methodToJournal("redo");
		executeAndWait("GeometryRepairRedo");
	}

	/**
	 * The method to be called when the undo/redo state changes; notifies
	 * the observers.
	 * 
	 * @param props
	 *            the undo/redo state
	 */
	public void undoStateChanged(NeoProperty props) {
		_undoStateChangedObservable.notifyObservers(props);
	}
}
