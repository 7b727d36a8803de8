/*
 * Holds the preprocessing choice made before imprinting, as a control inside the imprint controls
 * manager. The chosen option lives in a child object named PreprocessOption and is read and
 * written through its selected input. Setting it records a property change and then notifies the
 * object's change observers. The order value places this control among its sibling controls when
 * the manager sorts them.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Preprocess", hint = "Preprocessing operation to take place before imprinting.")
public class ImprintPreprocess extends ClientServerObject implements OrderableMeshControl
{

  /**
   * Sort key read by the controls comparator, so this control sorts after any sibling whose order
   * is below 20.
   */
  public static final int ORDER = 20;

  public ImprintPreprocess(ClientServerObjectKey key)
  {
    super(key);
  }

  public ImprintPreprocessOption getPreprocessOption()
  {
    return (ImprintPreprocessOption) (Object) getClientServerObject("PreprocessOption");
  }

  @Override
  public int getOrder()
  {
    return ORDER;
  }

  @StarBeanProperty(display = "Method", hint = "Operation to perform before imprinting")
  public EnumeratedOptionInput getPreprocessOptionInput()
  {
    return getPreprocessOption().getSelectedInput();
  }

  public void setPreprocessOptionInput(EnumeratedOptionInput val)
  {
    getPreprocessOption().setSelectedInput(val);
    firePropertyChange("PreprocessOption");
    this.getChangedObservable().notifyObservers();
  }

  @Override
  public Simulation getSimulation()
  {
    // Assumes the parent is a ConditionManager, such as the imprint controls manager; any other
    // parent fails the cast.
    return ((ConditionManager) getParent()).getSimulation();
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    // Only the option child gets its own accessor path; other children fall back to the base
    // class.
    String j = asJournalSymbol() + ".";
    if (child == getPreprocessOption())
    {
      j += "getPreprocessOption()";
      return j;
    }
    return super.journalChild(child);
  }
}
