/*
 * Supplies the context-menu actions for a mesh part node in the part tree by taking each action
 * list from GeometryPartNode and adding mesh-specific entries. Nearly every addition is gated on
 * isDummy(), so a dummy part keeps mostly the inherited actions plus a few that are always added,
 * such as DeleteAction, TagsMenuAction and CreateWeakInPlaceContactAction. The "ForAssembly"
 * variants reuse or trim the per-part lists. buildVisitedList maps a set of part types to the
 * classes of actions listed as not allowed for them. A listener registered in the constructor
 * rebuilds the child nodes whenever the part's IsShell property changes.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.actions.DeleteAction;
import org.openide.util.actions.SystemAction;

import star.common.Region;
import star.common.ShellRegion;
import star.common.ui.GeometryPartNode;
import star.coremodule.actions.AssignPartEntityToBoundaryAction;
import star.coremodule.actions.DuplicatePartsAction;
import star.coremodule.actions.ResetObjectColorAction;
import star.coremodule.actions.TagsMenuAction;
import star.coremodule.actions.TransformPartsAction;
import star.coremodule.actions.UpdateInterfacesAction;
import star.meshing.MeshPart;
import star.meshing.actions.BooleanPartsAction;
import star.meshing.actions.CombineMeshPartCurvesAction;
import star.meshing.actions.CombineMeshPartPointsAction;
import star.meshing.actions.CombineMeshPartSurfacesAction;
import star.meshing.actions.CombineMeshPartsAction;
import star.meshing.actions.ComputePartCurvesAction;
import star.meshing.actions.ComputePartPointsAction;
import star.meshing.actions.ConvertPartToShellAction;
import star.meshing.actions.ConvertPartToSolidAction;
import star.meshing.actions.CreateAttachedShellAction;
import star.meshing.actions.CreateMeshOperationFromPartsAction;
import star.meshing.actions.CreatePartBafflesAction;
import star.meshing.actions.CreatePartCurveAction;
import star.meshing.actions.CreatePartPeriodicAction;
import star.meshing.actions.CreatePartPointAction;
import star.meshing.actions.CreatePartSurfaceAction;
import star.meshing.actions.CreateWeakInPlaceContactAction;
import star.meshing.actions.DebugDumpPartsInfoAction;
import star.meshing.actions.DeformSurfaceMeshAction;
import star.meshing.actions.DeleteEmptyGeometryEntitiesAction;
import star.meshing.actions.ExportMeshPartAction;
import star.meshing.actions.ExtractFVRepAction;
import star.meshing.actions.FindPartPartContactsAction;
import star.meshing.actions.MeshPartCurveStatisticsAction;
import star.meshing.actions.MeshPartStatisticsAction;
import star.meshing.actions.MeshPartSurfaceStatisticsAction;
import star.meshing.actions.MeshPartsValidityAction;
import star.meshing.actions.NewPartFromPartSurfacesAction;
import star.meshing.actions.QueryGeometryObjectControlsAction;
import star.meshing.actions.ReimportPartAction;
import star.meshing.actions.SplitMeshPartBySurfaceTopologyAction;
import star.meshing.actions.SplitNonContiguousMeshPartsAction;
import star.meshing.actions.SplitNonContiguousPartCurvesAction;
import star.meshing.actions.SplitNonContiguousPartSurfacesAction;
import star.meshing.actions.SplitPartCurvesAtJunctionsAction;
import star.meshing.actions.SplitPartCurvesAtSpecialVerticesAction;
import star.meshing.actions.SplitPartCurvesAtTypePerimetersAction;
import star.meshing.actions.SplitPartCurvesByAngleAction;
import star.meshing.actions.SplitPartSurfaceByPatchAction;
import star.meshing.actions.SplitPartSurfacesByAngleAction;
import star.meshing.actions.SplitPartSurfacesByContactAction;
import star.meshing.actions.SplitPartSurfacesByPartCurvesAction;
import star.meshing.actions.StartPartSurfaceMeshRepairAction;

public class MeshPartNode extends GeometryPartNode
{

  /**
   * Same object handed to the superclass, kept with its MeshPart type so isDummy, isShell and
   * hasRegion can be called without casts.
   */
  protected final MeshPart _meshPart;

  //needs a constructor for calling into GeometryPartNode...
  public MeshPartNode(MeshPart surfaceMeshPart)
    throws IntrospectionException
  {
    super(surfaceMeshPart);
    _meshPart = surfaceMeshPart;
    // Each node registers its own listener on the part; the listener calls back into this node's
    // updateChildrenNodes.
    _meshPart.addPropertyChangeListener(new ChildrenChangedListener());
    Region  region = _meshPart.hasRegion();

    /*The Region property is read-only for parts assigned to a shell region.*/
    if( region != null && region instanceof ShellRegion )
      setPropertyWriteAllowed("Region", false);
  }

  /**
   * Every gate below goes through this method, so a subclass that overrides it changes all of the
   * action lists at once.
   */
  protected boolean isDummy()
  {
    return _meshPart.isDummy();
  }

  protected LinkedList<Action> getPartSurfaceManipulationActions()
  {
    LinkedList<Action> actions = super.getPartSurfaceManipulationActions();

    final boolean hasSurface = !isDummy();
    if( hasSurface )
    {
      actions.add(SystemAction.get(SplitPartSurfaceByPatchAction.class));
      actions.add(SystemAction.get(SplitNonContiguousPartSurfacesAction.class));
      actions.add(SystemAction.get(SplitPartSurfacesByPartCurvesAction.class));
      actions.add(SystemAction.get(SplitPartSurfacesByContactAction.class));
      actions.add(SystemAction.get(SplitPartSurfacesByAngleAction.class));
      // In openide action arrays a null entry is drawn as a menu separator, here between the split
      // actions and the combine action.
      actions.add(null);
      actions.add(SystemAction.get(CombineMeshPartSurfacesAction.class));
    }

    return actions;
  }

  protected LinkedList<Action> getContactCreationActions()
  {
    LinkedList<Action> actions = super.getContactCreationActions();
    // Added even for dummy parts, unlike the periodic and baffle actions below, which need a
    // non-dummy part that is not a shell.
    actions.add(SystemAction.get(CreateWeakInPlaceContactAction.class));

    if( !isDummy() &&
        !_meshPart.isShell() )
    {
      actions.add(SystemAction.get(CreatePartPeriodicAction.class));
      actions.add(SystemAction.get(CreatePartBafflesAction.class));
    }

    return actions;
  }

  protected LinkedList<Action> getPartSurfaceBasicActions()
  {
    LinkedList<Action> acts = super.getPartSurfaceBasicActions();

    if (!isDummy()) {
      acts.add(SystemAction.get(NewPartFromPartSurfacesAction.class));
      acts.add(SystemAction.get(CreateAttachedShellAction.class));
    }

    // Delete is appended for every part, dummy or not, after any surface-creation actions.
    acts.add(SystemAction.get(DeleteAction.class));
    return acts;
  }

  protected LinkedList<Action> getPartSurfaceOrganizationActions()
  {
    LinkedList<Action> acts = super.getPartSurfaceOrganizationActions();
    // Tags goes after the inherited entries, before the addFirst and addLast calls below, so for
    // an inherited list [X] the result is [ResetObjectColor, AssignPartEntity, X, Tags,
    // SurfaceStatistics, QueryControls].
    acts.add(SystemAction.get(TagsMenuAction.class));

    if (!isDummy()) {
      acts.addFirst(SystemAction.get(AssignPartEntityToBoundaryAction.class));
      acts.addFirst(SystemAction.get(ResetObjectColorAction.class));
      acts.addLast(SystemAction.get(MeshPartSurfaceStatisticsAction.class));
      acts.addLast(SystemAction.get(QueryGeometryObjectControlsAction.class));
    }

    return (acts);
  }

  public LinkedList<Action> getPartSurfaceManagerActions(boolean ctxt)
  {
    LinkedList<Action> actions = super.getPartSurfaceManagerActions(ctxt);

    if (!isDummy())
      actions.add(SystemAction.get(CreatePartSurfaceAction.class));

    return (actions);
  }


  protected LinkedList<Action> getPartCurveOrganizationActions()
  {
    LinkedList<Action> actions = super.getPartCurveOrganizationActions();

    if (!isDummy())
      actions.add(SystemAction.get(MeshPartCurveStatisticsAction.class));

    return actions;
  }

  protected LinkedList<Action> getPartCurveManipulationActions()
  {
    LinkedList<Action> actions = super.getPartCurveManipulationActions();

    final boolean hasSurface = !isDummy();
    if( hasSurface )
      actions.add(SystemAction.get(CombineMeshPartCurvesAction.class));

    return actions;
  }

  protected LinkedList<Action> getPartCurveSplitActions()
  {
    LinkedList<Action> actions = super.getPartCurveSplitActions();

    final boolean hasSurface = !isDummy();
    if( hasSurface )
    {
      actions.add(SystemAction.get(SplitNonContiguousPartCurvesAction.class));
      actions.add(SystemAction.get(SplitPartCurvesByAngleAction.class));
      actions.add(SystemAction.get(SplitPartCurvesAtJunctionsAction.class));
      actions.add(SystemAction.get(SplitPartCurvesAtTypePerimetersAction.class));
      actions.add(SystemAction.get(SplitPartCurvesAtSpecialVerticesAction.class));
    }

    return actions;
  }

  protected LinkedList<Action> getPartCurveBasicActions()
  {
    LinkedList<Action> actions = super.getPartCurveBasicActions();
    actions.add(SystemAction.get(DeleteAction.class));
    return actions;
  }

  public LinkedList<Action> getPartCurveManagerActions(boolean ctxt)
  {
    LinkedList<Action> actions = super.getPartCurveManagerActions(ctxt);

    if (!isDummy()) {
      actions.add(SystemAction.get(CreatePartCurveAction.class));
      actions.add(SystemAction.get(ComputePartCurvesAction.class));
    }

    return actions;
  }

  public LinkedList<Action> getPartPointManagerActions(boolean ctxt)
  {
    LinkedList<Action> actions = super.getPartPointManagerActions(ctxt);

    if (!isDummy()) {
      actions.add(SystemAction.get(CreatePartPointAction.class));
      actions.add(SystemAction.get(ComputePartPointsAction.class));
    }

    return actions;
  }

  protected LinkedList<Action> getPartPointManipulationActions()
  {
    LinkedList<Action> actions = super.getPartPointManipulationActions();
    if( !isDummy() )
      actions.add(SystemAction.get(CombineMeshPartPointsAction.class));

    return actions;
  }

  protected LinkedList<Action> getPartPointBasicActions()
  {
    LinkedList<Action> actions = super.getPartPointBasicActions();
    actions.add(SystemAction.get(DeleteAction.class));
    return actions;
  }

  protected LinkedList<Action> getPartManipulationActions()
  {
    LinkedList<Action> acts = super.getPartManipulationActions();

    if (!isDummy()) {
      // Inserts at index 2 of the inherited list, so that list must hold at least two entries or
      // LinkedList.add throws IndexOutOfBoundsException; the other three actions go at the end.
      acts.add(2, SystemAction.get(CombineMeshPartsAction.class));
      acts.add(SystemAction.get(BooleanPartsAction.class));
      acts.add(SystemAction.get(SplitMeshPartBySurfaceTopologyAction.class));
      acts.add(SystemAction.get(SplitNonContiguousMeshPartsAction.class));
    }

    return acts;
  }

  /**
   * Returns a fresh one-element list each call, which getPartSimpleActions splices in at index 0.
   */
  protected LinkedList<Action> addDeleteEmptyPSAction()
  {
    LinkedList<Action> acts = new LinkedList<Action>();
    acts.add(SystemAction.get(DeleteEmptyGeometryEntitiesAction.class));

    return acts;
  }

  protected LinkedList<Action> getPartSimpleActions()
  {
    LinkedList<Action> acts = super.getPartSimpleActions();

    if (!isDummy())
      acts.addAll(0,addDeleteEmptyPSAction());

    return acts;
  }

  protected LinkedList<Action> getPartOrganizationActions()
  {
    // Builds a new list instead of extending the inherited one, so the mesh actions come before
    // the inherited organization actions rather than after them.
    LinkedList<Action> acts = new LinkedList<Action>();

    if (!isDummy()) {
      acts.add(SystemAction.get(CreateMeshOperationFromPartsAction.class));
      acts.add(SystemAction.get(StartPartSurfaceMeshRepairAction.class));
    }

    // isShell is either true or false, so exactly one of the two conversion actions is added
    // whenever conversion is supported.
    if ( supportsShellSolidConversion() ) {
      if (_meshPart.isShell()) {
        acts.add(SystemAction.get(ConvertPartToSolidAction.class));
      }

      if (!_meshPart.isShell()) {
        acts.add(SystemAction.get(ConvertPartToShellAction.class));
      }
    }

    acts.addAll(super.getPartOrganizationActions());

    // The debug dump appears only when the ENABLE_PARTS_MESHING environment variable is set to any
    // value, including an empty one, and the part is not a dummy.
    if (System.getenv("ENABLE_PARTS_MESHING") != null && !isDummy()) {
      acts.add(SystemAction.get(DebugDumpPartsInfoAction.class));
    }

    return acts;
  }

  /**
   * Overridable hook; by default replace (reimport) is offered only for non-dummy parts.
   */
  protected boolean doYouSupportReplacePartAction()
  {
    return(!isDummy());
  }

  /**
   * Overridable hook used by getPartOrganizationActions; by default only non-dummy parts may
   * convert between shell and solid.
   */
  protected boolean supportsShellSolidConversion()
  {
    return ( !isDummy() );
  }

  public LinkedList<Action> getPartBasicActions()
  {
    LinkedList<Action> acts = super.getPartBasicActions();

    if (!isDummy()) {
      // The index-based inserts build the order step by step: Export at 0, then Extract at 1, then
      // Deform at 1 pushes Extract to 2, giving [Export, Deform, Extract, ...inherited] for a
      // solid part.
      acts.add(0, SystemAction.get(ExportMeshPartAction.class));
      
      if(!_meshPart.isShell()) {
        acts.add(1, SystemAction.get(ExtractFVRepAction.class));
        acts.add(1, SystemAction.get(DeformSurfaceMeshAction.class));
      }
    }

    if( doYouSupportReplacePartAction() )
      acts.addAll(0,getReplacePartAction());

    return (acts);
  }

  protected LinkedList<Action> getReplacePartAction()
  {
    LinkedList<Action> acts = new LinkedList<Action>();
    acts.add(SystemAction.get(ReimportPartAction.class));

    return acts;
  }

  protected LinkedList<Action> getPartPrimaryActionsForAssembly()
  {
    return (getPartPrimaryActions());
  }

  protected LinkedList<Action> getPartSimpleActionsForAssembly()
  {
    return (getPartSimpleActions());
  }

  protected LinkedList<Action> getPartManipulationActionsForAssembly()
  {
    // Starts from the inherited list directly, so assembly menus get neither CombineMeshParts nor
    // SplitNonContiguousMeshParts.
    LinkedList<Action> acts = super.getPartManipulationActions();

    if (!isDummy()) {
      acts.add(SystemAction.get(BooleanPartsAction.class));
      acts.add(SystemAction.get(SplitMeshPartBySurfaceTopologyAction.class));
    }

    return acts;
  }

  protected LinkedList<Action> getPartOrganizationActionsForAssembly()
  {
    // Same leading actions as getPartOrganizationActions, but with no shell/solid conversion and
    // no debug dump.
    LinkedList<Action> acts = new LinkedList<Action>();

    if (!isDummy()) {
      acts.add(SystemAction.get(CreateMeshOperationFromPartsAction.class));
      acts.add(SystemAction.get(StartPartSurfaceMeshRepairAction.class));
    }

    acts.addAll(super.getPartOrganizationActions());
    return acts;
  }

  protected LinkedList<Action> getPartSpecificActionsForAssembly()
  {
    return (getPartSpecificActions());
  }

  protected LinkedList<Action> getPartBasicActionsForAssembly()
  {
    // Skips every mesh-specific basic action, including Export and Reimport, by going straight to
    // the superclass.
    return (super.getPartBasicActions());
  }

  /**
   * SystemAction.get hands back the shared instance of each class, so these sets compare actions
   * by that instance.
   */
  protected HashSet<Action> populateNonAllowableActionsForMeshOperationPart()
  {
    HashSet<Action> acts = new HashSet<Action>();

    acts.add(SystemAction.get(DeleteEmptyGeometryEntitiesAction.class));
    acts.add(SystemAction.get(BooleanPartsAction.class));
    acts.add(SystemAction.get(MeshPartsValidityAction.class));
    acts.add(SystemAction.get(SplitMeshPartBySurfaceTopologyAction.class));
    acts.add(SystemAction.get(DuplicatePartsAction.class));
    acts.add(SystemAction.get(TransformPartsAction.class));
    acts.add(SystemAction.get(SplitNonContiguousMeshPartsAction.class));

    return acts;
  }

  protected HashSet<Action> populateNonAllowableActionsForDummyPart()
  {
    HashSet<Action> acts = new HashSet<Action>();

    acts.add(SystemAction.get(DeleteEmptyGeometryEntitiesAction.class));
    acts.add(SystemAction.get(BooleanPartsAction.class));
    acts.add(SystemAction.get(UpdateInterfacesAction.class));
    acts.add(SystemAction.get(FindPartPartContactsAction.class));
    acts.add(SystemAction.get(MeshPartsValidityAction.class));
    acts.add(SystemAction.get(MeshPartStatisticsAction.class));
    acts.add(SystemAction.get(SplitMeshPartBySurfaceTopologyAction.class));
    acts.add(SystemAction.get(SplitNonContiguousMeshPartsAction.class));

    acts.add(SystemAction.get(CreateMeshOperationFromPartsAction.class));
    acts.add(SystemAction.get(ExportMeshPartAction.class));
    acts.add(SystemAction.get(DeformSurfaceMeshAction.class));
    acts.add(SystemAction.get(StartPartSurfaceMeshRepairAction.class));
    acts.add(SystemAction.get(ConvertPartToShellAction.class));
    acts.add(SystemAction.get(ConvertPartToSolidAction.class));

    return acts;
  }

  /**
   * MeshOperationPart and ExtractedPart both contribute the same 7 actions, DummyPart contributes
   * 14 and other types contribute nothing; an empty set of types gives an empty result. The list
   * can hold repeats, which collapse once they are reduced to classes. For {MeshOperationPart,
   * DummyPart}, 21 entries share 5 classes, leaving 16 distinct classes.
   */
  protected HashSet<Class> buildVisitedList(HashSet<PartTypes> types)
  {
    HashSet<Class> actions = new HashSet<Class>();
    LinkedList<Action> list = new LinkedList<Action>();

    for(PartTypes obj : types)
    {
      if( (obj == PartTypes.MeshOperationPart) ||
          (obj == PartTypes.ExtractedPart))
      {
        list.addAll(populateNonAllowableActionsForMeshOperationPart());
      }

      if( obj == PartTypes.DummyPart)
        list.addAll(populateNonAllowableActionsForDummyPart());
    }

    for( Action a : list )
    {
      actions.add(a.getClass());
    }

    return actions;
  }

  /**
   * Reports only MeshPart or DummyPart, based on isDummy.
   */
  protected PartTypes getPartType()
  {
    if( !isDummy() )
      return PartTypes.MeshPart;
    else
      return PartTypes.DummyPart;
  }

  /**
   * Inner (non-static) class, so it can reach the enclosing node's updateChildrenNodes.
   */
  class ChildrenChangedListener implements PropertyChangeListener
  {
    public ChildrenChangedListener()
    {
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
      String prop = evt.getPropertyName();
      // Only the IsShell property triggers a rebuild; every other property change is ignored.
      if (0 == prop.compareTo("IsShell"))
        updateChildrenNodes();
    }
  }
}
