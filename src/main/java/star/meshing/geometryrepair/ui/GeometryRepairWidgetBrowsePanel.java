/*
 * Browse bar for problem areas found by geometry diagnostics: four buttons ask the diagnostics
 * controller for the first, previous, next or last area, and a Reset View checkbox decides whether
 * the view follows. Error-browse notifications from that controller update a cached browse index,
 * error count and error location, which decide which buttons are enabled. These notifications may
 * also carry view bounds and an error description for the diagnostics pane. A second observer
 * clears that description when a selection change reports no selected faces, and
 * updateBrouseButtons lets the owner disable every button when no thresholds are active.
 */
package star.meshing.geometryrepair.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.geometryrepair.GeometryRepairWidgetBase;

public class GeometryRepairWidgetBrowsePanel extends JPanel
{
  /**
   * Localized labels; the default text is in each annotation, and the key named in parentheses
   * matches the hotkey each button sets.
   */
  @StarField("Select previous problem area (Left)")
  public static final String SELECT_PREV_PROB = Localizer.getField("SELECT_PREV_PROB");

  @StarField("Select next problem area (Right)")
  public static final String SELECT_NEXT_PROB = Localizer.getField("SELECT_NEXT_PROB");

  @StarField("Select last problem area (Down)")
  public static final String SELECT_LAST_PROB = Localizer.getField("SELECT_LAST_PROB");

  @StarField("Select first problem area (Up)")
  public static final String SELECT_FIRST_PROB = Localizer.getField("SELECT_FIRST_PROB");

  @StarField("Browse: ")
  public static final String BROWSE = Localizer.getField("BROWSE");

  @StarField("Reset View")
  public static final String RESET_VIEW = Localizer.getField("RESET_VIEW");

  @StarField("Reset view to current problem area")
  public static final String RESET_VIEW_TIP = Localizer.getField("RESET_VIEW_TIP");

  FirstProblemButton _firstProblemButton = null;

  PreviousProblemButton _previousProblemButton = null;

  NextProblemButton _nextProblemButton = null;

  LastProblemButton _lastProblemButton = null;

  /**
   * Mirrors the checkbox; starts true because the checkbox starts checked.
   */
  boolean _resetView = true;

  JCheckBox _viewResetButton = null;

  GeometryRepairWidgetPanel _panel = null;

  GeometryRepairWidgetDiagnosticsPane _diagnosticPane = null;

  private BrowseChangeObserver _browseChangeObserver = null;
  private SelectionChangeObserver _selectionObeserver = null;
  /**
   * Last browse state received from the diagnostics controller; all three start at 0, so the
   * buttons stay disabled until a notification reports errors.
   */
  int _browseIndex = 0;
  int _errorCount = 0;
  int _errorLocation = 0;

  public GeometryRepairWidgetBrowsePanel(GeometryRepairWidgetPanel panel,
      GeometryRepairWidgetDiagnosticsPane diagnosticPane)
  {
    _panel = panel;
    _diagnosticPane = diagnosticPane;

    // The selection observer touches only the diagnostics pane, so it can be registered before the
    // buttons below are made.
    _selectionObeserver = new SelectionChangeObserver();
    _panel.getWidget().getSelectController().getSelectionChangedObservable().addObserver(_selectionObeserver);

    makePanel();
  }

  private GeometryRepairWidgetPanel getPanel()
  {
    return _panel;
  }

  private GeometryRepairWidgetBase getWidget()
  {
    return getPanel().getWidget();
  }

