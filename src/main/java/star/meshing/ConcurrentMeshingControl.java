/*
 * Client-side control that sets the order in which parts are meshed in concurrent meshing. The
 * sort choice lives in a child option object. When that option is on manual, the child part
 * priority set manager becomes the control's only visible child. Changes to the sort criteria
 * notify both the changed-observable and property listeners.
 */
package star.meshing;

import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.EnumeratedOptionInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
    display = "Part Priority",
    hint = "Specify priority/order for meshing parts in concurrent meshing mode")
public class ConcurrentMeshingControl extends ClientServerObject implements OrderableMeshControl {

  private static final String CONCURRENT_MESHING_CONTROL_OPTION =
      "ConcurrentMeshingControlOption";

  /**
   * Sort position returned by getOrder, used by ContactCreatorValuesManager.ControlsComparator to
   * order controls by ascending order value.
   */
  public static final int ORDER = 12;

  public ConcurrentMeshingControl(final ClientServerObjectKey key) {
    super(key);
  }

  public ConcurrentMeshingControlOption getConcurrentMeshingControlOption() {
    return (ConcurrentMeshingControlOption)
        getClientServerObject(CONCURRENT_MESHING_CONTROL_OPTION);
  }

  @StarBeanProperty(
      display = "Sort Criteria",
      hint = "Controls the order in which parts are processed in concurrent meshing.",
      link = CONCURRENT_MESHING_CONTROL_OPTION)
  public EnumeratedOptionInput getSortCriteria() {
    return getConcurrentMeshingControlOption().getSelectedInput();
  }

  /**
   * The selection is stored first, so observers and property listeners reading the control both
   * see the new criterion.
   */
  public void setSortCriteria(EnumeratedOptionInput value) {
    getConcurrentMeshingControlOption().setSelectedInput(value);

    getChangedObservable().notifyObservers();

    firePropertyChange("SortCriteria");
  }

  public PartPrioritySetManager getPartPrioritySetManager() {
    return (PartPrioritySetManager) getClientServerObject("PartPrioritySetManager");
  }

  @Override
  public int getOrder() {
    return ORDER;
  }

  /**
   * The property argument is not read. Any option change just notifies the changed-observers.
   */
  public void notifyOptionChanged(NeoProperty prop) {
    getChangedObservable().notifyObservers();
  }

  /**
   * When the selected criterion is MANUAL, the part priority set manager is the only child.
   * Otherwise an empty set is returned, so that manager is hidden.
   */
  @Override
  public Collection<Object> getChildren() {
    if (getConcurrentMeshingControlOption().getSelected()
        == ConcurrentMeshingControlOption.MANUAL) {
      Vector<Object> objects = new Vector<Object>();
      objects.add(getPartPrioritySetManager());

      return objects;
    } else {
      return Collections.emptySet();
    }
  }

  /**
   * True for every criterion other than manual, since only manual yields a child.
   */
  public boolean isEmpty() {
    return getChildren().isEmpty();
  }

  /**
   * Only the option and the priority manager are mapped to getter calls. Any other child leaves
   * just the symbol followed by a dot.
   */
  @Override
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";

    if (child == getConcurrentMeshingControlOption()) {
      j += "getConcurrentMeshingControlOption()";
    } else if (child == getPartPrioritySetManager()) {
      j += "getPartPrioritySetManager()";
    }

    return j;
  }
}
