/*
 * Manages part priority sets: it creates them on the server, moves priorities to and from
 * metadata, and orders its children by set index. Each server action is also recorded in the
 * journal so it can be replayed.
 */
package star.meshing;

import java.util.Comparator;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

@StarBean(display = "Priority Indexing", 
hint = "Specifies priority sets for destination assignment in imprint operation or part priority in concurrent meshing")
public class PartPrioritySetManager extends ImprintPrioritySetManager
{
  public PartPrioritySetManager(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  @Deprecated
  public ImprintPrioritySet createImprintPrioritySet()
  {
    // The deprecated imprint-named factory creates a part priority set through the same server
    // call.
    return createPartPrioritySet();
  }

  public PartPrioritySet createPartPrioritySet()
  {
    NeoProperty response = execute("CreatePartPrioritySet");
    // The server returns a key under "PartPrioritySet"; it is resolved through the registry and
    // then turned into the object.
    ClientServerObjectKey newPartPrioritySetKey = response.getObjectKey("PartPrioritySet", getObjectRegistry());
    PartPrioritySet created = (PartPrioritySet)newPartPrioritySetKey.getObject();
    methodToJournal("createPartPrioritySet", created, PartPrioritySet.class);
    return created;
  }

  @Override
  public void transferBetweenImprintPrioritiesAndMetaData(boolean export)
  {
    NeoProperty arg = new NeoProperty();
    arg.put("Export", export);
    // The export flag picks the direction of the transfer; the same flag is then journaled as a
    // boolean argument.
    execute("TransferBetweenImprintPrioritiesAndMetaData", arg);
    NeoJournableArgument[] args = {new NeoBoolArg(export)};
    methodToJournal("transferBetweenImprintPrioritiesAndMetaData", args);
  }
  
  public Comparator<Object> getChildrenComparator()
  {
    return new PrioritySetComparator();
  }

  public class PrioritySetComparator implements Comparator<Object>
  {
    public int compare(Object o1, Object o2)
    {
      // Sorts sets by ascending index: indices 3 and 1 give 3 - 1 = 2, so the set with index 1
      // comes first.
      return ((PartPrioritySet) o1).getIndex() - ((PartPrioritySet) o2).getIndex();
    }
  }
  
}
