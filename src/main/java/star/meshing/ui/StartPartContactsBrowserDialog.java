/*
 * Starts a part/part contact browsing session from a dialog that gathers the chosen parts and a
 * description source. The constructor creates a new scene right away, before any choice is made.
 * When the user starts the repair, a simulation-locked operation starts the browser on that scene
 * and initializes the scene. It then builds a browser panel tied to the session and attaches it to
 * the scene. Finally it activates the scene and shows its widget panel.
 */
package star.meshing.ui;

import java.util.Collection;
import java.util.List;

import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.objectselector.SelectorUtils;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPart;
import star.meshing.PartContactsBrowser;
import star.meshing.PartRepresentation;
import star.meshing.RootDescriptionSource;
import star.vis.EdtUtils;

@StarDialog(title = "Part/Part Contact Browser Options")
public class StartPartContactsBrowserDialog extends StartPartSurfaceMeshRepairDialog
{
    @StarField("Part/Part Contact Browser")
    private static final String SCENE_NAME =
            Localizer.getField( "SCENE_NAME" );

    @StarField("Part/Part Contact Browser session is already open.")
    private static final String SESSION_OPEN =
            Localizer.getField( "SESSION_OPEN" );

    public StartPartContactsBrowserDialog( Simulation sim,
            Collection<GeometryPart> parts )
    {
        // Every construction calls createScene, so each dialog instance makes its own scene named
        // SCENE_NAME even if the operation never runs.
        super( parts, RootDescriptionSource.getRootDescriptionSource(sim), sim.getSceneManager().createScene(SCENE_NAME) );
        super._showVisibleFacesPanel = false;
        super._validateScene = false;
    }

    @Override
    public void startRepairOperation()
    {
        // A new operation is built on each call and bound to the current panel, so it reads
        // whatever selection the panel holds when performAction runs.
        new StartPartContactsBrowserOperation(getPanel()).execute();
    }

    @Override
    public FilterModel getFilterModel()
    {
        return FilterModel.PartsDescribedFilterModel;
    }

    @Override
    protected boolean showDescriptionComboBox()
    {
        return true;
    }

    @Override
    protected String getSessionError()
    {
        // Returned to the base dialog as the message for the case where a browser session is
        // already open.
        return SESSION_OPEN;
    }


    @StarOperation( title = "Browse Part/Part Contacts" )
    private class StartPartContactsBrowserOperation extends SimulationLockOperation
    {
        /**
         * Source of the selected parts and description source read inside performAction.
         */
        StartPartSurfaceMeshRepairDialog.Panel _panel;

        public StartPartContactsBrowserOperation( StartPartSurfaceMeshRepairDialog.Panel content )
        {
            // locks on the simulation this operation is bound to
            super( _simDataObj );
            _panel = content;
        }

        // this is called in the csr by the super class if simulation was locked
        protected void performAction()
        {
            // for now one rep rules them all
            PartRepresentation rep = (PartRepresentation)
                                     getSimulation().getRepresentationManager().
                                     getObjectsOf( PartRepresentation.class ).
                                     firstElement();

            // Turns the panel's selector entries into MeshPart objects resolved in this
            // simulation.
            List<MeshPart> parts = SelectorUtils.createObjects(getSimulation(), _panel.getSelectedParts());

            // start the session
            PartContactsBrowser browser = rep.startPartContactsBrowser(_panel.getSelectedDescriptionSource(),
                                                                    _scene, parts );
            // Initialized only after the browser has been started with this scene.
            _scene.initialize();

            // create and dock the widget panel
            PartContactsBrowserPanel browserPanel =
                  new PartContactsBrowserPanel(browser, _panel.getSelectedDescriptionSource() );
            // The panel is updated with the process object before the scene is attached to it.
            browserPanel.update(getSimulationProcessObject());
            browserPanel.setScene(_scene);

            // show the scene
            _scene.activate();
            _scene.setWidgetPanelToClose();
            // Showing the widget panel is queued with EdtUtils.invokeLater rather than done
            // inline, so it runs after this action on the event thread.
            EdtUtils.invokeLater( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        _scene.showWidgetPanel();
                    }
                }
            );
        }
    }

}
