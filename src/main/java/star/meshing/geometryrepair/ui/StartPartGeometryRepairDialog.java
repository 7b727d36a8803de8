package star.meshing.geometryrepair.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import star.common.CompositePart;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Representation;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.CadPart;
import star.meshing.MeshPartDescriptionSource;
import star.meshing.PartRepresentation;
import star.meshing.geometryrepair.PartGeometryRepairWidget;
import star.meshing.ui.StartPartSurfaceMeshRepairDialog;
import star.vis.EdtUtils;
import star.vis.Scene;

@StarDialog(title = "Geometry Part Repair Options")
public class StartPartGeometryRepairDialog extends StartPartSurfaceMeshRepairDialog
{

    @StarField("Repair Geometry")
    private static final String SCENE_NAME = Localizer.getField("SCENE_NAME");    
    @StarField("No parts selected for editing.")
    private static final String NO_PARTS_SELECTED = Localizer.getField("NO_PARTS_SELECTED");
    @StarField("CAD Based Geometry Parts")
    private static final String INPUT_PARTS = Localizer.getField("INPUT_PARTS");
    private Panel _panel = null;
    
    /**
     * Recurses through composite parts and collects only CadPart leaves. The composites themselves
     * and any other part kinds are never added.
     */
    protected void addPartsToVector(ArrayList<GeometryPart> v, Collection<GeometryPart> toAdd)
    {
        for (GeometryPart p : toAdd)
        {
            if (p instanceof CompositePart)
            {
                addPartsToVector(v,((CompositePart)p).getChildParts().getParts());
            }
            else if(p instanceof CadPart) 
            {
                v.add(p);
            }
        }
    }
    
    protected boolean showDescriptionComboBox() {return false;}
    
    /**
     * The output list is cleared first. Unlike addPartsToVector, this does not descend into
     * composite parts.
     */
    private void filterCadPartsOnly(ArrayList<GeometryPart> cadParts, Collection<GeometryPart> origParts)
    {
        cadParts.clear();
        for(GeometryPart p : origParts)
        {
            if(p instanceof CadPart)
            {
                cadParts.add(p);
            }
        }
    }
    
    public StartPartGeometryRepairDialog(Collection<GeometryPart> parts, Scene currentScene) {
        super(parts, null, currentScene);
    }
    
    public void startRepairOperation()
    {
        new StartPartGeometryRepairOperation().execute();            
    }
        
    public FilterModel getFilterModel() {return FilterModel.GeometryRepairPartsDescribedFilterModel;} 
    
    protected MeshPartDescriptionSource _descriptionSource;
    
    @StarOperation(title = "Part Geometry Repair")
    private class StartPartGeometryRepairOperation extends SimulationLockOperation {

        public StartPartGeometryRepairOperation() {
            super(_simDataObj);
        }
        
        /**
         * The description source is cleared once the operation ends, so a later run does not reuse
         * it.
         */
        public void finish() {
            _descriptionSource = null;
            super.finish();
        }

        protected void performAction() 
        {
            PartRepresentation rep = null;
            // NOTE-This is not the best way to grab a representation
            OBJECTLOOP: 
            for (Representation r: _simDataObj.getSimulation().getRepresentationManager().getObjects()) 
            {
                // The first PartRepresentation in the manager's order is the one used.
                if (r instanceof PartRepresentation) 
                {
                    rep = (PartRepresentation) r;                               
                    break OBJECTLOOP;
                }
            }
         
           Vector<PartSurface> shadedPartSurfaceParts = null;
           if ( getPanel().getVisibleFacesMode().equals(VISIBLE_FACES) )
           {
              shadedPartSurfaceParts = _scene.getShadedPartSurfaceParts();
           }
          
            // start the geometry repair widget
            PartGeometryRepairWidget widget = null;
            widget =  rep.startPartGeometryRepairWidget(_scene);
            ArrayList<CadPart> cadParts = new ArrayList<CadPart>();
            // Only direct CadParts from _parts reach the widget; composite parts are not expanded
            // here.
            for (GeometryPart p : _parts) {
                if(p instanceof CadPart)
                {
                    cadParts.add((CadPart)p);
                }
            }
            
            // The overload that takes a description source is used only when one has been set.
            if(_descriptionSource != null)
    {
        widget.setActiveCadParts(new Vector<CadPart>(cadParts),_descriptionSource);
    }
    else
    {
        widget.setActiveCadParts(new Vector<CadPart>(cadParts));
    }

             
            // In VISIBLE_FACES mode the display controller is left unchanged here.
            if ( getPanel().getVisibleFacesMode().equals(ALL_FACES) )
            {
                widget.getDisplayController().showAllFaces();
            }
            else if ( getPanel().getVisibleFacesMode().equals(NO_FACES ) )
            {
                widget.getDisplayController().hideAllFaces();
            }
            
            widget.startGeometryRepairDiagnostics();
            widget.startGeometryRepair();
            final PartGeometryRepairPanel panel = new PartGeometryRepairPanel(widget);
            // The panel reads the simulation data before the scene and close behaviour are
            // attached.
            panel.update(_simDataObj);
            // save the scene that was active when this dialog came up.
            panel.setScene(_scene);
            // give the panel some instruction on how to
            // treat the scene when it deactivates, i.e. destroy it or not...
            panel.setDestroySceneOnClose(_newScene);
   
            // close mode does not need a close panel and is acted on when
            // the view changes, so no panel is built underneath.
            _scene.getSceneWidgetControl().setModeToClose();

            // see if we need to just activate and start editing
            // or if we need to create a new scene
            if(_newScene)
            {
                // make the new repair scene become the active scene
                _scene.activateWithoutHighlighting();                
            }
            // clears the highlight part on the repair surface.
            
            EdtUtils.invokeLater(new Runnable() 
            {    
                // Queued rather than run inline, so the highlight clearing and panel build happen
                // after the close mode and scene activation above are set.
                public void run()
                {
                     _scene.clearHighlightParts();
                     // builds the panel required by the close mode set above.
                     _scene.showWidgetPanel();                   
                }
            });                        
        }
    }
    
}
