/*
 * Connects a geometry-repair widget to a visualization scene and routes user picks to the widget's
 * select controller. `setScene` registers a select handler, a pick widget with an observer, and a
 * key handler; `onClose` removes them and stops the widget under a simulation lock. Single-face
 * picks reach the controller through `SelectWidgetObserver`. Lasso selections go through
 * `SelectionLoopHandler`, then `selectZonesFromPoints`, then a `selectZones` runnable posted to
 * the event thread, which calls `selectZone`. The shared `_zoneSelected` flag keeps the pick
 * notification that follows a zone selection from also being handled as a face pick.
 */
package star.meshing.geometryrepair.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import star.base.neo.DoubleVector;
import star.base.neo.IntVector;
import star.base.neo.NeoProperty;
import star.common.Vector3;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarOperation;
import star.meshing.geometryrepair.GeometryRepairWidgetBase;
import star.meshing.geometryrepair.GeometryRepairWidgetPanelSelectHandler;
import star.meshing.geometryrepair.vis.GeometryRepairSelectWidget;
import star.vis.AuxiliaryKeyHandler;
import star.vis.EdtUtils;
import star.vis.Scene;
import star.vis.SelectionLoopInteractor;
import star.vis.SelectionLoopNotifier;

public class GeometryRepairWidgetPanel extends SourceEditorPanel {

  private GeometryRepairWidgetBase _widget = null;
  private SimulationProcessObject _simDataObj;
  private GeometryRepairWidgetPanelSelectHandler _selectHandler;

  private Vector<GeometryRepairWidgetButton> _widgetButtons = new Vector<GeometryRepairWidgetButton>();

  private KeyHandler _keyHandler;

  /**
   * Flipped each time `selectZone` sees the hotkey, so it tracks whether the cross is currently
   * on; it is cleared when a loop completes.
   */
  private boolean _selectHKPressed = false;
  private SelectionLoopHandler _selectionLoopHandler = null;

  private GeometryRepairSelectWidget _selectWidget = null;
  public SelectWidgetObserver _selectionObserver = null;

  /**
   * Set by `selectZones.run` and cleared by the next observer update, which skips the single-face
   * selection while it is set.
   */
  private boolean _zoneSelected = false;

  static {
    // Loads the native client library once, when the class is initialized; if the library cannot
    // be found, class initialization fails.
    System.loadLibrary("GeometryRepairClient");
  }

  public GeometryRepairWidgetPanel(GeometryRepairWidgetBase widget) {
    super();
    _widget = widget;
  }

  public GeometryRepairWidgetBase getWidget() {
    return _widget;
  }

  public SimulationProcessObject getSimulationProcessObject() {
    return _simDataObj;
  }

  public Vector<GeometryRepairWidgetButton> getWidgetButtons() {
    return _widgetButtons;
  }

  /**
   * Stores the simulation object that `onClose` later passes to the stop operation.
   */
  public void update(SimulationProcessObject simDataObj) {
    _simDataObj = simDataObj;
  }

  /**
   * The key handler is created lazily, so listeners added before `setScene` land in the same
   * handler that `setScene` later registers.
   */
  public void addKeyListener(KeyListener kl) {
    if (_keyHandler == null)
      _keyHandler = new KeyHandler();
    _keyHandler.addKeyListener(kl);
  }

  public void removeKeyListener(KeyListener kl) {
    if (_keyHandler == null)
      return;
    _keyHandler.removeKeyListener(kl);
  }

  /**
   * A null scene clears the field and registers nothing, and `onClose` then returns early.
   */
  public void setScene(Scene s) {
    _scene = s;
    if (_scene == null)
      return;
    // sets the selection handler
    _selectHandler = new GeometryRepairWidgetPanelSelectHandler(getWidget(), this);
    _scene.addAuxiliarySelectHandler(_selectHandler);

    // sets the 'GeometryRepairSelectWidget' and its observer
    _selectionObserver = new SelectWidgetObserver();
    _selectWidget = new GeometryRepairSelectWidget(_scene.getDrawableScene());

    _selectWidget.getSelectionChangedObservable().addObserver(_selectionObserver);

    Vector<String> facePickList = _widget.getFacePickList();
    // The widget's face pick list is handed to the pick widget before it is installed in the
    // scene.
    _selectWidget.setPickList(facePickList);

    // `addFirst` places the pick widget ahead of the interactors already in the scene's list.
    _scene.getDrawableIteractor().addFirst(_selectWidget);

    if (_keyHandler == null)
      _keyHandler = new KeyHandler();
    _scene.getGenericInteractor().addAuxiliaryKeyHandler(_keyHandler);
  }


