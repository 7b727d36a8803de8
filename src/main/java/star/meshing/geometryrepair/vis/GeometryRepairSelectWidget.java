/*
 * Exposes the inherited select widget's property set to callers and stores a pick list or polygon
 * vertices in it under fixed keys ("PickList", "PolygonVertices").
 */
package star.meshing.geometryrepair.vis;

import java.util.Vector;

import star.base.neo.DoubleVector;
import star.base.neo.NeoProperty;
import star.vis.scenegraph.DrawableScene;
import star.vis.scenegraph.ui.SelectWidget;

public class GeometryRepairSelectWidget extends SelectWidget
{
    public GeometryRepairSelectWidget(DrawableScene theParentDrawableScene)
    {
        super(theParentDrawableScene);
    }

    public NeoProperty getSelectionData()
    {
        return getProperties();
    }

    /**
     * Reads the current property set, adds the pick list, and hands the whole set back through
     * setProperties so the widget applies the change.
     */
    public void setPickList(Vector<String> pickList)
    {
        NeoProperty props = getProperties();
        props.put("PickList", pickList);
        setProperties(props);
    }

    public void setPolygonVertices(DoubleVector polygon)
    {
        NeoProperty props = getProperties();
        props.put("PolygonVertices", polygon);
        setProperties(props);
    }
}
