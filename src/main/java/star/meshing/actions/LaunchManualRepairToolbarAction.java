/*
 * Provides a toolbar button that starts surface repair on the active simulation. A click either
 * opens a repair dialog directly or drops down a popup with a part entry and a submenu of surface
 * representations. initComponents builds the popup, button and listeners once, and setEnabled and
 * the presenters call it first, so _button exists before it is used. Each click rebuilds the
 * region submenu from the current representations and decides from the scene state which entries
 * are enabled. It then picks between a direct dialog and the popup, while a class-wide observer of
 * the active simulations drives enabling.
 */
package star.meshing.actions;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.openide.util.HelpCtx;
import org.openide.util.ImageUtilities;
import org.openide.util.Utilities;

import star.base.neo.NeoActionListener;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.Representation;
import star.common.RepresentationManager;
import star.common.Simulation;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.RootProcessObject;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.ui.SolidModelerMultiviewDesc;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.SurfaceMeshWidgetBase;
import star.meshing.SurfaceRep;
import star.meshing.ui.StartPartSurfaceMeshRepairDialog;
import star.meshing.ui.StartSurfaceMeshRepairDialog;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display = "Launch Surface Repair")
public class LaunchManualRepairToolbarAction extends ActiveSimulationAction
{
  /**
   * Localized label of the part entry. The part listener compares the action command against this
   * same string, and a JMenuItem takes its command from its text when none is set.
   */
  @StarField("Repair Part(s)...")
  public static final String REPAIR_PART = Localizer.getField("REPAIR_PART");
  @StarField("Repair Region(s)")
  public static final String REPAIR_REGION = Localizer.getField("REPAIR_REGION");
  @StarField("Launch Surface Repair")
  public static final String TOOLTIP = Localizer.getField("TOOLTIP");

  /**
   * Static, so only the first instance to run initialize registers an observer, and that observer
   * calls setEnabled on that first instance.
   */
  private static NeoObserver _activeSimObserver = null;

  public LaunchManualRepairToolbarAction()
  {
  }

  @Override
  public void initialize()
  {
    super.initialize();
    if(_activeSimObserver==null)
    {
      _activeSimObserver = new NeoObserver()
      {
        @Override
        public void update(NeoSubject obs, Object args)
        {
          // Enables when at least one simulation process object is active; setEnabled can still
          // force it off for a simulation holding a SurfaceMeshWidgetBase.
          setEnabled(SimulationProcessObject.activeSimulationProcessObjects().length>0);
        }
      };
      SimulationProcessObject.getActiveSimulationsObservable().addObserver(_activeSimObserver);
    }
    // Starts disabled on every initialize; only an observer update or a later setEnabled call
    // turns it on.
    setEnabled(false);
  }

  /**
   * Empty: the work runs from the button's own listener, not through the action's invocation.
   */
  @Override
  public void performAction()
  {
  }

  public Simulation getSimulation()
  {
    SimulationProcessObject spo = getSimulationProcessObject();
    return spo!=null ? spo.getSimulation() : null;
  }

  @Override
  public void setEnabled(boolean enable)
  {
    // Built lazily here because setEnabled can run before any presenter is requested, and the
    // button must exist to be toggled.
    initComponents();
    // An enable request is overridden while the simulation has a SurfaceMeshWidgetBase object,
    // keeping button and action disabled together.
    if(enable && getSimulation()!=null && getSimulation().has(SurfaceMeshWidgetBase.class)!=null)
    {
      _button.setEnabled(false);
      super.setEnabled(false);
      return;
    }

    _button.setEnabled(enable);
    super.setEnabled(enable);
  }

  @Override
  protected String iconResource()
  {
    return "star/coremodule/actions/icons/LaunchSurfaceRepairNoMenuActionIcon.png";
  }

  /**
   * Returns the selected scene of the simulation behind the active RootProcessObject in the global
   * lookup. It returns null when there is no such object, it is inactive, no scene is selected, or
   * the scene is not connected.
   */
  private Scene getCurrentScene() {
    Scene currentScene = null;

    RootProcessObject rpo = Utilities.actionsGlobalContext().lookup(RootProcessObject.class);
    if (rpo != null && rpo.isRootProcessActive()) {
      final Simulation sim = (Simulation) rpo.getRootObject();
      currentScene = sim.getSceneManager().getSelectedScene();

      if (currentScene != null && !currentScene.isConnected()) {
        currentScene = null;
      }
    }

    return currentScene;
  }