  public void updateAfterSelectionChange(int numSelectedFaces) {
  }


  /**
   * Undoes the registrations made in `setScene`, then runs the stop operation; with no scene,
   * neither happens.
   */
  public void onClose() {
    if (_scene == null)
      return;

    _scene.removeAuxiliarySelectHandler(_selectHandler);
    _scene.getGenericInteractor().removeAuxiliaryKeyHandler(_keyHandler);
    _scene.clearHighlightParts();
    if (_selectWidget != null) {
      if (_selectionObserver != null)
        _selectWidget.getSelectionChangedObservable().deleteObserver(_selectionObserver);
      _scene.getDrawableIteractor().removeWidget(_selectWidget);
      _selectWidget.finish();
      _selectWidget = null;
    }

    (new StopWidgetOperation(getSimulationProcessObject())).execute();
  }

  protected void finishOnClose() {
  }

  @StarOperation(title="Stop Geometry Repair")
  private class StopWidgetOperation extends SimulationLockOperation {

    public StopWidgetOperation(SimulationProcessObject sim) {
      super(sim);
    }

    /**
     * Runs under the simulation lock; `finish` calls the `finishOnClose` hook, empty here, before
     * the base cleanup.
     */
    protected void performAction() {
      getWidget().stopGeometryRepairWidget();
    }

    protected void finish() {
      finishOnClose();
      super.finish();
    }
  }

  private class KeyHandler extends AuxiliaryKeyHandler {

    Vector<KeyListener> _keyListeners = new Vector<KeyListener>();

    public KeyHandler() {
      super();
    }

    public void addKeyListener(KeyListener listener) {
      // A listener that is already registered is not added a second time.
      if (!(_keyListeners.contains(listener)))
        _keyListeners.addElement(listener);
    }

    public void removeKeyListener(KeyListener listener) {
      _keyListeners.remove(listener);
    }

    /**
     * Hotkeys of enabled buttons take priority: the first match is clicked with a 100 ms press and
     * the key counts as handled. Otherwise the listeners run in order until one consumes the
     * event; false means nothing handled it.
     */
    public boolean handleKeyPress(KeyEvent e) {
      for (GeometryRepairWidgetButton b : _widgetButtons) {
        if ( b.isEnabled() && b.isHotkey(e) ) {
          b.doClick(100);
          return true;
        }
      }

      for (KeyListener kl : _keyListeners) {
        kl.keyPressed(e);
        if (e.isConsumed())
          return true;
      }
      return false;
    }
  }

  /**
   * Null bounds reset the camera to the whole scene; otherwise the view is centered on the given
   * bounds.
   */
  public void resetViewToBounds(double[] bounds) {
    if (bounds == null)
      _scene.resetCamera(false, 1);
    else
      _scene.centerViewOn(bounds, 1);
  }

  public void notifyClearSelection() {

  }

  private class SelectWidgetObserver implements Observer {

    /**
     * Reads the picked face, body tag and Control-key state from the pick widget; a held Control
     * key is passed on as multi-select.
     */
    public void update(Observable observable, Object arg) {
      NeoProperty selectionData = _selectWidget.getSelectionData();
      int selectedFaceTag = selectionData.getInt("PickedFace");
      int selectedBodyTag = selectionData.getInt("SelectedBodyTag");
      boolean multiSel = selectionData.getBoolean("ControlDown");
      if (!_zoneSelected)
        getWidget().getSelectController().setSelectedFace(selectedFaceTag, selectedBodyTag, multiSel);
      _zoneSelected = false;
    }
  }

