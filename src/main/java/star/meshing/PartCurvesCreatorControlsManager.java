/*
 * Owns the collection of part-curve controls, creates new ones on the server and orders its
 * children by each control's index. New controls are made by a server call whose returned object
 * is resolved through the object registry and recorded in the journal.
 */
package star.meshing;

import java.util.Comparator;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

@StarBean(display = "Part Curves", hint = "Controls to create part curves")
public class PartCurvesCreatorControlsManager extends ClientServerObjectManager<PartCurvesCreatorControl>
{
  private static final String PART_CURVE_CONTROL = "PartCurvesCreatorControl";

  public PartCurvesCreatorControlsManager(ClientServerObjectKey key)
  {
    super(key);
  }

  public PartCurvesCreatorControl PartCurvesCreatorControl()
  {
    NeoProperty args = new NeoProperty();
    args.put("PartCurvesCreatorControlsManager", this);
    // The server creates the control; this manager is passed in the arguments as the owner.
    NeoProperty response = execute("PartCurvesCreatorControl", args);
    // The new control is read from the "Control" entry of the response and resolved through the
    // registry.
    PartCurvesCreatorControl control = (PartCurvesCreatorControl) response.getObject("Control", getObjectRegistry());
    methodToJournal("PartCurvesCreatorControl", control, PartCurvesCreatorControl.class);
    return control;
  }

  public Class<? extends ClientServerObject> getManagedType()
  {
    return PartCurvesCreatorControl.class;
  }

  public Comparator<Object> getChildrenComparator()
  {
    return new ControlOrderComparator();
  }

  public class ControlOrderComparator implements Comparator<Object>
  {
    public int compare(Object o1, Object o2)
    {
      // Sorts controls by ascending index: indices 2 and 5 give 2 - 5 = -3, so the control with
      // index 2 comes first.
      return ((PartCurvesCreatorControl) o1).getIndex() - ((PartCurvesCreatorControl) o2).getIndex();
    }
  }
}
