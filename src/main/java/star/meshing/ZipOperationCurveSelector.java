/*
 * Holds the source-curve settings of a zip operation as a server-backed object. It has two
 * settings: a boolean stored under the "ZipFreeEdges" key, and a child curve group that property
 * editors see as a query-selector input. That input is rebuilt on each read and applied back to
 * the same group on write. Its order of 20 places it before the tolerance (40) and remesh (60)
 * controls when ZipValuesManager sorts its children, and it names its curve group in journal
 * output.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObjectGroup;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean
(
  display = "Source Curves",
  hint = "Select part curves to be zipped."
)
public class ZipOperationCurveSelector extends ClientServerObject
  implements OrderableMeshControl
{

  public static final int ORDER = 20;

  public ZipOperationCurveSelector(ClientServerObjectKey key)
  {
    super(key);
  }

  @StarBeanProperty
  (
    display = "Zip Free Edges",
    hint = "Zip all free edges."
  )
  public boolean getZipFreeEdges()
  {
    return getBoolean("ZipFreeEdges");
  }

  public void setZipFreeEdges(boolean val)
  {
    set("ZipFreeEdges", val);
  }


  public GeometryObjectGroup getIncludedCurves()
  {
    // The child is fetched by key on each call; a child under this key that is not a
    // GeometryObjectGroup makes the cast throw ClassCastException.
    return (GeometryObjectGroup) getClientServerObject("IncludedCurves");
  }

  @StarBeanProperty
  (
    display = "Zip Part Curves",
    hint = "Selected part curves will be zipped."
  )
  public DynamicQuerySelectorInput getIncludedCurvesInput()
  {
    // A new input wrapping the current group is built on every read; setIncludedCurvesInput
    // applies a changed input back onto that same group.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel) getIncludedCurves());
  }

  public void setIncludedCurvesInput(DynamicQuerySelectorInput input)
  {
    input.applyTo(getIncludedCurves());
  }

  public int getOrder()
  {
    return ORDER;
  }

  public String journalChild(ClientServerObject cso)
  {
    // The journal path is this object's symbol plus a dot, so the curve group is written as
    // "<symbol>.getIncludedCurves()"; any other child falls through to the inherited naming.
    String j = asJournalSymbol() + ".";

    if (cso == getIncludedCurves())
    {
      j += "getIncludedCurves()";
      return j;
    }

    return super.journalChild(cso);
  }
}