  /**
   * Activates the loop-selection tool, toggles its cross when the hotkey fired, and replaces any
   * earlier loop handler. Stopping the old handler first ensures only one handler observes the
   * interactor at a time.
   */
  public void selectZone(int booleanMode) {

    SelectionLoopInteractor inter = (SelectionLoopInteractor) (Object)
        _scene.getGenericInteractor().toolbarAction(SelectionLoopInteractor.class, true);

    // check to see if the hot key is pressed
    if (_scene.getGenericInteractor().wasHotkeyPressed())
    {
      if (!_selectHKPressed) {
        // if so then turn on the given cross
        _selectHKPressed = true;
        inter.turnOnCross();
      }
      else {
        _selectHKPressed = false;
        inter.turnOffCross();
      }
    }

    // observe the selection loop interactor with the given mode
    if (_selectionLoopHandler != null)
      _selectionLoopHandler.stopObserving();
    _selectionLoopHandler = new SelectionLoopHandler();
    _selectionLoopHandler.setMode(booleanMode);
    _scene.getGenericInteractor().getInteractorObservable(SelectionLoopInteractor.class).addObserver(_selectionLoopHandler);
  }

  /**
   * The input is packed xyz triples in normalized screen coordinates, and the output is packed x,y
   * pixel pairs; for example, 9 values give 3 points and 6 output values.
   */
  private DoubleVector convertViewPointsToDisplay(DoubleVector points) {
    DoubleVector displayPoints = new DoubleVector();

    for (int i=0; i<points.size(); i+=3) {
      Vector3 pt = new Vector3(points.get(i), points.get(i+1), points.get(i+2));
      Vector3 displayPoint = getScene().getDrawableScene().
          projectNormalizedScreenCoordsToScreenPixel(pt);
      displayPoints.add(displayPoint.x);
      displayPoints.add(displayPoint.y);
    }
    return displayPoints;
  }

  public void selectZonesFromPoints(DoubleVector points, int mode) {
    // Requires more than six values, i.e. more than two xyz points, before a selection polygon is
    // formed.
    if (points.size() > 6) {
      _selectWidget.setPolygonVertices(convertViewPointsToDisplay(points));
      // The selection is read later, on the event thread, after the polygon has been handed to the
      // pick widget.
      EdtUtils.invokeLater(new selectZones(mode));
    }
  }

  // points are already in display pixels
  public void selectZonesFromDisplayPoints(DoubleVector points, int mode) {
    // Requires more than four values, i.e. at least three x,y vertices.
    if (points.size() > 4) {
      _selectWidget.setPolygonVertices(points);
      EdtUtils.invokeLater(new selectZones(mode));
    }
  }

  protected class SelectionLoopHandler extends SelectionLoopNotifier.SelectionLoopNotifyReceiver {

    private int _mode;

    public SelectionLoopHandler() {
      super();
    }

    public void setMode(int mode) {
      _mode = mode;
    }

    /**
     * One-shot: after a loop completes, it selects zones, resets the hotkey state and stops
     * observing.
     */
    protected void actionComplete(DoubleVector points, double[] matrix, int button) {

      selectZonesFromPoints(points, _mode);
      _selectHKPressed = false;
      this.stopObserving();
    }

    protected void actionFinished() {
      this.stopObserving();
    }

    /**
     * Also clears the panel's handler field, so `selectZone` sees no active handler afterward.
     */
    public void stopObserving() {
      _scene.getGenericInteractor().getInteractorObservable(SelectionLoopInteractor.class).deleteObserver(this);
      _selectionLoopHandler = null;
    }
  }

  public class selectZones implements Runnable {

    private int _mode;

    public selectZones(int mode) {
      _mode = mode;
    }

    /**
     * Sets `_zoneSelected` first so the face-pick observer ignores its next notification. It then
     * passes the picked zone faces, per-zone face counts and zone names to the controller together
     * with the mode.
     */
    public void run()
    {
      _zoneSelected = true;
      NeoProperty selectionData = _selectWidget.getSelectionData();
      IntVector selectedZoneFaces = selectionData.getIntVector("PickedZoneFaces");
      IntVector selectedZoneFacesCount = selectionData.getIntVector("PickedZoneFacesCount");
      Vector<String> zoneNames = selectionData.getVector("PickedZoneNames");

      getWidget().getSelectController().selectZone(
          selectedZoneFaces, selectedZoneFacesCount, zoneNames, _mode);
    }
  }
}
