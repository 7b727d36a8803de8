package star.meshing.geometryrepair.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import star.meshing.geometryrepair.GeometryRepairWidgetBase;

/**
 * Abstract base for the geometry-repair widget buttons. It joins the panel's button list, routes
 * clicks to execute(), and is enabled only when both the selection check and the display check
 * pass.
 */
abstract public class GeometryRepairWidgetButton extends JButton
{
  /**
    * Constructor
    * @param panel
    *    GeometryRepairWidgetPanel containing the button.
    */
  public GeometryRepairWidgetButton(GeometryRepairWidgetPanel panel)
  {
    _panel = panel;
    // The button registers itself with the panel while it is still being constructed, so the
    // panel's list can hold a button whose subclass constructor has not yet run.
    _panel.getWidgetButtons().add(this);

    // Right mouse click popup options menu.
    if (hasOptionsMenu())
    {
      addMouseListener(
        new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e)
          {
            if (SwingUtilities.isRightMouseButton(e))
            {
              // A new menu is built on every right click. When hasOptionsMenu() is true,
              // createOptionsMenu() must not return null, because the menu is used straight away.
              JPopupMenu menu = createOptionsMenu();
              menu.requestFocus();
              menu.show(GeometryRepairWidgetButton.this, e.getX(), e.getY());
            }
          }
        }
      );
    }

    // Regular action listener for left mouse click (or keyboard Enter on the button).
    addActionListener(
      new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          // The modifiers are stored before execute() runs, so that execute() can read them
          // through getModifiers().
          setModifiers(e.getModifiers());
          execute();
        }
      }
    );

    // The initial state uses zero counts for everything. A button whose override needs at least
    // one selected face starts out disabled.
    _enabledBySelection = isEnabledBySelection(0, 0, 0);
    _enabledByDisplay = isEnabledByDisplayed(0, 0, 0);
    // This pushes the combined flag into the JButton state so that the look of the button matches
    // isEnabled().
    setEnabled(isEnabled());

    // Clicking the button does not move keyboard focus onto it.
    setFocusable(false);
  }

  /**
   * The answer depends only on the selection flag and the display flag. Calling setEnabled
   * directly does not change what this method returns.
   */
  @Override
  public boolean isEnabled()
  {
    return _enabledBySelection && _enabledByDisplay;
  }

  /**
    * Check if keystroke corresponds to the button "hotkey".
    * Return false for inactive (not visible) buttons.
    * @param e
    *    KeyEvent
    * @return
    *    Result
    */
  public boolean isHotkey(KeyEvent e)
  {
    if (!_visible)
      return false;
    // A hotkey of 0 means none, and it is the value removeHotkey() sets.
    if (_hotKey != 0)
    {
      // Only the CTRL and SHIFT bits are compared, and both must match exactly. For example,
      // Ctrl+A matches VK_A with CTRL but not VK_A with CTRL+SHIFT. ALT and META are ignored.
      return (e.getKeyCode() == _hotKey) &&
        ((e.getModifiers() & KeyEvent.CTRL_MASK) == (_hotKeyModifiers & KeyEvent.CTRL_MASK)) &&
        ((e.getModifiers() & KeyEvent.SHIFT_MASK) == (_hotKeyModifiers & KeyEvent.SHIFT_MASK));
    }
    return false;
  }

  /**
   * Configures hotkey for the button.
   * @param keycode
   *    Key code (KeyEvent::VK_xx)
   */
  protected void setHotKey(int keycode)
  {
    // The modifiers and the saved modifiers are left as they were.
    _hotKey = keycode;
    _oldHotKey = keycode;
  }

  /**
    * Return hotkey configurated for the button.
    * @return
    *    Key code (KeyEvent::VK_xx)
    */
  protected int getHotKey()
  {
    return _hotKey;
  }

  /**
   * Unset hotkey for the button.
   */
  public void removeHotkey()
  {
    // The saved values in _oldHotKey and _oldHotKeyModifiers are kept so that installHotkey() can
    // restore them.
    _hotKey = 0;
    _hotKeyModifiers = 0;
  }

  /**
   * Restore hotkey for the button.
   */
  public void installHotkey()
  {
    _hotKey = _oldHotKey;
    _hotKeyModifiers = _oldHotKeyModifiers;
  }

  /**
   * Configures hotkey for the button.
   * @param keycode
   *    Key code (KeyEvent::VK_xx)
   * @param modifier
   *    Modifier keys.
   *    Currently only MouseEvent::SHIFT_MASK and MouseEvent::CTRL_MASK are processed.
   */
  protected void setHotKey(int keycode, int modifier)
  {
    _hotKey = keycode;
    _oldHotKey = keycode;
    _hotKeyModifiers = modifier;
    _oldHotKeyModifiers = modifier;
  }

  /**
   * This only records the flag that isHotkey() checks. The superclass setVisible is not called
   * here.
   */
  @Override
  public void setVisible(boolean visible)
  {
    _visible = visible;
  }
  /**
   * Execute button action when mouse clicked or Enter key pressed on the button.
   */
  abstract public void execute();

  /**
   * Return parent GeometryRepairWidgetPanel.
   * @return
   *    GeometryRepairWidgetPanel
   */
  public GeometryRepairWidgetPanel getPanel()
  {
    return _panel;
  }

  /**
   * Return parent GeometryRepairWidget.
   * @return GeometryRepairWidgetBase
   */
  public GeometryRepairWidgetBase getWidget()
  {
    return _panel.getWidget();
  }

  /**
    * Check if button has options menu.
    * Overridden in subclasses.
    * @return
    *    Result (true or false)
    */
  public boolean hasOptionsMenu()
  {
    return false;
  }

  /**
    * Create pop-up menu for right mouse button click on the button.
    * Overridden in subclasses.
    * @return
    *    Newly created menu.
    */
  public JPopupMenu createOptionsMenu()
  {
    return null;
  }

  /**
    * Update button's state after selection change (i.e., enable/disable button depending on selection).
    * @param numSelectedFaces
    *    Number of currently selected faces
    * @param numSelectedEdges
    *    Number of currently selected edges
    * @param numSelectedVertices
    *    Number of currently selected vertices
    */
  public void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
  {
    _enabledBySelection = isEnabledBySelection(numSelectedFaces, numSelectedEdges, numSelectedVertices);
    setEnabled(isEnabled());
  }

  /**
    * Update button's state after display change (i.e., enable/disable button depending on what is displayed).
    * @param numDisplayedFaces
    *    Number of currently displayed faces
    * @param numDisplayedEdges
    *    Number of currently displayed edges
    * @param numDisplayedVertices
    *    Number of currently displayed vertices
    */
  public void updateAfterDisplayChange(int numDisplayedFaces, int numDisplayedEdges, int numDisplayedVertices)
  {
    _enabledByDisplay = isEnabledByDisplayed(numDisplayedFaces, numDisplayedEdges, numDisplayedVertices);
    setEnabled(isEnabled());
  }

  /**
    * Check if the button should be enabled after making certain set of selected entities
    * (i.e., count of selected faces, edge, vertices).
    * This method should be overridden (instead of updateAfterSelectionChange) for buttons that support custom enabling policy.
    * @param numSelectedFaces
    *    Number of currently selected faces
    * @param numSelectedEdges
    *    Number of currently selected edges
    * @param numSelectedVertices
    *    Number of currently selected vertices
    * @return
    *    Result (true of false)
    */
  protected boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
  {
    // Overrides are also called from the base constructor with zero counts, before the subclass's
    // own fields are initialised.
    return true;
  }
  /**
    * Check if the button should be enabled after making certain set of displayed entities
    * (i.e., count of displayed faces, edge, vertices).
    * This method should be overridden (instead of updateAfterDisplayChange) for buttons that support custom enabling policy.
    * @param numDisplayedFaces
    *    Number of currently displayed faces
    * @param numDisplayedEdges
    *    Number of currently displayed edges
    * @param numDisplayedVertices
    *    Number of currently displayed vertices
    * @return
    *    Result (true of false)
    */
  protected boolean isEnabledByDisplayed(int numDisplayedFaces, int numDisplayedEdges, int numDisplayedVertices)
  {
    return true;
  }

  /**
   * Save pressed keyboard modifiers, when button is pressed.
   * @param modifiers new modifiers value
   */
  public void setModifiers(int modifiers)
  {
    _modifiers = modifiers;
  }

  /**
   * Return button modifiers for currently executed action.
   * @return
   *    modifiers
   */
  public int getModifiers()
  {
    return _modifiers;
  }

  private GeometryRepairWidgetPanel _panel = null;
  // Modifiers for currently executed button
  private int _modifiers;
  private boolean _enabledBySelection = false;
  private boolean _enabledByDisplay = false;
  private boolean _visible = true;
  private int _hotKey = 0; ///< Button's current hotkey (0 for none). Note: one button may have different hotkeys at different instances of time.
  private int _hotKeyModifiers = 0; ///< Hotkey modifiers (ALT, CTRL, etc.)
  private int _oldHotKey = 0; ///< Button's default hotkey. Used to restore button hotkey after removing it with removeHotkey().
  private int _oldHotKeyModifiers = 0; ///< Default hotkey modifiers
}
