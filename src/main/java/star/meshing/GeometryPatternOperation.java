/*
 * Base for pattern operations whose output parts are placed relative to a coordinate system. It
 * reports the output part count from the children of the output part group. It removes unused
 * output parts through a server command and then journals that call. It also adds a journal path
 * for its coordinate system child.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.CoordinateSystem;
import star.locale.annotation.StarBeanProperty;

public abstract class GeometryPatternOperation extends OutputPartsMeshOperation
    implements OperationWithUnusedParts
{
    public GeometryPatternOperation(ClientServerObjectKey objectClientServerKey)
    {
        super(objectClientServerKey);
    }

    @Override
    public int getNumberOfOutputParts()
    {
        // Counts every child currently in the output part group.
        return this.getOutputParts().getChildrenCount();
    }

    @Override
    public void removeUnusedOutputParts()
    {
        // The server command runs first and the call is journaled after it, so a command that
        // throws is never recorded.
        this.execute("GPRemoveUnusedOutputParts");
        this.methodToJournal("removeUnusedOutputParts");
    }

    @StarBeanProperty(index=4,
                      display="Coordinate System",
                      hint="Coordinate system for transformation")

    public CoordinateSystem getCoordinateSystem()
    {
        return (CoordinateSystem) this.getClientServerObject("CoordinateSystem");
    }

    public void setCoordinateSystem(CoordinateSystem value)
    {
        this.set("CoordinateSystem", value);
    }

    @Override
    public boolean getLinkOutputPartName()
    {
        return super.getLinkOutputPartName();
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        String j = this.asJournalSymbol() + ".";

        if (child == this.getCoordinateSystem())
        {
            j += "getCoordinateSystem()";
        }
        else
        {
            j = super.journalChild(child);
        }

        return j;
    }
}