  private void makePanel()
  {
    JPanel browsePanel = this;
    // The panel itself is the horizontal row: glue, four buttons, glue, checkbox column, glue.
    browsePanel.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    browsePanel.add(Box.createHorizontalGlue());

    _firstProblemButton = new FirstProblemButton(getPanel());
    _previousProblemButton = new PreviousProblemButton(getPanel());
    _nextProblemButton = new NextProblemButton(getPanel());
    _lastProblemButton = new LastProblemButton(getPanel());

    browsePanel.add(_firstProblemButton);
    browsePanel.add(_previousProblemButton);
    browsePanel.add(_nextProblemButton);
    browsePanel.add(_lastProblemButton);

    browsePanel.add(Box.createHorizontalGlue());

    _viewResetButton = new JCheckBox(RESET_VIEW, true); // initially checked
    _viewResetButton.setToolTipText(RESET_VIEW_TIP);

    // Keeps _resetView in step with the checkbox; next-button presses and incoming bounds read it.
    _viewResetButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _resetView = _viewResetButton.isSelected();
      }
    });

    JPanel browseOptionsPanel = NeoGui.createVerticalPanel();
    browseOptionsPanel.add(_viewResetButton);
    browsePanel.add(browseOptionsPanel);

    browsePanel.add(Box.createHorizontalGlue());

    // Buttons start disabled until browse state arrives.
    setupBrowseButtons(false);

    // Registered last because its update method enables buttons, which must exist by then.
    _browseChangeObserver = new BrowseChangeObserver();
    getWidget().getDiagnosticsController().getErrorBrowseObservable().addObserver(_browseChangeObserver);

  }

  /**
   * Call when the panel is discarded so browse notifications stop updating it.
   */
  public void removeProblemAreasChangeObserver()
  {
    if (null != _browseChangeObserver)
      getWidget().getDiagnosticsController().getErrorBrowseObservable().deleteObserver(_browseChangeObserver);

  }

  /**
   * With no active thresholds every button is disabled regardless of cached state; otherwise the
   * cached state decides, so 2 thresholds with an error count of 0 still disables all four.
   */
  public void updateBrouseButtons(int numActiveThresholds)
  {
    if (0 == numActiveThresholds)
    {
      setupBrowseButtons(false);
    }
    else
    {
      updateBrowseButtonsLocal();
    }
  }

  private void updateBrowseButtonsLocal()
  {
    // Example: count 5, index 2, location 1 enables all four; location 3 disables next and last;
    // index 0 or location 0 disables first and previous; count 0 disables everything.
    if (_errorCount > 0)
    {
      _firstProblemButton.setEnabled((_browseIndex > 0) && (_errorLocation != 0));
      _previousProblemButton.setEnabled((_browseIndex > 0) && (_errorLocation != 0));
      _nextProblemButton.setEnabled(3 != _errorLocation);
      _lastProblemButton.setEnabled(3 != _errorLocation);
    }
    else
    {
      setupBrowseButtons(false);
    }
  }

  private class BrowseChangeObserver extends NeoObserver
  {
    @Override
    public void update(NeoSubject subject, Object arg)
    {
      // Each key is optional, and a missing key keeps the previous cached value, so partial
      // notifications combine with earlier ones.
      NeoProperty props = (NeoProperty) arg;

      if (props.containsKey("BrowseIndex"))
      {
        _browseIndex = props.getInt("BrowseIndex");
      }

      if (props.containsKey("TotalErrorCount"))
      {
        _errorCount = props.getInt("TotalErrorCount");
      }

      if (props.containsKey("ErrorLocation"))
      {
        _errorLocation = props.getInt("ErrorLocation");
      }

      // Buttons are refreshed from the merged state before the view or description is touched.
      updateBrowseButtonsLocal();

      // Bounds are ignored while Reset View is unchecked, so the view is left as it is.
      if (_resetView)
      {
        if (props.containsKey("Bounds"))
        {
          double[] bounds = props.getDoubleVector("Bounds").toDoubleArray();
          getPanel().resetViewToBounds(bounds);
        }
      }

      // Only some notifications carry a description; without the key the current text stays.
      if (props.containsKey("ErrorDescription"))
      {
        String description = props.getString("ErrorDescription").toString();
        _diagnosticPane.ShowErrorDescription(description);
      }
    }
  }

  private class SelectionChangeObserver extends NeoObserver
  {

    @Override
    public void update(NeoSubject subject, Object arg)
    {
      NeoProperty props = (NeoProperty) arg;
      // Only the face count is read: edge and vertex counts are ignored, so a selection of only
      // edges still blanks the description.
      int numSelectedFaces = props.getInt("NumSelectedFaces");
      if (0 == numSelectedFaces)
        _diagnosticPane.ShowErrorDescription("");
    }
  };

  /**
   * Final because makePanel calls it during construction; true enables and false disables all four
   * buttons together.
   */
  public final void setupBrowseButtons(boolean status)
  {
    _firstProblemButton.setEnabled(status);
    _previousProblemButton.setEnabled(status);
    _nextProblemButton.setEnabled(status);
    _lastProblemButton.setEnabled(status);
  }

  /**
   * Hotkeys are installed and removed for all four buttons together.
   */
  public void installHotKeys()
  {
    _firstProblemButton.installHotkey();
    _previousProblemButton.installHotkey();
    _nextProblemButton.installHotkey();
    _lastProblemButton.installHotkey();
  }

  public void removeHotKeys()
  {
    _firstProblemButton.removeHotkey();
    _previousProblemButton.removeHotkey();
    _nextProblemButton.removeHotkey();
    _lastProblemButton.removeHotkey();
  }

  private class FirstProblemButton extends GeometryRepairWidgetIconButton
  {
    public FirstProblemButton(GeometryRepairWidgetPanel panel)
    {
      super("SkipToStart.png", SELECT_FIRST_PROB, panel);
      setHotKey(KeyEvent.VK_UP);
    }

    @Override
    public boolean isHotkey(KeyEvent e)
    {
      // A hotkey of 0 switches matching off; otherwise both the arrow key and its keypad twin
      // match.
      if (getHotKey() == 0)
        return false;

      return e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_KP_UP;
    }

    @Override
    public void execute()
    {
      // First, previous and last pass false to the controller, while next passes the Reset View
      // state.
      getWidget().getDiagnosticsController().selectFirstProblemArea(false);
    }

  }

  private class PreviousProblemButton extends GeometryRepairWidgetIconButton
  {
    public PreviousProblemButton(GeometryRepairWidgetPanel panel)
    {
      super("StepBack.png", SELECT_PREV_PROB, panel);
      setHotKey(KeyEvent.VK_LEFT);
    }

    @Override
    public boolean isHotkey(KeyEvent e)
    {
      if (getHotKey() == 0)
        return false;

      return e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_KP_LEFT;
    }

    @Override
    public void execute()
    {
      getWidget().getDiagnosticsController().selectPreviousProblemArea(false);
    }

    @Override
    public void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      // there is no selection here, this method is meaningless
    }

    @Override
    public void updateAfterDisplayChange(int numDisplayedFaces, int numDisplayedEdges, int numDisplayedVertices)
    {
      // there is no display here, this method is meaningless
    }
  }

  private class NextProblemButton extends GeometryRepairWidgetIconButton
  {
    public NextProblemButton(GeometryRepairWidgetPanel panel)
    {
      super("StepForward.png", SELECT_NEXT_PROB, panel);
      setHotKey(KeyEvent.VK_RIGHT);
    }

    @Override
    public boolean isHotkey(KeyEvent e)
    {
      if (getHotKey() == 0)
        return false;

      return e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_KP_RIGHT;
    }

    @Override
    public void execute()
    {
      // Only this button forwards the Reset View choice to the controller.
      getWidget().getDiagnosticsController().selectNextProblemArea(_resetView);
    }

    @Override
    public void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      // there is no selection here, this method is meaningless
    }

    @Override
    public void updateAfterDisplayChange(int numDisplayedFaces, int numDisplayedEdges, int numDisplayedVertices)
    {
      // there is no display here, this method is meaningless
    }
  }

  private class LastProblemButton extends GeometryRepairWidgetIconButton
  {
    public LastProblemButton(GeometryRepairWidgetPanel panel)
    {
      super("SkipToEnd.png", SELECT_LAST_PROB, panel);
      setHotKey(KeyEvent.VK_DOWN);
    }

    @Override
    public boolean isHotkey(KeyEvent e)
    {
      if (getHotKey() == 0)
        return false;

      return e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_KP_DOWN;
    }

    @Override
    public void execute()
    {
      getWidget().getDiagnosticsController().selectLastProblemArea(false);
    }

    @Override
    public void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      // there is no selection here, this method is meaningless
    }

    @Override
    public void updateAfterDisplayChange(int numDisplayedFaces, int numDisplayedEdges, int numDisplayedVertices)
    {
      // there is no display here, this method is meaningless
    }
  }
}
