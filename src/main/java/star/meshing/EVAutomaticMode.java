package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOptionInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Object for selecting Automatic Extraction of Surface Volumes.
 */
@StarBean(display = "Volumes", hint = "Specifies which volumes to extract " + "automatically.")
public class EVAutomaticMode extends ClientServerObject
{
  /**
   * Creates the extract volume automatic mode option object.
   * 
   * @param key
   *          the object server proxy key for this object.
   */
  public EVAutomaticMode(ClientServerObjectKey key)
  {
    super(key);
  }
  
  /**
   * Automatic selection scheme of volume extraction
   * @return the automatic mode option
   */
  public EVAutomaticModeOption getAutomaticModeOption()
  {
    return (EVAutomaticModeOption) getClientServerObject("AutomaticModeOption");
  }

  /**
   * @return the automatic volume extraction mode
   */
  @StarBeanProperty(display = "Mode", hint = "Specifies which volumes "
                                             + "to extract automatically.")
  public EnumeratedOptionInput getAutomaticModeOptionInput()
  {
    // Exposes the enumerated option child's selection as this object's "Mode" property.
    return getAutomaticModeOption().getSelectedInput();
  }

  /**
   * Set the automatic volume extraction mode
   * 
   * @param val
   */
  public void setAutomaticModeOptionInput(EnumeratedOptionInput val)
  {
    // The selection is stored first, and only then are the change event and the observers fired.
    // This way listeners read the new mode.
    getAutomaticModeOption().setSelectedInput(val);
    firePropertyChange("AutomaticModeOption");
    getChangedObservable().notifyObservers();
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";
    if (child == getAutomaticModeOption())
    {
      j += "getAutomaticModeOption()";
    }
    else
    {
      // Children other than the mode option are journaled by the base class.
      return super.journalChild(child);
    }
    return j;
  }
}
