/*
 * Geometry repair panel for a part geometry repair widget; it passes `true` to its superclass,
 * keeps a typed widget reference, and `onApply` does nothing.
 */
package star.meshing.geometryrepair.ui;

import star.meshing.geometryrepair.PartGeometryRepairWidget;

public class PartGeometryRepairPanel extends GeometryRepairPanel 
{    
    private PartGeometryRepairWidget _widget = null;
    
    public PartGeometryRepairPanel(PartGeometryRepairWidget widget) 
    {
        super(widget, true);
        _widget = widget;
    }
    
    public PartGeometryRepairWidget getPartGeometryWidget() {return _widget;}
    
    public void onApply() {}    
}
