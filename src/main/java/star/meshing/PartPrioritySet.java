/*
 * One priority set: a group of parts, an enable flag, and an integer index that sets its priority
 * and its order within the owning manager. The parts group, flag and index are stored under the
 * tag constants, and the parts are exposed both as a selector input and as a plain collection. The
 * deprecated imprint-named methods inherited from ImprintPrioritySet forward to the part-named
 * ones, so both names read and write the same state.
 */
package star.meshing;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObject;
import star.common.GeometryObjectGroup;
import star.common.ManagerWithFilterModel;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Priority Set", 
hint = "Set of parts with a given priorty for either source/destination assignment in imprint operation or part priority in concurrent meshing")
public class PartPrioritySet extends ImprintPrioritySet
{

  private static final String INDEX_TAG = "Index";
  /**
   * Used both as the child object name and as the property link, so the lookup and the editor link
   * refer to the same group.
   */
  private static final String PARTS_TAG = "PriorityPartsGroup";
  private static final String ENABLED_TAG = "EnableImprintPriority";
  
  public PartPrioritySet(ClientServerObjectKey key)
  {
    super(key);
  }

  public PartPrioritySetManager getPartPrioritySetManager()
  {
    // The parent must be a PartPrioritySetManager, or this cast throws.
    return (PartPrioritySetManager)this.getParent();
  }
  
  @Override
  @Deprecated
  public ImprintPrioritySetManager getImprintPrioritySetManager()
  {
    // Returns the same manager as getPartPrioritySetManager, seen through its superclass type.
    return getPartPrioritySetManager();
  }
  
  public void destroy()
  {
    // Destroying a set means asking its manager to remove it; the set does not remove itself.
    getPartPrioritySetManager().remove(this);
  }
  
  @StarBeanProperty(display = "Index",
                    hint = "Specifies the priority of this group of parts.",
                    index = 20,
                    readOnly = true)
  public int getIndex()
  {
    // Read-only in the editor, but changeable through setIndex; the manager's
    // PrioritySetComparator sorts sets by this value.
    return getInt(INDEX_TAG);
  }
  
  public void setIndex(int value)
  {
    set(INDEX_TAG, value);
  }

  @StarBeanProperty(display = "Parts", 
                    hint = "Parts with a given priority",
                    index = 10,
                    link = PARTS_TAG)
  public DynamicQuerySelectorInput getGeometryObjectsInput()
  {
    // Each call wraps the live parts group in a new input; changes are applied through
    // setGeometryObjectsInput.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel) getGeometryObjects());
  }
  
  public void setGeometryObjectsInput(DynamicQuerySelectorInput tsi)
  {
    tsi.applyTo(getGeometryObjects());
  }
  
  public GeometryObjectGroup getGeometryObjects()
  {
    return (GeometryObjectGroup) getClientServerObject(PARTS_TAG);
  }
  
  public Collection<GeometryObject> getParts()
  {
    // getParts and setParts reach the same group as the selector input, so both views see the same
    // parts.
    return getGeometryObjects().getObjects();
  }
  
  public void setParts(Collection<GeometryObject> geom)
  {
    getGeometryObjects().setObjects(geom);
  }
  
  // Enable priorities
  @StarBeanProperty(
      editor = EnableDisableEditor.class,
      display = "Enable Priority Set",
      hint = "Enable priority set for this mesh operation",
      link = ENABLED_TAG,
      index = 15)
  public boolean getEnablePartPriority()
  {
    // Stored under ENABLED_TAG, which is also the property link, and shared with the deprecated
    // imprint-named accessors.
    return getBoolean(ENABLED_TAG);
  }

  public void setEnablePartPriority(boolean enablePriorities)
  {
    set(ENABLED_TAG, enablePriorities);
  }

  @Override
  @Deprecated
  public boolean getEnableImprintPriority()
  {
    return getEnablePartPriority();
  }

  @Override
  @Deprecated
  public void setEnableImprintPriority(boolean enablePriorities)
  {
    setEnablePartPriority(enablePriorities);
  }
  
  public String journalChild(ClientServerObject child)
  {
    String j = this.asJournalSymbol() + ".";
    // Only the parts group gets a short accessor in the journal; other children use the
    // superclass's form.
    if (child == getGeometryObjects()) 
      j = j + "getGeometryObjects()";
    else
      j = super.journalChild(child);
    return j;
  }

}
