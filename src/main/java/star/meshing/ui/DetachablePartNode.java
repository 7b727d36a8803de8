/*
 * Adjusts the actions offered for a mesh part depending on whether it is a detached
 * DetachablePart. When isPartDetached is true, most overrides defer to MeshPartNode. Otherwise the
 * surface, curve and point action lists come back empty, and a reduced set is offered in their
 * place: weak in-place contact and periodic creation, composite parts, refresh, update and detach,
 * and copy/paste/delete/rename in assembly menus. Parts that are not DetachablePart instances
 * count as not detached. The check is made on every call, so the menus follow the part's current
 * state.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.common.ui.GeometryPartNode;
import star.coremodule.actions.CompositePartsAction;
import star.coremodule.actions.RefreshAction;
import star.coremodule.actions.RenameObjectAction;
import star.meshing.DetachablePart;
import star.meshing.MeshPart;
import star.meshing.actions.CreatePartPeriodicAction;
import star.meshing.actions.CreateWeakInPlaceContactAction;
import star.meshing.actions.DeleteEmptyGeometryEntitiesAction;
import star.meshing.actions.DetachMeshOperationPartAction;
import star.meshing.actions.UpdatePartsAction;

public class DetachablePartNode extends MeshPartNode {
  /**
   * The same object that is passed to super, kept typed as MeshPart for the detached check.
   */
  MeshPart _part;

  public DetachablePartNode(MeshPart aPart) throws IntrospectionException {
    super(aPart);
    _part = aPart;
  }

  /**
   * Any part that is not a DetachablePart returns false, so every override below treats it as
   * attached.
   */
  protected boolean isPartDetached() {
    if (_part instanceof DetachablePart) {
      return ((DetachablePart) _part).isDetached();
    } else {
      return false;
    }
  }

  /**
   * Renaming of surfaces follows the detached state, and through the two methods below so does
   * renaming of curves and points.
   */
  public boolean arePartSurfacesRenamable() {
    return isPartDetached();
  }

  public boolean arePartCurvesRenamable() {
    return arePartSurfacesRenamable();
  }

  public boolean arePartPointsRenamable() {
    return arePartSurfacesRenamable();
  }

  protected boolean doYouSupportReplacePartAction() {
    return isPartDetached();
  }

  protected boolean supportsShellSolidConversion() {
    return isPartDetached();
  }

  /**
   * Always returns null, so this node supplies no update action through this method.
   */
  public Action hasUpdateAction() {
    return null;
  }

  /**
   * An attached part gets a new empty list on each call, instead of the inherited manager actions.
   */
  public LinkedList<Action> getPartSurfaceManagerActions(boolean ctxt) {
    if (isPartDetached()) {
      return super.getPartSurfaceManagerActions(ctxt);
    }

    return new LinkedList<Action>();
  }

  protected LinkedList<Action> getPartSurfaceManipulationActions() {
    if (isPartDetached()) {
      return super.getPartSurfaceManipulationActions();
    }

    return new LinkedList<Action>();
  }

  /**
   * An attached part still allows contact creation, but only weak in-place contacts and part
   * periodics.
   */
  protected LinkedList<Action> getContactCreationActions() {
    if (isPartDetached()) {
      return super.getContactCreationActions();
    }
    
    LinkedList<Action> actions = new LinkedList<Action>();
    actions.add(SystemAction.get(CreateWeakInPlaceContactAction.class));
    actions.add(SystemAction.get(CreatePartPeriodicAction.class));
    return actions;
  }

  protected LinkedList<Action> getPartSurfaceBasicActions() {
    if (isPartDetached()) {
      return super.getPartSurfaceBasicActions();
    }

    return new LinkedList<Action>();
  }

  public LinkedList<Action> getPartCurveManagerActions(boolean ctxt) {
    if (isPartDetached()) {
      return super.getPartCurveManagerActions(ctxt);
    }

    return new LinkedList<Action>();
  }

  protected LinkedList<Action> getPartCurveManipulationActions() {
    if (isPartDetached()) {
      return super.getPartCurveManipulationActions();
    }

    return new LinkedList<Action>();
  }

  protected LinkedList<Action> getPartCurveSplitActions() {
    if (isPartDetached()) {
      return super.getPartCurveSplitActions();
    }

    return new LinkedList<Action>();
  }

  protected LinkedList<Action> getPartCurveBasicActions() {
    if (isPartDetached()) {
      return super.getPartCurveBasicActions();
    }

    return new LinkedList<Action>();

  }
  
  public LinkedList<Action> getPartPointManagerActions(boolean ctxt) {
  	if (isPartDetached()) {
      return super.getPartPointManagerActions(ctxt);
    }
    return new LinkedList<Action>();  	
  }

  protected LinkedList<Action> getPartPointManipulationActions() {
  	if (isPartDetached()) {
      return super.getPartPointManipulationActions();
    }
    return new LinkedList<Action>();  	
  }
  
  protected LinkedList<Action> getPartPointBasicActions() {
  	if (isPartDetached()) {
      return super.getPartPointBasicActions();
    }
    return new LinkedList<Action>();  	

  } 
  
  /**
   * The delete-empty-geometry-entities action is offered only for a detached part; otherwise the
   * list is empty.
   */
  protected LinkedList<Action> addDeleteEmptyPSAction () {
  	LinkedList<Action> acts = new LinkedList<Action>();
    if (isPartDetached()) {
      acts.add(SystemAction.get(DeleteEmptyGeometryEntitiesAction.class));
    }
    return acts;
  }

  /**
   * An attached part gets the inherited basic actions with Refresh appended to the list that super
   * returned.
   */
  public LinkedList<Action> getPartBasicActions() {
    LinkedList<Action> actions = super.getPartBasicActions();

    if (isPartDetached()) {
      return actions;
    }

    actions.add(SystemAction.get(RefreshAction.class));

    return actions;
  }

  /**
   * This works the other way round from most overrides: update and detach appear only while the
   * part is still attached.
   */
  protected LinkedList<Action> getPartSpecificActions() {
    LinkedList<Action> acts = new LinkedList<Action>();

    if (!isPartDetached()) {
      acts.add(SystemAction.get(UpdatePartsAction.class));
      acts.add(SystemAction.get(DetachMeshOperationPartAction.class));      
    }

    return acts;
  }

  /**
   * The only manipulation offered for an attached part is compositing.
   */
  protected LinkedList<Action> getPartManipulationActions() {
    if (isPartDetached()) {
      return super.getPartManipulationActions();
    }
    
    LinkedList<Action> acts = new LinkedList<Action>();

    acts.add(SystemAction.get(CompositePartsAction.class));

    return acts;
  }

  /**
   * An attached part in an assembly menu reuses the node's regular primary actions instead of the
   * assembly variant.
   */
  protected LinkedList<Action> getPartPrimaryActionsForAssembly() {
    if (isPartDetached()) {
      return super.getPartPrimaryActionsForAssembly();
    }

    return getPartPrimaryActions();
  }

  protected LinkedList<Action> getPartSimpleActionsForAssembly() {
    if (isPartDetached()) {
      return super.getPartSimpleActionsForAssembly();
    }

    return getPartSimpleActions();
  }

  /**
   * For an attached part, this resolves through getPartManipulationActions above, so it gives only
   * the composite action.
   */
  protected LinkedList<Action> getPartManipulationActionsForAssembly() {
    if (isPartDetached()) {
      return super.getPartManipulationActionsForAssembly();
    } 

    LinkedList<Action> acts = getPartManipulationActions();

    return acts;
  }

  protected LinkedList<Action> getPartSpecificActionsForAssembly() {
    if (isPartDetached()) {
      return super.getPartSpecificActionsForAssembly();
    }

    return new LinkedList<Action>();
  }

  /**
   * An attached part in an assembly gets only copy, paste, delete and rename.
   */
  protected LinkedList<Action> getPartBasicActionsForAssembly() {
    if (isPartDetached()) {
      return super.getPartBasicActionsForAssembly();
    }

    LinkedList<Action> actions = new LinkedList<Action>();
    actions.add(SystemAction.get(CopyAction.class));
    actions.add(SystemAction.get(PasteAction.class));
    actions.add(SystemAction.get(DeleteAction.class));
    actions.add(SystemAction.get(RenameObjectAction.class));

    return actions;
  }
  
  /**
   * For each type in the set that is one of the five listed part types, this adds the actions from
   * populateNonAllowableActionsForMeshOperationPart, then keeps only their classes. Because the
   * result is a set, classes repeated across several matching types appear once. An empty set, or
   * a set with no listed type, gives an empty result.
   */
  protected HashSet<Class> buildVisitedList(HashSet<GeometryPartNode.PartTypes> types){
  	LinkedList<Action> list = new LinkedList<Action>();
    HashSet<Class> actions = new HashSet<Class>();
  	
  	for (GeometryPartNode.PartTypes obj : types){
  	  if (obj == GeometryPartNode.PartTypes.MeshPart || obj == GeometryPartNode.PartTypes.CadPart || obj == GeometryPartNode.PartTypes.SimpleShapePart ||
  		  obj == GeometryPartNode.PartTypes.SolidModelPart || obj == GeometryPartNode.PartTypes.MeshOperationPart) {
  		  list.addAll(populateNonAllowableActionsForMeshOperationPart());
  	  }
    }
  	
    for(Action a:list){
  	  actions.add(a.getClass());
    }
    
    return actions;
  }
}
