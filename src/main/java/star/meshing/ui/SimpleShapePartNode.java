/*
 * Tree node for a SimpleShapePart that changes the action menus inherited from MeshPartNode. It
 * puts the shape edit action first among the primary actions and the tessellation edit action
 * first among the basic actions. It removes shell conversion and splitting actions, which it finds
 * by substring match on each action's class name. Replace and shell/solid conversion are switched
 * off. For dummy and mesh operation parts it adds both edit actions to the set of actions that are
 * not allowed. buildVisitedList turns those rules into a set of action classes for a given set of
 * part types.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.Action;

import org.openide.util.actions.SystemAction;

import star.common.ui.GeometryPartNode;
import star.meshing.SimpleShapePart;
import star.meshing.actions.EditPartTessellationAction;
import star.meshing.actions.SimpleShapePartEditAction;

/**
 * SimpleShapePartNode is a PartNode representing a SimpleShapePart.
 *
 */
public class SimpleShapePartNode extends MeshPartNode {

    /**
     * Node representing a SimpleShapePartNode.
     * @param shapePart
     * @throws java.beans.IntrospectionException
     */
    public SimpleShapePartNode(final SimpleShapePart shapePart) throws IntrospectionException {
        // The part is passed straight to MeshPartNode.
        super(shapePart);
    }


    /**
     * Inserting at index 0 makes the shape edit action the first primary action.
     */
    protected LinkedList<Action> getPartPrimaryActions() {
        LinkedList<Action> acts = super.getPartPrimaryActions();
        acts.add(0, SystemAction.get(SimpleShapePartEditAction.class));
        return acts;
    }


    /**
     * The tessellation edit action goes to the front of the basic actions.
     */
    public LinkedList<Action> getPartBasicActions() {
        final LinkedList<Action> acts = super.getPartBasicActions();

        acts.add(0, SystemAction.get(EditPartTessellationAction.class));

        return acts;
    }


    /**
     * Matching is on class-name substrings, so any action class whose name contains
     * ConvertPartToShellAction is dropped.
     */
    @Override
    protected LinkedList<Action> getPartOrganizationActions() {
        LinkedList<Action> acts = super.getPartOrganizationActions();
        List<Action> toRemove = new ArrayList<>();
        // Matches are collected first and removed after the loop, because removing through the
        // list while iterating with for-each style access would invalidate the iterator.
        for (ListIterator<Action> li = acts.listIterator(); li.hasNext(); ) {
            Action a = li.next();
            if (a.getClass().getName().contains("ConvertPartToShellAction")) {
                toRemove.add(a);
            }
        }
        acts.removeAll(toRemove);
        return acts;
    }


    @Override
    protected LinkedList<Action> getPartManipulationActions() {
        final LinkedList<Action> acts = super.getPartManipulationActions();
        // Appends a null entry before filtering; the loop skips nulls, and the null stays at the
        // end of the returned list.
        acts.add(null);

        // remove things cannot be split
        List<Action> toRemove = new ArrayList<>();

        for (ListIterator<Action> li = acts.listIterator(); li.hasNext(); ) {
            Action a = li.next();
            if (null == a) {
                continue;
            }
            // Removes both split actions by class-name substring, in the same collect-then-remove
            // way.
            if (a.getClass().getName().contains("SplitMeshPartBySurfaceTopologyAction")) {
                toRemove.add(a);
            } else if (a.getClass().getName().contains("SplitNonContiguousMeshPartsAction")) {
                toRemove.add(a);
            }
        }
        acts.removeAll(toRemove);

        return acts;
    }


    @Override
    protected boolean doYouSupportReplacePartAction() {
        return false;
    }

    protected boolean supportsShellSolidConversion(){
        return false;
    }

    /**
     * Calls the parent's primary actions directly, so assembly menus lack the shape edit action
     * that this class's getPartPrimaryActions adds.
     */
    @Override
    protected LinkedList<Action> getPartPrimaryActionsForAssembly() {
        return super.getPartPrimaryActions();
    }

    @Override
    protected HashSet<Action> populateNonAllowableActionsForDummyPart() {
        final HashSet<Action> acts = super.populateNonAllowableActionsForDummyPart();
        acts.addAll(populateNonAllowableActionsCommon());
        return acts;
    }

    @Override
    protected HashSet<Action> populateNonAllowableActionsForMeshOperationPart() {
        final HashSet<Action> acts = super.populateNonAllowableActionsForMeshOperationPart();
        acts.addAll(populateNonAllowableActionsCommon());
        return acts;
    }

    /**
     * A new set is built on every call, so callers may add to the returned sets freely.
     */
    private HashSet<Action> populateNonAllowableActionsCommon() {
        HashSet<Action> acts = new HashSet<>();
        acts.add(SystemAction.get(SimpleShapePartEditAction.class));
        acts.add(SystemAction.get(EditPartTessellationAction.class));
        return acts;
    }
    /**
     * For each part type it collects Action instances and then returns their classes, so
     * duplicates collapse. For example, {DummyPart} yields the parent's dummy-part classes plus
     * SimpleShapePartEditAction and EditPartTessellationAction.
     */
    @Override
    protected HashSet<Class> buildVisitedList(final HashSet<GeometryPartNode.PartTypes> types) {
        final LinkedList<Action> list = new LinkedList<>();



        final HashSet<Class> actions = new HashSet<>();
        for (final GeometryPartNode.PartTypes obj : types) {
            // Mesh, CAD, mesh operation and solid model parts all add the two edit actions
            // directly.
            if (obj == GeometryPartNode.PartTypes.MeshPart ||
                    obj == GeometryPartNode.PartTypes.CadPart ||
                    obj == GeometryPartNode.PartTypes.MeshOperationPart ||
                    obj == GeometryPartNode.PartTypes.SolidModelPart) {
                list.add(SystemAction.get(SimpleShapePartEditAction.class));
                list.add(SystemAction.get(EditPartTessellationAction.class));
            }
            if(obj == GeometryPartNode.PartTypes.MeshOperationPart || obj == GeometryPartNode.PartTypes.ExtractedPart){
                // Mesh operation and extracted parts both add the non-allowed set from this
                // class's override, which already includes the two edit actions.
                list.addAll(populateNonAllowableActionsForMeshOperationPart());
            }
            if(obj == GeometryPartNode.PartTypes.DummyPart){
                list.addAll(populateNonAllowableActionsForDummyPart());
            }
        }

        for (Action a : list) {
            actions.add(a.getClass());
        }
        return actions;
    }

    @Override
    protected GeometryPartNode.PartTypes getPartType() {
        return GeometryPartNode.PartTypes.SimpleShapePart;
    }
}
