/*
 * Creates one new part from the part surfaces currently selected, using the simulation's
 * MeshPartFactory, and enables the action only while a surface is selected. performAction gathers
 * the selected surfaces and passes them to the inherited checkForReferenceObjects. It then
 * reselects the selected node in the simulation view and hands the surfaces to a simulation-locked
 * operation that does the creation.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Vector;

import org.openide.nodes.Node;

import star.base.neo.NeoErrorManager;
import star.common.PartSurface;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPartFactory;

/**
 * This class creates a new part from the selected part surfaces.
 *
 * The following Actions are defined by this file:
 * @see NewPartFromPartSurfacesAction
 */
@StarAction(display="&Create New Part From Surfaces")
public class NewPartFromPartSurfacesAction extends SplitPartSurfaceBaseAction {

  protected String iconResource(){
      return "star/coremodule/actions/icons/CombineBoundariesActionIcon.gif";
    }

   @Override
   public void setEnabled(boolean enabled){
    // Disabling is passed straight through; enabling is granted only when at least one PartSurface
    // is in the current selection, so a selection with zero surfaces leaves the action
    // unavailable.
    if(!enabled)
      super.setEnabled(enabled);
    else{
      Collection surfaces = lookupObjects(PartSurface.class);
      if(surfaces.size() >= 1)
        super.setEnabled(true);
      else
        super.setEnabled(false);
    }
  }

  public void performAction(){

    SimulationProcessObject sim = getSimulationProcessObject();

    Collection<PartSurface> partSurfaces = lookupObjects(PartSurface.class);
    checkForReferenceObjects(partSurfaces);

    Node n = (Node)lookupObject(Node.class);
    if(n != null){
      sim.getSimulationProcessNode().getSimulationView().selectNode(n);
    }

    ApplyOperation op = new ApplyOperation(sim, partSurfaces);
    // launch the operation
    op.execute();

  }

  @StarOperation(title="&Creating new part from surfaces")
  private class ApplyOperation extends SimulationLockOperation{

    private Vector _partSurfaces;

    public ApplyOperation(SimulationProcessObject sim, Collection partSurfaces){
      super(sim);
      _partSurfaces = new Vector(partSurfaces);
    }

    protected void performAction(){

      // An empty surface list does nothing. Meshing is loaded before the factory is fetched from
      // the simulation, and any Throwable from either step is reported through the error manager
      // rather than escaping the operation.
      if(_partSurfaces.size() >=1){
        try {
          getSimulation().loadMeshing();

          MeshPartFactory partFactory =(MeshPartFactory)getSimulation().get(MeshPartFactory.class);
          partFactory.newPartFromPartSurfaces(_partSurfaces);
        } catch (Throwable e) {
          NeoErrorManager.getSingleton().notify(e);
        }
      }
    }
  }
}
