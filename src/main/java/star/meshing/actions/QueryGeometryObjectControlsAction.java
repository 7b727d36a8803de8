/*
 * Prints to the simulation output, for each selected Queryable, which custom mesh controls of the
 * auto mesh operations reference it. Each item is handled either as a GeometryObject or as a
 * GOProxy; for a proxy, the underlying geometry object, its owners and a dot-joined owner path are
 * read from the proxy. After a header naming the object, every custom control of every
 * AutoMeshOperation under the MeshOperationManager is tested. Matches are printed with their
 * operation and counted, and a notice is printed when none match. The action is enabled only while
 * the selection holds a Queryable.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Iterator;
import java.util.stream.Collectors;

import star.common.CompositePart;
import star.common.GOProxy;
import star.common.GeometryObject;
import star.common.GeometryObjectGroup;
import star.common.GeometryObjectProxy;
import star.common.GeometryPart;
import star.common.PartCurve;
import star.common.PartSurface;
import star.common.Queryable;
import star.common.Simulation;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.locale.annotation.StarAction;
import star.meshing.AutoMeshOperation;
import star.meshing.CurveCustomMeshControl;
import star.meshing.CustomMeshControl;
import star.meshing.CustomMeshControlManager;
import star.meshing.MeshOperationManager;
import star.meshing.SurfaceCustomMeshControl;

/**
 * This class queries the custom mesh controls for a geometry object
 *
 * The following Actions are defined by this file:
 * @see QueryGeometryObjectControlsAction
 */
