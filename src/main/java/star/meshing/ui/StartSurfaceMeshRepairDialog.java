/*
 * Asks which regions to repair and then, under the simulation lock, starts a surface mesh widget
 * on them and shows its repair panel in a scene. getContent has to run before onOk, because it
 * stores the simulation object and builds the region list that onOk reads. The repair operation
 * uses the dialog's representation, scene and simulation object. When no scene was passed in, the
 * operation creates and initializes one and activates it. It also tells the panel to destroy that
 * scene when the panel closes.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoProperty;
import star.common.Region;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.ErrorDialog;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.SurfaceMeshWidget;
import star.meshing.SurfaceRep;
import star.vis.Scene;

/**
 * Starts a surface repair session on the chosen regions of a surface representation, in the given
 * scene or, without one, in a new scene that closes with the session.
 */
@StarDialog(title = "Repair Regions")
public class StartSurfaceMeshRepairDialog extends OkCancelDialog {

    @StarField("Regions")
    private static final String REGIONS = Localizer.getField("REGIONS");
    @StarField("Repair Surface")
    private static final String SCENE_NAME = Localizer.getField("SCENE_NAME");
    @StarField("No regions selected for editing.")
    private static final String NO_REGIONS_SELECTED = Localizer.getField("NO_REGIONS_SELECTED");

    private final SurfaceRep _rep;
    /**
     * Holds the scene passed in, or null until the repair operation creates one. performAction
     * replaces it with the new scene, so every later step uses the same scene.
     */
    private Scene _scene;
    /**
     * Set by getContent. The repair operation passes it to the lock operation's constructor, and
     * performAction hands it to the panel.
     */
    private SimulationProcessObject _simDataObj;
    /**
     * Built on the first getContent call and reused after that, so the region list keeps the
     * user's choices if the content is asked for again.
     */
    private JPanel _content = null;
    private JList<Region> _regions = null;

    public StartSurfaceMeshRepairDialog(SurfaceRep rep, Scene currentScene) {
        _rep = rep;
        _scene = currentScene;
    }

    /**
     * Lists the simulation's regions, all chosen at first.
     */
    @Override
    protected Component getContent(SimulationProcessObject simDataObj) {
        _simDataObj = simDataObj;
        if (_content == null) {
            // Copies the region manager's regions into an array for the list model, in the
            // manager's order.
            _regions = new JList<>(new ArrayList<>(simDataObj.getSimulation().getRegionManager().getRegions())
                    .toArray(new Region[0]));
            // Selects indices 0 through size - 1, so every region starts chosen; with 4 regions it
            // selects 0 to 3.
            _regions.setSelectionInterval(0, _regions.getModel().getSize() - 1);
            JScrollPane scroll = new JScrollPane(_regions);
            scroll.setPreferredSize(new Dimension(300, 150));
            _content = new JPanel(new BorderLayout());
            _content.add(new JLabel(REGIONS), BorderLayout.NORTH);
            _content.add(scroll, BorderLayout.CENTER);
        }
        return _content;
    }

    @Override
    protected void onOk() {
        List<Region> regions = _regions.getSelectedValuesList();
        // An empty choice shows the error and returns without running the repair operation.
        if (regions.isEmpty()) {
            new ErrorDialog(NO_REGIONS_SELECTED).show();
            return;
        }
        new StartRepairOperation(regions).execute();
    }

    @StarOperation(title = "Surface Repair")
    private class StartRepairOperation extends SimulationLockOperation {
        private final List<Region> _chosen;

        StartRepairOperation(List<Region> chosen) {
            super(_simDataObj);
            _chosen = chosen;
        }

        @Override
        protected void performAction() {
            // Recorded before _scene is replaced, so the later steps still know whether this
            // operation created the scene.
            boolean newScene = _scene == null;
            if (newScene) {
                _scene = getSimulation().getSceneManager().createScene(SCENE_NAME);
                _scene.initialize();
            }

            // The server command takes the representation, the chosen regions and the scene under
            // these keys. Its response names the started widget, which is then looked up through
            // the representation's object registry.
            NeoProperty args = new NeoProperty();
            args.put("SurfaceRep", _rep);
            NeoCommandHelper.addClientServerObjectsTo(args, "Regions", _chosen);
            args.put("Scene", _scene);
            NeoProperty response = _rep.execute("StartSurfaceMeshWidget", args);
            SurfaceMeshWidget widget = (SurfaceMeshWidget) response.getObjectKey("SurfaceMeshWidget",
                    _rep.getObjectRegistry()).getObject();
            widget.startSurfaceRepairControllers();

            // partsMode is false here; SurfaceMeshRepairPanel does not read it.
            SurfaceMeshRepairPanel panel = new SurfaceMeshRepairPanel(widget, false);
            panel.update(_simDataObj);
            panel.setScene(_scene);
            // Only a scene made by this operation is destroyed when the panel closes; a scene
            // passed in outlives the session.
            panel.setDestroySceneOnClose(newScene);
            if (newScene) {
                _scene.activateWithoutHighlighting();
            }
            _scene.showWidgetPanel();
            // Runs after the widget panel is shown, because installLayeredPane finds the window
            // through the panel's root pane and does nothing while there is none.
            panel.installLayeredPane(true);
        }
    }
}
