package star.meshing.ui;

import star.meshing.SurfaceRep;

/**
 * Base of the panes that move the selected faces, edges and vertices to other surfaces, curves and
 * points.
 */
public abstract class SurfaceMeshWidgetSurfaceCurveEditPanelBase extends SurfaceMeshWidgetPane {

    /**
     * The kind of entity an edit works on: part surface, part surface contact, part curve, part
     * point.
     */
    public enum editType {
        PS, PSC, PC, PP
    }

    /**
     * The representation whose regions are edited; null when the widget works on parts.
     */
    protected final SurfaceRep _surfaceRep;

    public SurfaceMeshWidgetSurfaceCurveEditPanelBase(SurfaceMeshWidgetPanel panel, SurfaceRep rep, String title) {
        super(panel, title);
        _surfaceRep = rep;
    }

    /**
     * Updates the controls for the numbers of selected faces, edges and vertices.
     */
    public abstract void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices);
}
