/*
 * Combines two or more selected part surfaces of one mesh part into a single surface. setEnabled
 * allows the action only when at least two surfaces are selected, all of them connected and all on
 * the same part. performAction captures the selection and the parent tree node, clears the view
 * selection, then runs ApplyOperation under the simulation lock. ApplyOperation rejects the whole
 * request if any surface is the first surface of a baffle contact on a self-contact of its part.
 * Otherwise it combines the list on the part of the first surface and selects that surface in the
 * tree again.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import star.base.neo.UserException;
import star.common.GeometryPart;
import star.common.PartContact;
import star.common.PartContactGroup;
import star.common.PartSurface;
import star.common.PartSurfaceContact;
import star.common.PartSurfaceContactManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.BafflePartSurfaceContact;
import star.meshing.MeshPart;

/**
 * This action combines mesh part surfaces only if they belong to the same part and
 * are selected all at once.
 *
 */
@StarAction(display="&Combine")
public class CombineMeshPartSurfacesAction extends SplitPartSurfaceBaseAction
{
  public static final String PARTSURFACE = "Part Surface";
  /**
   * Tail of the error message; ApplyOperation puts "Part Surface : " and the surface's
   * presentation name in front of it.
   */
  public static final String PS_BELONGS_TO_BAFFLE = "belongs to a baffle contact. Please remove it from your " +
        "selection before combining Part Surfaces. Or delete the baffle contact and then combine Part Surfaces";
  
  protected String iconResource()
  {
    return "star/coremodule/actions/icons/CombineBoundariesActionIcon.gif";
  }

  @Override
  public void setEnabled(boolean b)
  {
    // A disable request is passed straight through; only an enable request runs the selection
    // checks below.
    if (!b)
      super.setEnabled(b);
    else
    {
      Collection<PartSurface> partSurfaces = lookupObjects(PartSurface.class);
      if(partSurfaces.size() >= 2)
      {
        boolean e = true;
        // Part of the first surface; every later surface must return the same object, compared by
        // reference. Example: surfaces A and B on part P followed by C on part Q disables the
        // action when C is reached.
        GeometryPart part = null;
        
        try
        {
          for (Iterator<PartSurface> it = partSurfaces.iterator(); it.hasNext();)
          {
            PartSurface ps = it.next();
            // A null or disconnected surface disables the action at once.
            if (ps == null || !ps.isConnected())
            {
              e = false;
              break;
            }
            
            if (part == null)
              part = ps.getPart();
            else if (ps.getPart() != part)
            {
              e = false;
              break;
            }
          }
        }
        catch (Exception ex)
        {
          // Any exception while reading the selection disables the action instead of propagating.
          e = false;
        }
        
        super.setEnabled(e);
      }
      else
        super.setEnabled(false);
    }
  }
  
  // Returns true if the input PS is the first surface of a baffle contact
  // defined on a contact of its part with itself.
  private boolean isPartSurfaceAlreadyParticipatingInABaffleContact(PartSurface ps)
  {
    GeometryPart part = ps.getPart(); // this is a MeshPart actually
    MeshPart mp = (MeshPart) part;
    PartContactGroup pcg = mp.getPartContactGroup();
    Collection<PartContact> contacts = pcg.getObjects();
    for (Iterator it = contacts.iterator(); it.hasNext();)
    {
      PartContact contact = ((PartContact) it.next()); 
      // Only contacts whose two sides are the same part are searched, so baffles between different
      // parts never block combining here.
      if (contact.getPart1() == contact.getPart2()) // only contacts of a part with itself
      {
        // Find the PartSurfaceContactManager
        PartSurfaceContactManager pscm = contact.has(PartSurfaceContactManager.class);
        if (null != pscm)
        {
          Collection<PartSurfaceContact> pscs = pscm.getObjects();
          for (PartSurfaceContact psc: pscs)
          {
            if (psc instanceof BafflePartSurfaceContact)
            {
              // Only the first surface of each baffle contact is matched against the input
              // surface.
              if (psc.getPartSurface0().equals(ps))
                return true;
            }
          }
        }
      }
    }
    return false;
  }
  
  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
    Collection<PartSurface> c = lookupObjects(PartSurface.class);
    checkForReferenceObjects(c);
    // Parent of the selected tree node, kept so the surviving surface can be selected under it
    // after combining.
    StarBeanNode parent = ((StarBeanNode) lookupObject(StarBeanNode.class)).getParentNodeAs(StarBeanNode.class);
    // The selection is cleared only after the surfaces and parent node have been captured, so the
    // operation works on the selection as it was when the action was invoked.
    sim.getSimulationProcessNode().getSimulationView().deselectAll();
    new ApplyOperation(sim, c, parent).execute();
    
  }

  @StarOperation(title = "Combining part surfaces")
  private class ApplyOperation extends SimulationLockOperation
  {
    private List<PartSurface> _prtsurfs;
    private StarBeanNode _parent;

    public ApplyOperation(SimulationProcessObject sim, Collection<PartSurface> partSurfaces, StarBeanNode parent)
    {
      super(sim);
      // The collection is copied into a list so the first element can be taken as the combine
      // target.
      _prtsurfs = new ArrayList<PartSurface>(partSurfaces);
      _parent = parent;
    }

    protected void performAction()
    {
      // With fewer than two surfaces the operation does nothing.
      if (_prtsurfs.size() > 1)
      {
        // Every surface is checked before anything is combined, so a single baffle surface aborts
        // the request with a UserException before combinePartSurfaces is called.
        for (PartSurface ps : _prtsurfs)
        {
          // surfaces taking part in a baffle contact cannot be combined
          if (isPartSurfaceAlreadyParticipatingInABaffleContact(ps))
          {
            throw new UserException("Part Surface : " + ps.getPresentationName() + " " +
                                    CombineMeshPartSurfacesAction.PS_BELONGS_TO_BAFFLE);
          }
        }
        
        // The first surface in the captured order is the target: the part is taken from it and it
        // is the node selected afterward.
        PartSurface target = _prtsurfs.get(0);
        MeshPart prt = (MeshPart) target.getPart();
        prt.combinePartSurfaces(_prtsurfs);
        
        _parent.selectNodeFor(target);
      }
    }
  }
}