  private void initComponents()
  {
    // Makes the build run once per instance; the flag is set before building, so any nested call
    // during the build returns at once.
    if(initialized)
    {
      return;
    }

    initialized=true;

    _menu = new JPopupMenu();
    final ActionListener menuListener = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        final String command = event.getActionCommand();

        final Scene currentScene = getCurrentScene();

        if (command.equals(REPAIR_PART))
        {
          final Collection<GeometryPart> parts = lookupObjects(GeometryPart.class);
          final Collection<GeometryPart> nonDummyParts = new ArrayList<GeometryPart>();
          // Dummy parts are dropped from the selection before the part repair dialog opens; the
          // dialog gets null as its second argument and the current scene, which may be null.
          for (GeometryPart part : parts)
            if (!part.isDummy())
              nonDummyParts.add(part);
          (new StartPartSurfaceMeshRepairDialog(nonDummyParts, null, currentScene)).show(getSimulationProcessObject());
        }
      }
    };

    _menu.add(_pitem = new MenuItemHelpContext(REPAIR_PART));
    _pitem.addActionListener(menuListener);

    _regionMenu = new JMenu(REPAIR_REGION);
    regionMenuListener = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        final String command = event.getActionCommand();

        final Scene currentScene = getCurrentScene();
        final SimulationProcessObject simProcessObj = getSimulationProcessObject();
        final RepresentationManager rm = simProcessObj.getSimulation().getRepresentationManager();
        for (Representation rep : rm.getObjects())
        {
          // Region items are labelled with the representation's toString plus "...", so the
          // command is matched back the same way; the first match opens its dialog and the loop
          // stops.
          if (rep instanceof SurfaceRep && (rep.toString() + "...").equals(command))
          {
            (new StartSurfaceMeshRepairDialog((SurfaceRep)rep, currentScene)).show(getSimulationProcessObject());
            break;
          }
        }
      }
    };

    _menu.add(_regionMenu);

    _button = new JButton(new ImageIcon(ImageUtilities.loadImage(iconResource())));

    _button.addActionListener(new NeoActionListener()
    {
      @Override
      protected void executeSpecific(ActionEvent evt)
      {
        // Cleared on every click so the submenu shows the representations present now instead of
        // piling up items from earlier clicks.
        _regionMenu.removeAll();

        final Scene currentScene = getCurrentScene();
        // The current scene's interactor leaves toolbar mode before any dialog or menu appears.
        if (currentScene != null)
          currentScene.getGenericInteractor().setToolbarMode(false);

        final SimulationProcessObject simProcessObj = getSimulationProcessObject();
        if (simProcessObj != null)
        {
          final RepresentationManager rm = simProcessObj.getSimulation().getRepresentationManager();

          // Dynamically add a representation menu item for each surface rep
          boolean foundSurfRep = false;
          // Counts the surface representations; exactly one, with no parts, lets the click open
          // its dialog without the menu.
          int count = 0;
          for (Representation rep : rm.getObjects()) {
            if (rep instanceof SurfaceRep) {
              JMenuItem item;
              _regionMenu.add(item = new MenuItemHelpContext(rep.toString() + "..."));
              item.addActionListener(regionMenuListener);
              foundSurfRep = true;
              count++;
            }
          }

          final GeometryPartManager gpm = simProcessObj.getSimulation().getGeometryPartManager();
          boolean foundParts = false;
          // foundParts means the simulation has any geometry part at all, regardless of what is
          // selected.
          if (gpm.getObjects().size() > 0)
            foundParts = true;

          boolean flag = true;
          boolean in3DCad = false;

          // The VisRegistry's selected scene decides the 3D-CAD case. When its simulation node
          // carries a SolidModelerMultiviewDesc, both entries are disabled and no direct dialog
          // opens.
          final Scene s = VisRegistry.getDefault().getSelectedScene();
          if (s != null) {
            final SimulationProcessNode spn = SimulationProcessNodeManager.getSingleton().getSimulationNode(s.getSimulation());
            if (spn != null && spn.getDescription(SolidModelerMultiviewDesc.class) instanceof SolidModelerMultiviewDesc) {
              _regionMenu.setEnabled(false);
              _pitem.setEnabled(false);
              flag = false;
              in3DCad = true;
            }
          }

          // Any open scene editing a part disables both entries, but this does not block a direct
          // dialog; that check below looks only at the current scene.
          for (Scene scene : VisRegistry.getDefault().getAllOpenScenes()) {
            if (scene.isEditingPart()) {
              _regionMenu.setEnabled(false);
              _pitem.setEnabled(false);
              flag = false;
            }
          }

          // flag is false when a check above already disabled the entries. Otherwise the entries
          // follow what exists, and both are off while the current scene is editing a part.
          if (currentScene != null && flag) {
            _regionMenu.setEnabled(foundSurfRep && !currentScene.isEditingPart());
            _pitem.setEnabled(foundParts && !currentScene.isEditingPart());
          }
          else if (flag) {
            _regionMenu.setEnabled(foundSurfRep);
            _pitem.setEnabled(foundParts);
          }

          boolean inRepair = false;
          if (currentScene != null && currentScene.isEditingPart())
            inRepair = true;

          // Picks the result. Parts but no surface representations opens the part dialog on the
          // selected parts, and no parts with exactly one representation opens that representation
          // directly. Anything else shows the popup under the button, for example two parts and
          // one representation.
          if (foundParts && !foundSurfRep && !inRepair && !in3DCad) {
            final Collection<GeometryPart> parts = lookupObjects(GeometryPart.class);
            (new StartPartSurfaceMeshRepairDialog(parts, null, currentScene)).show(getSimulationProcessObject());
          }
          else if (!foundParts && foundSurfRep && count == 1 && !inRepair && !in3DCad) {
            // With count equal to one, this loop opens a single dialog.
            for (Representation rep : rm.getObjects())
              if (rep instanceof SurfaceRep)
                (new StartSurfaceMeshRepairDialog((SurfaceRep) rep, currentScene)).show(getSimulationProcessObject());
          }
          else
            _menu.show(_button, 0, _button.getHeight());
        }
      }
    });

    _button.setBorderPainted(false);
    _button.setContentAreaFilled(false);
    // Fixed at 28 by 28 pixels for minimum, maximum and preferred size, so toolbar layout cannot
    // stretch or shrink the icon-only button.
    _button.setMinimumSize(new Dimension(28, 28));
    _button.setMaximumSize(new Dimension(28, 28));
    _button.setPreferredSize(new Dimension(28, 28));
    _button.setToolTipText(TOOLTIP);
    _button.setEnabled(false);
    _menu.pack();
    // The action also starts disabled, matching the button disabled just above.
    this.putProperty("enabled", Boolean.FALSE);
  } // initComponents

  /**
   * The toolbar shows the single button built in initComponents.
   */
  protected Component getToolbarPresenter(Action action)
  {
    initComponents();
    return _button;
  }

  /**
   * Menu and popup presenters each get a new untitled JMenu with no items from createJMenu.
   */
  protected JMenuItem getMenuPresenter(Action action)
  {
    initComponents();
    return createJMenu();
  }

  protected JMenuItem getPopupPresenter(Action action)
  {
    initComponents();
    return createJMenu();
  }

  private JMenu createJMenu() {
    final JMenu m = new JMenu();
    return m;
  }

  /**
   * Menu item reporting this action's class as its help context; used for the part entry and for
   * every region item.
   */
  public static class MenuItemHelpContext extends JMenuItem implements HelpCtx.Provider {
    public MenuItemHelpContext(String text)
    {
      super(text);
    }

    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(LaunchManualRepairToolbarAction.class);
    }
  }

  /**
   * Set once initComponents has built the widgets.
   */
  private boolean initialized=false;

  private JPopupMenu _menu;
  private JMenuItem _pitem;
  private JMenu _regionMenu;
  private JButton _button = null;

  /**
   * One listener, built once, shared by every region item added on each click.
   */
  private ActionListener regionMenuListener;
}
