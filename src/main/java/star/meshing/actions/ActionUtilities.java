/*
 * Queues selection of objects through EdtUtils.invokeLater. Each method first copies its input
 * into a new HashSet, so later changes to the caller's collection do not change what gets
 * selected, and duplicate entries collapse into one.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.HashSet;

import star.base.neo.ClientServerObject;
import star.common.StarUtils;
import star.vis.EdtUtils;

public class ActionUtilities
{

  public static void selectObjectsAfterExecution(Collection<? extends ClientServerObject> objectsToSelect)
  {
    // The copy is taken now, on the calling thread, because the Runnable runs later and must not
    // see later edits to the argument.
    final Collection<ClientServerObject> csoCopy = new HashSet<ClientServerObject>();

    for (ClientServerObject o : objectsToSelect)
    {
      csoCopy.add(o);
    }

    EdtUtils.invokeLater(new Runnable()
    {
      public void run()
      {
        StarUtils.selectObjectsInRootObject(csoCopy);
      }
    });
  }


  public static void selectObjectAfterExecution(ClientServerObject objectToSelect)
  {
    final Collection<ClientServerObject> csoCopy = new HashSet<ClientServerObject>();
    // A single object is wrapped in a set so both methods make the same selectObjectsInRootObject
    // call.
    csoCopy.add(objectToSelect);

    EdtUtils.invokeLater(new Runnable()
    {
      public void run()
      {
        StarUtils.selectObjectsInRootObject(csoCopy);
      }
    });

  }

}
