/*
 * Main geometry repair panel: it stacks the diagnostics, repair, selection and display task panes
 * in a drag-and-drop container, and builds undo/redo buttons that live in the scene's auxiliary
 * panel instead of this one. setScene installs the panel in the scene and subscribes an observer
 * to the repair controller's undo-changed notifications, which feed updateAfterUndoChange. onClose
 * unsubscribes that observer, closes every pane, then hands off to the superclass. finishOnClose
 * may then destroy the scene.
 */
package star.meshing.geometryrepair.ui;

import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.VerticalLayout;

import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.meshing.geometryrepair.GeometryRepairWidgetBase;
import star.meshing.ui.DNDTaskPaneContainer;
import star.vis.Scene;

public abstract class GeometryRepairPanel extends GeometryRepairWidgetPanel
{
    private GeometryRepairWidgetBase _widget = null;
    private DNDTaskPaneContainer _taskPaneContainer = null;
    /**
     * When true, finishOnClose destroys the scene node; set through setDestroySceneOnClose.
     */
    private boolean _destroySceneOnClose = false;
    /**
     * Holds every pane so onClose can forward the close to each one.
     */
    private List<GeometryRepairWidgetPane> _widgetPanes = null;
    private GeometryRepairWidgetMultiGrowDialog _multiGrowDialog = null;
    private GeometryRepairWidgetDiagnosticsPane _diagnosticsPane = null;
    private GeometryRepairWidgetSelectionPane _selectionPane = null;
    private GeometryRepairWidgetRepairPane _repairPane = null;
    private GeometryRepairWidgetDisplayPane _displayPane = null;

    private GeometryRepairWidgetRepairButtons.UndoButton _undo = null;
    private GeometryRepairWidgetRepairButtons.RedoButton _redo = null;
    private JPanel _undoRedoPanel = null;
    private UndoChangeObserver _undoObserver = null;

    /**
     * Keys of the boolean properties the undo-changed notification carries.
     */
    public static final String CAN_UNDO = "CanUndo";
    public static final String CAN_REDO = "CanRedo";

    public GeometryRepairPanel(GeometryRepairWidgetBase widget, boolean partsMode)
    {
      super(widget);

      _widget = widget;

      _multiGrowDialog = new GeometryRepairWidgetMultiGrowDialog(_widget);

      makePanel();
    }

    /**
     * Declared final because the constructor calls it, so a subclass cannot change what runs
     * before its own fields are set.
     */
    public final void makePanel()
    {
      _taskPaneContainer = new DNDTaskPaneContainer();
      ((org.jdesktop.swingx.VerticalLayout) _taskPaneContainer.getLayout()).setGap(12);
      _taskPaneContainer.setBorder(new EmptyBorder(0,0,12,0));

      _widgetPanes = new Vector<GeometryRepairWidgetPane>();

      // Panes appear top to bottom in the order they are added here.
      _diagnosticsPane = new GeometryRepairWidgetDiagnosticsPane(this);
      _widgetPanes.add(_diagnosticsPane);
      _taskPaneContainer.addTaskPane(_diagnosticsPane);

      _repairPane = new GeometryRepairWidgetRepairPane(this);
      _widgetPanes.add(_repairPane);
      _taskPaneContainer.addTaskPane(_repairPane);

      _selectionPane = new GeometryRepairWidgetSelectionPane(this);
      _widgetPanes.add(_selectionPane);
      _taskPaneContainer.addTaskPane(_selectionPane);

      _displayPane = new GeometryRepairWidgetDisplayPane(this);
      _widgetPanes.add(_displayPane);
      _taskPaneContainer.addTaskPane(_displayPane);

      // Built now but not added to this panel; setScene places it in the scene's auxiliary panel.
      _undoRedoPanel = createUndoRedoPanel();

      add(NeoGui.relatedVerticalStrut());
      add(_taskPaneContainer);
    }

    public GeometryRepairWidgetDiagnosticsPane getDiagnosticsPane()
    {
      return _diagnosticsPane;
    }

