package star.meshing.geometryrepair.ui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.openide.util.Utilities;

import star.locale.Localizer;
import star.locale.annotation.StarField;

/**
 * This is a button with an icon and a tooltip. It gets a right-click "Options..." menu only when
 * the subclass reports an options dialog.
 */
abstract public class GeometryRepairWidgetIconButton extends GeometryRepairWidgetButton
{
  @StarField("Options...")
  private static final String OPTIONS_LABEL = Localizer.getField("OPTIONS_LABEL");
  
  /**
   * Constructor
   * @param iconName
   *    Button icon.
   * @param toolTip
   *    Button tooltip text.
   * @param panel
   *    GeometryRepairWidgetPanel containing the button.
   */
  public GeometryRepairWidgetIconButton(String iconName, String toolTip, GeometryRepairWidgetPanel panel)
  {
    super(panel);
    // Icon names are resolved under star/coremodule/icons/.
    setIcon(new ImageIcon(Utilities.loadImage("star/coremodule/icons/" + iconName)));
    setToolTipText(toolTip);
    // The 1 px margin keeps the button border close around the icon.
    setMargin(new Insets(1,1,1,1));
  }

  @Override
  public boolean hasOptionsMenu()
  {
    // This is asked once, from the base constructor, so an override of hasOptionsDialog() runs
    // before the subclass's fields are initialised.
    return hasOptionsDialog();
  }

  @Override
  public JPopupMenu createOptionsMenu()
  {
    // A single "Options..." item calls showOptionsDialog().
    final JPopupMenu menu = new JPopupMenu();

    final JMenuItem options = new JMenuItem(OPTIONS_LABEL);
    options.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        showOptionsDialog();
      }
    });
    menu.add(options);

    return menu;
  }

  /**
   * Check that icon button has options dialog.
   * Overridden in subclasses.
   * @return
   *    Result (true of false)
   */
  public boolean hasOptionsDialog()
  {
    return false;
  }

  /**
   * Display options dialog.
   * Overridden in subclasses.
   */
  public void showOptionsDialog()
  {
  }

}