@StarAction (display="Query Controls...")
public class QueryGeometryObjectControlsAction extends
        ActiveSimulationAction implements CompositePartAssemblyAction {

    
    // Separates an entity's presentation name from its part path in the headers; for example, a
    // surface named S on a part at path P prints as S|P.
    private final static String PART_PATH_DELIM = "|";
    
     // Entity types
    private final static int CURVE = 0;
    // The entity kind decides which controls are compared: CURVE keeps only curve controls,
    // SURFACE keeps only surface controls, and PART compares every control type.
    private final static int SURFACE = 1;
    private final static int PART = 2;

    @Override
    protected String iconResource() {
        return "star/coremodule/actions/icons/SplitBoundariesByAngleActionIcon.gif";
    }

    // Only dummy parts in the assembly make the action unavailable; any other mix of part types,
    // including an empty one, leaves it available.
    public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info) {
        // This action is not available if the assembly contains dummy parts
        if (info.containsDummyPart()) {
            return false;
        }
        return true;
    }

    @Override
    public void performAction(){
        
        Collection qs = lookupObjects(Queryable.class);
        Iterator it = qs.iterator();

        while (it.hasNext()){
            // Every item starts as PART and is narrowed to CURVE or SURFACE below; parts and
            // proxies keep PART, so no control type is filtered out for them.
            int entity = PART;
            Object item = it.next();
            GeometryObject go = null;
            GOProxy gop = null;
            Collection<GeometryObject> gopOwners = null;
            String gopPath = null;
            
            if(item instanceof GeometryObject)
                go = (GeometryObject) item;
            else{
                gop = (GOProxy) item;
                go = gop.getGeometryObject();
                gopOwners = gop.getOwners();
                // The owner path joins owner names with dots, so owners A then B give A.B; the
                // owner collection itself is kept for comparison against proxies held by the
                // controls.
                gopPath = gopOwners.stream().map(owner -> owner.toString()).collect(Collectors.joining("."));
                           
            }

            Simulation sim = go.getSimulation();
            sim.println("");
            sim.println("-----------------------------------------------------------------------------------------------");

            if((go instanceof PartCurve) || (go instanceof PartSurface)){
                if(go instanceof PartCurve){
                    entity = CURVE;
                    PartCurve pc = (PartCurve) go;
                    sim.println("CUSTOM CONTROLS APPLIED TO PART CURVE : " + pc.getPresentationName() + PART_PATH_DELIM + pc.getPart().getPathInHierarchy());    
                }
                else {
                    entity = SURFACE;
                    PartSurface ps = (PartSurface) go;
                    sim.println("CUSTOM CONTROLS APPLIED TO PART SURFACE : " + ps.getPresentationName() + PART_PATH_DELIM + ps.getPart().getPathInHierarchy());
                }
                
            } else if(go instanceof GeometryPart){
                GeometryPart gp = (GeometryPart) go;
                // A composite or plain part reached through a proxy is labelled by its own name
                // plus the proxy's owner path, instead of its hierarchy path.
                if(gp instanceof CompositePart){
                    if(gop == null)
                        sim.println("CUSTOM CONTROLS APPLIED TO COMPOSITE PART : " + gp.getPathInHierarchy());
                    else
                        sim.println("CUSTOM CONTROLS APPLIED TO COMPOSITE PART : " + gp.getPresentationName() + PART_PATH_DELIM + gopPath);
                } else {
                    if(gop == null)
                        sim.println("CUSTOM CONTROLS APPLIED TO PART : " + gp.getPathInHierarchy());
                    else
                        sim.println("CUSTOM CONTROLS APPLIED TO PART : " + gp.getPresentationName()  + PART_PATH_DELIM + gopPath);
                }
           } else if(go instanceof GeometryObjectProxy){
                // A GeometryObjectProxy that is itself the geometry object is labelled by its
                // presentation name only.
                GeometryObjectProxy gp = (GeometryObjectProxy) go;
                sim.println("CUSTOM CONTROLS APPLIED TO PART : " + gp.getPresentationName());
            }
            
            sim.println("-----------------------------------------------------------------------------------------------");
           
            // count tallies the matching controls for this item only, since it is reset for each
            // item, and it drives the notice printed when nothing matches.
            int count = 0;
            
            // dig through the auto mesh operations and get their custom controls
            MeshOperationManager mom = (MeshOperationManager) sim.get(MeshOperationManager.class);
            Collection<Object> momObj = mom.getChildren();
            
            for( Object obj : momObj) {
                
                if(obj instanceof AutoMeshOperation){ 
                    AutoMeshOperation amo = (AutoMeshOperation) obj;
                    CustomMeshControlManager cmcm = amo.getCustomMeshControls();
                    Collection<Object> cmcmObj = cmcm.getChildren();

                    for(Object cmc :cmcmObj){
                        CustomMeshControl cmcCast = (CustomMeshControl) cmc;
                        
                        // Checks for the consistency between the entity types. 
                        if((entity == CURVE && !(cmcCast instanceof CurveCustomMeshControl)) || (entity == SURFACE && !(cmcCast instanceof SurfaceCustomMeshControl)))
                            continue;
                       
                        // Because mismatched kinds are skipped before the control's objects are
                        // read, a curve is never reported against a surface control, or the
                        // reverse.
                        GeometryObjectGroup gmGroup = cmcCast.getGeometryObjects();
                        Collection<? extends GeometryObject> gosInCMC = gmGroup.getObjects();
                        boolean contains = false;
                        
                        // Check if this geometry object is referenced by any custom mesh controls
                        // In case of a geometry object proxy, we check the things based on their
                        // part ultimately derived from and their owners.
                        if(gop != null){
                            // A proxy matches a control entry only if that entry is itself a proxy
                            // ultimately derived from the same part and carrying an equal owner
                            // collection; the first match ends the scan.
                            for(GeometryObject cmcGo : gosInCMC){
                                if((cmcGo instanceof GeometryObjectProxy) && ((GeometryObject) go).equals(((GeometryObjectProxy) cmcGo).getPartUltimatelyDerivedFrom()) && gopOwners.equals(((GeometryObjectProxy) cmcGo).getOwners())){
                                    contains = true;
                                    break;
                                }
                            }
                        } else if(gosInCMC.contains(go)){
                            contains = true;
                        }

                        // Each match prints the control and the auto mesh operation that owns it,
                        // followed by a short separator.
                        if(contains){
                            count++;
                            sim.println("Custom Mesh Control :   " + cmcCast.getPresentationName());
                            sim.println("Mesh Operation      :   " + amo.getPresentationName());
                            sim.println("-------------------------------------------");
                        }
                    }
                }
            }

            if(count == 0){
               sim.println("There are no Custom Mesh Controls defined.");
               sim.println("-------------------------------------------");
            }
        }
    }

   @Override
   public void setEnabled(boolean enabled){
    if(!enabled)
      super.setEnabled(enabled);
    else{ 
      // The action is enabled whenever at least one Queryable is selected, whatever its kind.
      Collection qs = lookupObjects(Queryable.class);
      super.setEnabled(qs.size() > 0);
    }
  }
}
