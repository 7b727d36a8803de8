/*
 * Configures a hole-filling mesh operation whose inputs are the parts plus two selection groups:
 * part surfaces around the holes and part curves bounding the loops to fill. Each group is a named
 * child object that is fetched on demand. The paired get/set Input methods wrap that child in a
 * DynamicQuerySelectorInput for editing and apply an edited selector back onto the same child.
 * journalChild maps those children to accessor expressions so that recorded actions can name them.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObjectGroup;
import star.common.ManagerWithFilterModel;
import star.common.PartCurveGroup;
import star.common.PartSurfaceGroup;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Fill Holes Operation", hint = "An operation to create surfaces to fill holes")
public class FillHolesOperation extends OutputPartsMeshOperation
{

  /**
   * NEO Constructor
   *
   * @param key the ClientServerObjectKey for this operation
   */
  public FillHolesOperation(ClientServerObjectKey key)
  {
    super(key);
  }

  public PartSurfaceGroup getEndSurfaces()
  {
    // The group is fetched by name on each call rather than cached, so the caller gets whatever
    // child is registered as EndSurfaces.
    return (PartSurfaceGroup) getClientServerObject("EndSurfaces");
  }

  @Override
  public GeometryObjectGroup getInputGeometryObjects()
  {
    return super.getInputGeometryObjects();
  }

  @StarBeanProperty(index = 1,
      display = "Input Parts",
      hint = "Input parts for the operation")
  @Override
  public DynamicQuerySelectorInput getInputGeometryObjectsInput()
  {
    return super.getInputGeometryObjectsInput();
  }

  @StarBeanProperty(display = "End Surfaces",
      hint = "Part surfaces surrounding the holes to fill",
      index = 2)
  public DynamicQuerySelectorInput getEndSurfacesInput()
  {
    // A fresh selector is built on every read; edits to it take effect only when it is passed back
    // through setEndSurfacesInput.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel) getEndSurfaces());
  }

  public void setEndSurfacesInput(DynamicQuerySelectorInput v)
  {
    v.applyTo(getEndSurfaces());
  }

  public PartCurveGroup getEndCurves()
  {
    return (PartCurveGroup) getClientServerObject("EndCurves");
  }

  @StarBeanProperty(display = "End Curves",
      hint = "Part curves defining the loops to fill.",
      index = 3)
  public DynamicQuerySelectorInput getEndCurvesInput()
  {
    return new DynamicQuerySelectorInput((ManagerWithFilterModel) getEndCurves());
  }

  public void setEndCurvesInput(DynamicQuerySelectorInput v)
  {
    v.applyTo(getEndCurves());
  }


  @Override
  public String journalChild(ClientServerObject child)
  {
    // The checks below compare by identity. A matched child gets its accessor appended, e.g. the
    // EndCurves child yields the symbol followed by .getEndCurves(). An unmatched child discards
    // this prefix and takes the parent's text.
    String j = asJournalSymbol() + ".";
    if((child == getEndSurfaces()))
      j = j + "getEndSurfaces()";
    else if((child == getEndCurves()))
      j = j + "getEndCurves()";
    else
      j = super.journalChild(child);

    return j;
  }
}
