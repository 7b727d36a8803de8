/*
 * Imprint control that chooses which part curves serve as imprint sources, with a flag to imprint
 * all free edges. The selected curves are a named group child edited through a dynamic query
 * selector. The flag is stored as a boolean property. journalChild gives the group child a journal
 * path, and the order value is 20.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObjectGroup;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Source Curves",
          hint="Select part curves to be imprinted.")
public class ImprintCurveSelector extends ClientServerObject implements OrderableMeshControl
{
    // The order in which this feature works compared to other operations
    static final public int ORDER = 20;

    public ImprintCurveSelector(ClientServerObjectKey key)
    {
        super(key);
    }

    public GeometryObjectGroup getIncludedCurves()
    {
        return (GeometryObjectGroup) this.getClientServerObject("IncludedCurves");
    }

    @StarBeanProperty(display="Imprint Part Curves",
                      hint="Selected part curves will be imprinted")

    public DynamicQuerySelectorInput getIncludedCurvesInput()
    {
        // A new selector is built over the group on every read, so changes reach the group only
        // when setIncludedCurvesInput applies one.
        return new DynamicQuerySelectorInput((ManagerWithFilterModel)this.getIncludedCurves());
    }

    public void setIncludedCurvesInput(DynamicQuerySelectorInput input)
    {
        input.applyTo(this.getIncludedCurves());
    }

    @Override
    public int getOrder()
    {
        return ORDER;
    }

    @StarBeanProperty(display="Imprint Free Edges",
                      hint="Imprint all free edges")

    public boolean getFreeEdges()
    {
        // Stored as its own property, apart from the curve group, so it is set independently of
        // the curve selection.
        return this.getBoolean("FreeEdges");
    }

    public void setFreeEdges(boolean val)
    {
        this.set("FreeEdges", val);
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // Returns early with a path for the curve group, and any other child is passed to the
        // parent class.
        String j = this.asJournalSymbol() + ".";

        if(child == this.getIncludedCurves())
        {
            j += "getIncludedCurves()";
            return j;
        }

        return super.journalChild(child);
    }
}
