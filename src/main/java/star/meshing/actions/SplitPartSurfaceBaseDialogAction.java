/*
 * Guards the dialog-based split actions: before a dialog is built, any selected surface that other
 * objects depend on aborts the action with a user error worded for splitting. Up to two
 * referencing objects are named by class and text form; beyond that, the first is named along with
 * a count of the rest.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.UserException;
import star.common.PartSurface;
import star.coremodule.actions.DialogAction;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public abstract class SplitPartSurfaceBaseDialogAction extends DialogAction
{
  @StarField("%1$s is being used by %2$s and cannot be split.")
  private static final String OBJECT_IN_USE_BY_ONE
    = Localizer.getField("OBJECT_IN_USE_BY_ONE");
  @StarField("%1$s is being used by %2$s and %3$s and cannot be split.")
  private static final String OBJECT_IN_USE_BY_TWO
  = Localizer.getField("OBJECT_IN_USE_BY_TWO");
  @StarField("%1$s is being used by %2$s and %3$d other objects and cannot be split.")
  private static final String OBJECT_IN_USE_BY_MANY
  = Localizer.getField("OBJECT_IN_USE_BY_MANY");
  @StarField("%1$s is in use and cannot be split.")
  private static final String OBJECT_IN_USE
  = Localizer.getField("OBJECT_IN_USE");

  /**
   * Throws {@link UserException} if the collection contains any objects that
   * are depended on by other Neo objects in the simulation.
   *
   * @param surfaces a collection of surfaces.
   */
  protected void checkForReferenceObjects(Collection<PartSurface> surfaces)
  {
    // Stops at the first surface that is in use and referenced; the remaining surfaces are not
    // examined.
    for (PartSurface obj: surfaces)
    {
      if (obj.inUse())
      {
        Vector<ClientServerObject> refs = obj.getReferences();
        if (refs.isEmpty()) continue;

        // This generic wording is a fallback that every reference count of one or more replaces
        // below.
        String msg = String.format(OBJECT_IN_USE, obj);
        if (refs.size() == 1)
        {
          String r = refs.get(0).getClass().getSimpleName() + " " + refs.get(0).toString();
          msg = String.format(OBJECT_IN_USE_BY_ONE, obj, r);
        }
        else if (refs.size() == 2)
        {
          String r1 = refs.get(0).getClass().getSimpleName() + " " + refs.get(0).toString();
          String r2 = refs.get(1).getClass().getSimpleName() + " " + refs.get(1).toString();
          msg = String.format(OBJECT_IN_USE_BY_TWO, obj, r1, r2);
        }
        else if (refs.size() > 1)
        {
          // Reached for three or more references; with four, the message names the first and
          // reports 3 other objects.
          String r = refs.get(0).getClass().getSimpleName() + " " + refs.get(0).toString();
          msg = String.format(OBJECT_IN_USE_BY_MANY, obj, r, (refs.size() - 1));
        }
        throw new UserException(msg);
      }
    }
  }
}
