/*
 * Groups the display-control buttons of the geometry repair widget as static nested subclasses of
 * GeometryRepairWidgetIconButton, each calling one display-controller method from execute().
 * Hotkeys are set either through setHotKey, which the base isHotkey matches by key code with exact
 * CTRL and SHIFT bits, or by overriding isHotkey to match a typed character. The selected-face
 * buttons override isEnabledBySelection, so the base class keeps them disabled while no face is
 * selected. HideShowEdges keeps a flag that flips on each execute.
 */
package star.meshing.geometryrepair.ui;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import org.openide.util.Utilities;

import star.locale.Localizer;
import star.locale.annotation.StarField;

public class GeometryRepairWidgetDisplayButtons
{

  @StarField("Show all faces (CTRL+A)")
  static final public String SHOW_FACES = Localizer.getField("SHOW_FACES");
  
  @StarField("Hide all faces (CTRL+SHIFT+A)")
  static final public String HIDE_FACES = Localizer.getField("HIDE_FACES");
  
  @StarField("Show faces on Part Surfaces (CTRL+B)")
  static final public String SHOW_PARTSURFACE_FACES = Localizer.getField("SHOW_PARTSURFACE_FACES");
  
  @StarField("Hide faces on Part Surfaces (CTRL+SHIFT+B)")
  static final public String HIDE_PARTSURFACE_FACES = Localizer.getField("HIDE_PARTSURFACE_FACES");
  
  @StarField("Show selected faces (CTRL+F)")
  static final public String SHOW_SELECTED_FACES = Localizer.getField("SHOW_SELECTED_FACES");
  
  @StarField("Hide selected faces (CTRL+SHIFT+F)")
  static final public String HIDE_SELECTED_FACES = Localizer.getField("HIDE_SELECTED_FACES");
  
  @StarField("Grow displayed faces (CTRL+\'+\')")
  static final public String GROW_DISPLAYED_FACES = Localizer.getField("GROW_DISPLAYED_FACES");
  
  @StarField("Shrink displayed faces (CTRL+\'-\')")
  static final public String SHRINK_DISPLAYED_FACES = Localizer.getField("SHRINK_DISPLAYED_FACES");

  @StarField("Hide or Show edges (CTRL+\'E\')")
  static final public String HIDE_SHOW_EDGES = Localizer.getField("HIDE_SHOW_EDGES");

  public static class ShowAllFacesButton extends GeometryRepairWidgetIconButton
  {
    public ShowAllFacesButton(GeometryRepairWidgetPanel panel)
    {
      super("showall.gif", SHOW_FACES, panel);
      // The base isHotkey needs CTRL set and SHIFT clear here, so Ctrl+Shift+A does not fire this
      // button and is left to HideAllFacesButton.
      setHotKey(KeyEvent.VK_A, InputEvent.CTRL_MASK);
    }

    @Override
    public void execute()
    {
      getWidget().getDisplayController().showAllFaces();
    }
  }

  public static class HideAllFacesButton extends GeometryRepairWidgetIconButton
  {
    public HideAllFacesButton(GeometryRepairWidgetPanel panel)
    {
      super("hideall.gif", HIDE_FACES, panel);
      // The sum equals the bitwise OR because the two masks are distinct bits, and the base
      // isHotkey then requires both CTRL and SHIFT.
      setHotKey(KeyEvent.VK_A, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK);
    }

    @Override
    public void execute()
    {
      getWidget().getDisplayController().hideAllFaces();
    }
  }

  public static class ShowSelectedFacesButton extends GeometryRepairWidgetIconButton
  {
    public ShowSelectedFacesButton(GeometryRepairWidgetPanel panel)
    {
      super("showselected.gif", SHOW_SELECTED_FACES, panel);
      setHotKey(KeyEvent.VK_F, InputEvent.CTRL_MASK);
    }

    @Override
    public void execute()
    {
      getWidget().getDisplayController().showSelectedFaces();
    }

    @Override
    public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      // The base constructor calls this with zero counts, so the button starts disabled. It
      // becomes enabled once a selection update reports at least one face, and edge and vertex
      // counts are ignored.
      return numSelectedFaces > 0;
    }
  }

  public static class HideSelectedFacesButton extends GeometryRepairWidgetIconButton
  {
    public HideSelectedFacesButton(GeometryRepairWidgetPanel panel)
    {
      super("hideselected.gif", HIDE_SELECTED_FACES, panel);
      setHotKey(KeyEvent.VK_F, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK);
    }

    @Override
    public void execute()
    {
      getWidget().getDisplayController().hideSelectedFaces();
    }

    @Override
    public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      return numSelectedFaces > 0;
    }
  }

  public static class GrowDisplayedFacesButton extends GeometryRepairWidgetIconButton
  {
    public GrowDisplayedFacesButton(GeometryRepairWidgetPanel panel)
    {
      super("growdisplayed.gif", GROW_DISPLAYED_FACES, panel);
    }

    @Override
    public void execute()
    {
      getWidget().getDisplayController().growDisplayedFaces();
    }

    @Override
    public boolean isHotkey(KeyEvent e)
    {
      // This matches the typed character instead of a key code and only requires the CTRL bit, so
      // the SHIFT state does not matter. The override also bypasses the base visibility check and
      // the removeHotkey/installHotkey state.
      return (e.getKeyChar() == '+') && ((e.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK);
    }
  }

  public static class ShrinkDisplayedFacesButton extends GeometryRepairWidgetIconButton
  {
    public ShrinkDisplayedFacesButton(GeometryRepairWidgetPanel panel)
    {
      super("shrinkdisplayed.gif", SHRINK_DISPLAYED_FACES, panel);
    }

    @Override
    public void execute()
    {
      getWidget().getDisplayController().shrinkDisplayedFaces();
    }

    @Override
    public boolean isHotkey(KeyEvent e)
    {
      // Same rule as the grow button, applied to the '-' character.
      return (e.getKeyChar() == '-') && ((e.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK);
    }
  }

  /**
   * Hide or Show edges for geometry
   */
public static class HideShowEdges extends GeometryRepairWidgetIconButton
{

  /**
   * When true, the next execute hides edges.
   */
  boolean _hideEdges = true;
  /**
   * Constructor
   * @param panel
   *    Geometry Repair Panel
   */
  public HideShowEdges(GeometryRepairWidgetPanel panel)
  {
    super("hideEdges.png", HIDE_SHOW_EDGES, panel);
    setHotKey(KeyEvent.VK_E, InputEvent.CTRL_MASK);
    _hideEdges = true;
  }

  /**
   * Hide or Show edges for geometry
   */
  @Override
  public void execute()
  {
    // The current flag is passed first, then the flag and icon flip so the icon shows what the
    // next click will do. Starting from true, the first click hides edges and switches to the
    // showEdges icon, and the second shows them and restores the hideEdges icon.
    getWidget().getDisplayController().hideOrShowEdges(_hideEdges);

    if (_hideEdges)
    {
      // The full path repeats the prefix that the GeometryRepairWidgetIconButton constructor
      // prepends to icon names.
      setIcon(new ImageIcon(Utilities.loadImage("star/coremodule/icons/showEdges.png")));
      _hideEdges = false;
    }
    else
    {
      setIcon(new ImageIcon(Utilities.loadImage("star/coremodule/icons/hideEdges.png")));
      _hideEdges = true;
    }
  }
}
}
