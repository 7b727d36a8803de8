package star.meshing.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import star.base.neo.NeoSubject;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarOperation;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.SurfaceMeshWidget;
import star.vis.Scene;

/**
 * Scene panel of a surface mesh widget. It hands the widget and the simulation to its panes, keeps
 * the colours shared by the colour chooser buttons, and enables the selection-driven actions when
 * the selection changes.
 */
public class SurfaceMeshWidgetPanel extends SourceEditorPanel {

    private final SurfaceMeshWidget _widget;

    private final Map<ColorChooserButton.ColorChooserOption, Color> _chooserColors =
            new EnumMap<>(ColorChooserButton.ColorChooserOption.class);
    private final NeoSubject _partColorChooserObservable = new NeoSubject();
    private final NeoSubject _partSurfaceColorChooserObservable = new NeoSubject();

    private final List<RepairSelectionAction> _selectionActions = new ArrayList<>();

    public SurfaceMeshWidgetPanel(SurfaceMeshWidget widget) {
        _widget = widget;
    }

    public SurfaceMeshWidget getWidget() {
        return _widget;
    }

    /**
     * The widget when it works on parts, else null.
     */
    public PartSurfaceMeshWidget getPartWidget() {
        return _widget instanceof PartSurfaceMeshWidget ? (PartSurfaceMeshWidget) _widget : null;
    }

    @Override
    public void setScene(Scene scene) {
        _scene = scene;
        if (_scene != null) {
            _scene.setWidgetPanel(this);
        }
    }

    /**
     * Notified when the colour of the part colour choosers changes.
     */
    public NeoSubject getPartColorChooserObservable() {
        return _partColorChooserObservable;
    }

    /**
     * Notified when the colour of the part surface colour choosers changes.
     */
    public NeoSubject getPartSurfaceColorChooserObservable() {
        return _partSurfaceColorChooserObservable;
    }

    Color getChooserColor(ColorChooserButton.ColorChooserOption option) {
        return _chooserColors.getOrDefault(option, Color.LIGHT_GRAY);
    }

    void setChooserColor(ColorChooserButton.ColorChooserOption option, Color color) {
        _chooserColors.put(option, color);
        if (option == ColorChooserButton.ColorChooserOption.PartColorChooser) {
            _partColorChooserObservable.notifyObservers(color);
        } else {
            _partSurfaceColorChooserObservable.notifyObservers(color);
        }
    }

    void addSelectionAction(RepairSelectionAction action) {
        _selectionActions.add(action);
    }

    /**
     * Told by the widget's selection of the numbers of selected faces, edges and vertices.
     */
    public void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices) {
        for (RepairSelectionAction action : _selectionActions) {
            action.setEnabled(action.isEnabledBySelection(numSelectedFaces, numSelectedEdges, numSelectedVertices));
        }
    }

    /**
     * Stops the widget when the panel closes.
     */
    @Override
    public void onClose() {
        new StopWidgetOperation(getSimulationProcessObject()).execute();
    }

    @StarOperation(title = "Stop Surface Repair")
    private class StopWidgetOperation extends SimulationLockOperation {

        public StopWidgetOperation(SimulationProcessObject simDataObj) {
            super(simDataObj);
        }

        @Override
        protected void performAction() {
            _widget.stop();
        }
    }
}
