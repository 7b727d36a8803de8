package star.meshing.ui;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * Zero margins keep the icon tight, and the button never takes keyboard focus.
 */
public abstract class PatchIconButton extends JButton
{
  private boolean _visible = true;

  public PatchIconButton()
  {
    super();
    setMargin(new Insets(0, 0, 0, 0));
    setFocusable(false);
  }

  // only records the requested visibility; the component itself stays shown
  public void setVisible(boolean visible)
  {
    _visible = visible;
  }
}
