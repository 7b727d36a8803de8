/*
 * Configures the remeshing solver: the verbosity of mesh operations, whether and how remeshing is
 * triggered, relative triggering, resetting interfaces before a remesh, and repeating-mesh
 * storage. Trigger state lives in a StarUpdate child; getEnabled and getUpdateMode delegate to it,
 * and their setters fire the UpdateMode property change. getChildren joins two parts: the storage
 * options, listed only when a stored flag reports a repeating-meshes model, and the one frequency
 * or expression node that matches the selected trigger mode.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOptionInput;
import star.common.Solver;
import star.common.StarUpdate;
import star.common.Verbosity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Remeshing", hint = "General remeshing solver")
public class GeneralRemeshingSolver extends Solver 
{

  /**
   * These are stored keys and child names. UPDATE_MODE is used only as a property-change name,
   * since the enabled state and the mode live in StarUpdate.
   */
  private static final String VERBOSITY_TAG = "Verbosity";
  private static final String STAR_UPDATE = "StarUpdate";
  private static final String UPDATE_MODE = "UpdateMode";
  private static final String RELATIVE_TRIGGER = "RelativeTrigger";
  private static final String REPEATING_MESHES_STORAGE_OPTIONS = "RepeatingMeshesStorageOptions";
  private static final String HAS_REPEATING_MESHES_MODEL = "HasRepeatingMeshesModel";
  private static final String RESET_INTERFACES_BEFORE_REMESH = "ResetInterfacesBeforeRemesh";
  
  /**
   * NEO Constructor
   * 
   * @param key
   *          the ClientServerObjectKey for this solver
   */
  public GeneralRemeshingSolver(ClientServerObjectKey key)
  {
    super(key);
  }
    
  @StarBeanProperty(display  = "Verbosity",
                    hint     = "Verbosity level of mesh operations executed during" +
                               " solver iteration.")
  public Verbosity getVerbosity()
  {
    return (Verbosity) getEnum(VERBOSITY_TAG, Verbosity.class);
  }

  public void setVerbosity(final Verbosity v)
  {
    set(VERBOSITY_TAG, v);
  }
  
  public StarUpdate getStarUpdate()
  {
    return (StarUpdate) getClientServerObject(STAR_UPDATE);
  }
  
  @StarBeanProperty(display = "Enabled Trigger",
                    hint   ="Enable Trigger within the Solver")
  public boolean getEnabled()
  {
    return getStarUpdate().getEnabled();
  }

  /**
   * Fires UpdateMode rather than a separate name. The change matters to getStarUpdateChildren,
   * which returns nothing while the trigger is disabled.
   */
  public void setEnabled(boolean flag)
  {
    getStarUpdate().setEnabled(flag);
    firePropertyChange(UPDATE_MODE);
  }
  
  @StarBeanProperty(display = "Remeshing Trigger",
                    hint    = "Strategies for triggering a remesh.",
                    link    = "StarUpdate")
  public EnumeratedOptionInput getUpdateMode()
  {
    return getStarUpdate().getUpdateModeInput();
  }
  
  public void setUpdateMode(final EnumeratedOptionInput mode)
  {
    getStarUpdate().setUpdateModeInput(mode);
    firePropertyChange(UPDATE_MODE);
  }
  
  @StarBeanProperty(display = "Relative Trigger",
                    hint = "Evaluates Iteration / Time Step / Delta Time " +
                           "relative to the last remeshing event.")
  public boolean getRelativeTrigger()
  {
    return getBoolean(RELATIVE_TRIGGER);
  }

  public void setRelativeTrigger(final boolean v)
  {
    set(RELATIVE_TRIGGER, v);
  }
  
  public RepeatingMeshesStorageOptions getRepeatingMeshesStorageOptions()
  {
    return (RepeatingMeshesStorageOptions) getClientServerObject(REPEATING_MESHES_STORAGE_OPTIONS);
  }
  
  /**
   * This class only reads this flag, never writes it; the value decides whether getChildren lists
   * the storage options.
   */
  private boolean hasRepeatingMeshesModel()
  {
    return getBoolean(HAS_REPEATING_MESHES_MODEL);
  }

  @StarBeanProperty(expert   = true,
                    display  = "Reset Interfaces before Remesh",
                    hint     = "Reset direct boundary interfaces before performing a "
                                 + "remesh operation.")
  public boolean getResetInterfacesBeforeRemesh()
  {
    return getBoolean(RESET_INTERFACES_BEFORE_REMESH);
  }

  public void setResetInterfacesBeforeRemesh(final boolean newValue)
  {
    set(RESET_INTERFACES_BEFORE_REMESH, newValue);
  }

  public Collection<Object> getChildren()
  {
    final Collection<Object> keys = new Vector<Object>();

    // The storage options come first in the returned list, ahead of any trigger node.
    if(hasRepeatingMeshesModel())
    {
      keys.add(getRepeatingMeshesStorageOptions());
    }
  
    keys.addAll(getStarUpdateChildren());

    return keys;
  }
  
  /**
   * @return The StarUpdate children
   */
  protected Collection<Object> getStarUpdateChildren()
  {
    final Vector<Object> updateFrequencyNode = new Vector<Object>();
    // A disabled trigger yields an empty list, whatever mode is selected.
    if (getEnabled())
    {
      // Each selected code adds one node: 1 the iteration frequency, 2 the time-step frequency, 3
      // the delta-time frequency, 4 the trigger expression, 5 the event frequency. For example,
      // code 2 returns only the time-step frequency, and any other code, such as 0, adds nothing.
      switch (getStarUpdate().getUpdateModeOption().getSelected())
      {
        case 1:
          updateFrequencyNode.add(getStarUpdate().getIterationUpdateFrequency());
          break;
        case 2:
          updateFrequencyNode.add(getStarUpdate().getTimeStepUpdateFrequency());
          break;
        case 3:
          updateFrequencyNode.add(getStarUpdate().getDeltaTimeUpdateFrequency());
          break;
        case 4:
          updateFrequencyNode.add(getStarUpdate().getTriggerExpression());
          break;
        case 5:
          updateFrequencyNode.add(getStarUpdate().getEventUpdateFrequency());
          break;
      } 
    }
    return updateFrequencyNode;
  }
  
  public boolean isEmpty()
  {
    return getChildren().size() == 0;
  }

  @Override
  public String journalChild(ClientServerObject child) 
  {
    // This prefix has no trailing dot, so each branch appends its own; a delegated child replaces
    // j with the parent's text.
    String j = asJournalSymbol();
    if(child == getStarUpdate()) 
    {
      j += ".getStarUpdate()";
    }
    else if(child == getRepeatingMeshesStorageOptions())
    {
      j += ".getRepeatingMeshesStorageOptions()";
    }
    else 
    {
      j = super.journalChild(child);
    }
    return(j);
  }
  
  /**
   * Fire the property change.
   * @param property Name of the property which has changed.
   */
  @Override
  protected void firePropertyChange(String property)
  {
    // After the parent notifies, the changed observable is notified as well, so observers refresh
    // on every property change of this solver.
    super.firePropertyChange(property);
    getChangedObservable().notifyObservers();
  }
  
}
