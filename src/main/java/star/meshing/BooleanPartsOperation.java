/*
 * A parts operation that keeps one target part in a part group and its controls in a values
 * manager. The target is read as the first object of the group and written as a one-element list.
 * The deprecated remesh flag accessors reach into the values manager for the remesh option.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.FilterModel;
import star.common.GeometryPartGroup;
import star.locale.annotation.StarBeanProperty;

public class BooleanPartsOperation extends OutputPartsMeshOperation
{

  public BooleanPartsOperation(ClientServerObjectKey key)
  {
    super(key);
  }

  @Internal
  public GeometryPartGroup getTargetPartManager()
  {
    return (GeometryPartGroup)getClientServerObject("TargetPartManager");
  }

  public MeshPart getTargetPart()
  {
    // An empty group yields null instead of failing on the iterator.
    if(!getTargetPartManager().isEmpty())
    {
      return (MeshPart)getTargetPartManager().getObjects().iterator().next();
    }
    return null;
  }

  protected void setTargetPart(MeshPart part)
  {
    ArrayList list=new ArrayList();
    list.add(part);
    getTargetPartManager().setObjects(list);
  }

  public FilterModel getTargetPartFilterModel()
  {
    return FilterModel.BooleanPartsOperationTargetPartsFilterModel;
  }

  @Deprecated
  public boolean getRemeshIntersectionCurve()
  {
    // Fails if the values manager has no RemeshIntersectionCurveOption, since get's result is used
    // without a null check.
    return getBooleanOperationValuesManager().get(RemeshIntersectionCurveOption.class).getRemeshIntersectionCurve();
  }

  @Deprecated
  public void setRemeshIntersectionCurve(boolean value)
  {
    getBooleanOperationValuesManager().get(RemeshIntersectionCurveOption.class).setRemeshIntersectionCurve(value);
  }

  @StarBeanProperty( display="Perform CAD Boolean", hint="Performs CAD boolean if CAD is available on all input parts.", expert=true)
    public boolean getPerformCADBoolean()
    {
      return this.getBoolean("PerformCADBoolean");
    }

  public void setPerformCADBoolean(boolean value)
  {
    this.set("PerformCADBoolean", value);
  }

  public boolean isEmpty()
  {
    return false;
  }

  public BooleanOperationValuesManager getBooleanOperationValuesManager()
  {
    return (BooleanOperationValuesManager)getClientServerObject("BooleanOperationValuesManager");
  }

  public Collection<Object> getChildren()
  {
    // Lists only the values manager's children, not the manager itself and not the base class's
    // children, so the controls appear directly under the operation.
    List<Object> keys = new ArrayList<>();
    keys.addAll(getBooleanOperationValuesManager().getChildren());
    return keys;
  }

  public String journalChild(ClientServerObject child)
  {
    // Children other than the values manager and the target group are journaled by the base class.
    String j=asJournalSymbol()+".";

    if(child==getBooleanOperationValuesManager())
    {
      j+="getBooleanOperationValuesManager()";
    }
    else if(child==getTargetPartManager())
    {
      j+="getTargetPartManager()";
    }
    else
    {
      j=super.journalChild(child);
    }

    return j;
  }
}
