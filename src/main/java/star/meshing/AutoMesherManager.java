/*
 * Holds an operation's automatic meshers, sorts them by each mesher's order number and replaces
 * the set by class names through a journaled server command.
 */
package star.meshing;

import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.StringVector;
import star.base.neo.StringVectorArg;
import star.locale.annotation.StarBean;

@StarBean(display="Meshers", hint="Automatic Meshers")
public class AutoMesherManager extends MesherManager
{
  public class MeshersComparator implements Comparator<Object>
  {
    public int compare(Object o1, Object o2)
    {
      return ((OrderableAutoMesher)o1).getOrder()-((OrderableAutoMesher)o2).getOrder();
    }
  }

  public AutoMesherManager(ClientServerObjectKey key)
  {
    super(key);
  }

  public <T extends MesherBase> T hasMesher(Class<T> aClass)
  {
    // The mesher is returned only when exactly one of that class exists; none or several both give
    // null.
    Vector<T> v = getObjectsOf(aClass);
    if (v.size() != 1)
      return null;
    else
    {
      T t = (T)v.get(0);
      return t;
    }
  }

  public void setMeshersByNames(List<String> mesherClassNames)
  {
    // The names go into the journal as a string vector argument and to the server as a
    // StringVector under MesherNames.
    NeoJournableArgument[] args_array=
    {
      new StringVectorArg(mesherClassNames)
    };

    NeoProperty args = new NeoProperty();
    args.put("MesherNames", new StringVector(mesherClassNames));
    methodToJournal("setMeshersByNames", args_array);
    execute("SetMeshersByClassNames", args);
  }

  public Comparator<Object> getChildrenComparator()
  {
    return new MeshersComparator();
  }
}