    public GeometryRepairWidgetRepairPane getRepairPane()
    {
      return _repairPane;
    }

    public GeometryRepairWidgetDisplayPane getDisplayPane()
    {
      return _displayPane;
    }

    public GeometryRepairWidgetMultiGrowDialog getMultiGrowDialog()
    {
      return _multiGrowDialog;
    }

    @Override
    public void setScene(Scene scene)
    {
      super.setScene(scene);

      // With a null scene nothing is installed and no undo observer is registered.
      if(this._scene == null)
      {
          return;
      }

      // Accept stays disabled while this panel is shown.
      _scene.setWidgetPanel(this);
      _scene.setWidgetPanelAcceptEnabled(false);

      // Show the undo/redo buttons in the scene's auxiliary panel
      _scene.getSceneWidgetControl().setAuxPanel(_undoRedoPanel);

      // Observe when the undo state changes
      if (_undoObserver != null)
        _widget.getRepairController().getUndoChangedObservable().deleteObserver(_undoObserver);
      _undoObserver = new UndoChangeObserver();
      // Each call replaces the previous observer; onClose removes it.
      _widget.getRepairController().getUndoChangedObservable().addObserver(_undoObserver);
    }

    @Override
    public void onClose()
    {
      // Sets the nullify flag to true, the opposite of what GeometryRepairActionPanel sets when it
      // reinstalls this panel.
      if (_scene != null)
        _scene.getSceneWidgetControl().setNullifyWidgetPanelOnClose(true);

      // Unsubscribing stops undo updates from reaching the buttons after close; clearing the field
      // keeps a second onClose from trying again.
      if (_undoObserver != null)
      {
        _widget.getRepairController().getUndoChangedObservable().deleteObserver(_undoObserver);
        _undoObserver = null;
      }

      for ( GeometryRepairWidgetPane p : _widgetPanes )
      {
        p.onClose();
      }

      super.onClose();
    }

    public void setDestroySceneOnClose(boolean destroyOnClose)
    {
      _destroySceneOnClose = destroyOnClose;
    }

    @Override
    protected void finishOnClose()
    {
      super.finishOnClose();

      // Relies on _scene being non-null whenever the flag is set.
      if ( _destroySceneOnClose )
      {
        _scene.destroyNode();
      }
    }

    @Override
    public void notifyClearSelection()
    {
       // Clearing the selection also clears the diagnostics pane's error text.
       _diagnosticsPane.ClearErrorDescription();
    }

    private JPanel createUndoRedoPanel() {
        JPanel undoRedoPanel = new JPanel();
        undoRedoPanel.setLayout(new BoxLayout(undoRedoPanel, BoxLayout.X_AXIS));

        _undo = new GeometryRepairWidgetRepairButtons.UndoButton(this);
        _redo = new GeometryRepairWidgetRepairButtons.RedoButton(this);

        undoRedoPanel.add(Box.createHorizontalGlue());
        undoRedoPanel.add(_undo);
        undoRedoPanel.add(NeoGui.relatedHorizontalStrut());
        undoRedoPanel.add(_redo);
        undoRedoPanel.add(Box.createHorizontalGlue());

        return undoRedoPanel;
    }

    public void updateAfterUndoChange(boolean canUndo, boolean canRedo)
    {
      // Each button gets only its own flag; for example, canUndo true and canRedo false updates
      // undo with true and redo with false.
      _undo.updateAfterUndoChange(canUndo);
      _redo.updateAfterUndoChange(canRedo);
    }

    private class UndoChangeObserver extends NeoObserver
    {
      @Override
        public void update(NeoSubject subject, Object arg)
        {
          // The notification argument must be a NeoProperty holding both CAN_UNDO and CAN_REDO.
          NeoProperty props = (NeoProperty)arg;

          updateAfterUndoChange(props.getBoolean(GeometryRepairPanel.CAN_UNDO),
                                props.getBoolean(GeometryRepairPanel.CAN_REDO));
        }
    }

}
