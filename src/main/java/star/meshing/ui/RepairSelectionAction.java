package star.meshing.ui;

/**
 * An action that the panel enables or disables whenever the selection changes.
 */
public abstract class RepairSelectionAction extends BasicAction {

    public RepairSelectionAction(String tip, SurfaceMeshWidgetPanel panel) {
        super(tip, panel);
        panel.addSelectionAction(this);
    }

    /**
     * Whether the action applies to the given numbers of selected faces, edges and vertices.
     */
    public abstract boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices);
}
