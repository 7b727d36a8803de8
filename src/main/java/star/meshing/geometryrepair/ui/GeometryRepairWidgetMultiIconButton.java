/*
 * Fronts several icon buttons with a single toolbar button that shows the icon, tooltip and
 * enabled state of whichever one is current. The first button added becomes current. The options
 * popup lists every added button, and picking one makes it current without running it. Execution
 * and display updates are forwarded to the current button, while selection updates go to all of
 * them.
 */
package star.meshing.geometryrepair.ui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class GeometryRepairWidgetMultiIconButton extends GeometryRepairWidgetButton {

  /**
   * Buttons in insertion order; the popup menu lists them in this order.
   */
  private Vector<GeometryRepairWidgetIconButton> _buttons;
  /**
   * Null until the first `addButton`; `execute` needs at least one button to have been added.
   */
  private GeometryRepairWidgetIconButton _currentButton;

  public GeometryRepairWidgetMultiIconButton(GeometryRepairWidgetPanel panel)
  {
    super(panel);
    _buttons = new Vector<GeometryRepairWidgetIconButton>();
    _currentButton = null;
    setMargin(new Insets(0,0,0,0));
  }

  public boolean hasOptionsMenu(){
    return true;
  }

  /**
   * A fresh menu is built on each call, with a separator after every entry, including the last.
   */
  public JPopupMenu createOptionsMenu() {
    JPopupMenu menu = new JPopupMenu();
    for (GeometryRepairWidgetIconButton b : _buttons) {
      menu.add(new MenuItem(b));
      menu.addSeparator();
    }
    return menu;
  }

  public void execute() {
    // Copies this button's modifiers so the delegate acts as though it had been clicked with the
    // same modifier keys.
    _currentButton.setModifiers(getModifiers());
    _currentButton.execute();
  }

  public void addButton(GeometryRepairWidgetIconButton button) {
    _buttons.add(button);
    // Only the first added button becomes current automatically; later ones become current only
    // through the menu.
    if (_currentButton == null)
      setCurrentButton(button);
  }

  private void setCurrentButton(GeometryRepairWidgetIconButton button) {
    _currentButton = button;
    setIcon(button.getIcon());
    setToolTipText(button.getToolTipText());
    setEnabled(button.isEnabled());
  }

  /**
   * With no current button, this control reports disabled.
   */
  public boolean isEnabled() {
    if (_currentButton == null)
      return false;
    return _currentButton.isEnabled();
  }

  public GeometryRepairWidgetIconButton currentButton() {
    return _currentButton;
  }

  public void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices) {
    for (GeometryRepairWidgetButton b : _buttons) {
      // Every child gets the face count, but the edge and vertex counts are passed as 0.
      b.updateAfterSelectionChange(numSelectedFaces, 0, 0);
    }

    if (_currentButton != null)
      setEnabled(_currentButton.isEnabled());
  }

  /**
   * Only the current button receives display changes; the others keep their previous state.
   */
  public void updateAfterDisplayChange(int numDisplayedFaces,  int numDisplayedEdges, int numDisplayedVertices) {
    if (_currentButton != null) {
      _currentButton.updateAfterDisplayChange(numDisplayedFaces, numDisplayedEdges, numDisplayedVertices);
      setEnabled(_currentButton.isEnabled());
    }
  }

  private class MenuItem extends JMenuItem
  {
    private GeometryRepairWidgetIconButton _b = null;

    public MenuItem(GeometryRepairWidgetIconButton b)
    {
      _b = b;

      setIcon(b.getIcon());
      setText(b.getToolTipText());

      addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e)
        {
          // Picking an entry only swaps the displayed button; the user must press the main button
          // to execute it.
          setCurrentButton(_b);
        }
      });
    }
  }
}
