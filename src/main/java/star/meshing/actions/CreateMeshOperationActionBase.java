package star.meshing.actions;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;

import star.common.CompositePart;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.CompositePartAssemblyAction;

/**
 * A class representing a Create Mesh Operation action. It presents a submenu of the mesh
 * operation creation actions.
 */
public class CreateMeshOperationActionBase extends ActiveSimulationAction
        implements CompositePartAssemblyAction {

  /** Main popup menu presenter for this action */
  private JMenuItem popup;

  /**
   * Actions shown in the submenu
   *
   * @return the submenu actions, null entries being separators
   */
  @Override
  @SuppressWarnings("unchecked")
  public CallableSystemAction[] getActions() {

    // Actual actions
    CallableSystemAction surfacePrepAct =
            SystemAction.get(CreateSurfacePreparationOperationAction.class);
    // Null entries become separators in initComponents, so the submenu shows three groups in this
    // order.
    CallableSystemAction booleanAct = SystemAction.get(CreateBooleanOperationAction.class);
    CallableSystemAction mainMeshAct =
            SystemAction.get(CreateVolumeMeshingOperationAction.class);

    // actual submenu
    return new CallableSystemAction[] {
      surfacePrepAct,
      null,
      booleanAct,
      null,
      mainMeshAct
    };
  }

  /**
   * Tells whether this action is available for the given assembly selection
   *
   * @return false if the selection contains a dummy part
   */
  @Override
  public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info) {
    // Verify that none of the included CompositePartInfo objects contain
    // a dummy part.  Allow for general aseembly selections but disallow
    // for dummy part selections

    final boolean containsDummyPart = info.containsDummyPart();
    // A single dummy part rules out the whole selection. Any other assembly selection is accepted.
    if (containsDummyPart) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Set the enabled state of this Core Module Action.
   *
   * @param value
   */
  @Override
  public void setEnabled(boolean value) {
    super.setEnabled(value);

    // The popup exists only after a presenter has been requested. Until then, only the action's
    // own state changes.
    if (popup != null) {
      popup.setEnabled(value);
    }
  }

  /** Override because we use a custom presenter */
  public void performAction() {}

  /**
   * Override because we use a custom presenter
   *
   * @param action
   * @return the submenu
   */
  @Override
  protected JMenuItem getMenuPresenter(Action action) {
    // Each call builds a new submenu and replaces the previous popup, so setEnabled reaches only
    // the latest one.
    initComponents();
    return popup;
  }

  /**
   * Override because we use a custom presenter
   *
   * @param action
   * @return the submenu
   */
  @Override
  protected JMenuItem getPopupPresenter(Action action) {
    initComponents();
    return popup;
  }

  /** Creates the submenu lazily on demand */
  protected void initComponents() {
    // This marks the action itself disabled. The JMenu built below is not bound to it, and only
    // later setEnabled calls change the menu.
    putProperty("enabled", Boolean.FALSE);

    popup = new JMenu(getName());
    CallableSystemAction[] actions = getActions();
    for (CallableSystemAction act : actions) {
      if (act != null) {
        popup.add(act.getMenuPresenter());
      } else {
        popup.add(new JSeparator());
      }
    }
  }
}
