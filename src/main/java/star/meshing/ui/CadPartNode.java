package star.meshing.ui;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.util.ImageUtilities;
import org.openide.util.actions.SystemAction;

import star.base.neo.Instantiator;
import star.common.GeometryPart;
import star.common.ui.GeometryPartNode;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.CadPart;
import star.meshing.actions.EditPartTessellationAction;
import star.meshing.actions.MeshPartsValidityAction;
import star.meshing.actions.ReimportCadPartAction;
import star.meshing.actions.StartPartSurfaceMeshRepairAction;
import star.meshing.actions.UpdatePartsAction;
import star.meshing.geometryrepair.actions.StartGeometryRepairAction;

/**
 * Defines the CadPart Node class that will be constructed
 * to represent the CadPart in the Explorer View.
 */
public class CadPartNode extends MeshPartNode
{

    // -------------------------------------------------------------------------
    // Public Constructor
    // -------------------------------------------------------------------------

    /**
     * Constructor which sets the Bean to be associated with this Node
     * and listens for changes of its dirty state.
     *
     * @param aPart the CAD part represented by this node
     */
    public CadPartNode(CadPart aPart)
                throws IntrospectionException
    {
        super(aPart);
        // Typed reference kept so applyIconDecoration can read isDirty without casting the bean.
        _part = aPart;
        // The listener only triggers an icon refresh; whether the badge shows is decided in
        // applyIconDecoration.
        _part.addPropertyChangeListener(new BadgeAddRemoveListener());
    }

    @Override
    public GeometryPart getPart()
    {
        return super.getPart();
    }

    @Override
    public Action getPreferredAction()
    {
        // Double-click opens the simulation customize dialog instead of the inherited preferred
        // action.
        return SystemAction.get(SimulationCustomizeAction.class);
    }
    
    /**
     * @return Returns the EditIn3dCadAction's system action
     */
    protected Action getEditIn3dCadAction()
    {
        // The action class is looked up by name at runtime, so this package does not import it.
        return SystemAction.get(Instantiator.createClass("star.cadmodeler.ui.EditIn3DCADAction"));
    }

    /**
     * @return Actions that are at the same level as Simulations 
     * including Basic and Child Entry, Insert, ImportActions etc
     */
    @Override
    protected LinkedList<Action> getPartSimpleActions()
    {
        //get the common Actions for parts
        LinkedList<Action> acts = super.getPartSimpleActions();
        //add the mesh verify action in here!
        acts.add(2, SystemAction.get(MeshPartsValidityAction.class));
        // Inserting at position 2 needs at least two inherited entries; LinkedList.add throws
        // IndexOutOfBoundsException otherwise.
        return acts;
    }

    /**
     * @return actions that do things like Rename, Copy, Paste, Duplicate, Cut etc
     */
    @Override
    public LinkedList<Action> getPartBasicActions()
    {
        LinkedList<Action> acts = super.getPartBasicActions();
        // Tessellation editing goes first in the basic group, ahead of all inherited entries.
        acts.add(0, SystemAction.get(EditPartTessellationAction.class));
        return acts;
    }

    /**
     * @return the reimport action used in place of replacing the part
     */
    @Override
    protected LinkedList<Action> getReplacePartAction()
    {
        // Replaces the inherited list entirely, so a CAD part offers only reimport here.
        LinkedList<Action> acts = new LinkedList<Action>();
        acts.add(SystemAction.get(ReimportCadPartAction.class));
        return acts;
    }


    /**
     * @return actions to group, break up a part etc.
     */
    @Override
    protected LinkedList<Action> getPartOrganizationActions()
    {
        LinkedList<Action> acts = super.getPartOrganizationActions();
        // Indices 2 and 3 keep 3D-CAD editing and geometry repair next to each other, in that
        // order. The inherited list needs at least two entries.
        acts.add(2, getEditIn3dCadAction());

        acts.add(3, SystemAction.get(StartGeometryRepairAction.class));
        return acts;
    }

    @Override
    protected LinkedList<Action> getPartOrganizationActionsForAssembly()
    {
        LinkedList<Action> acts = super.getPartOrganizationActionsForAssembly();
        // -1 means no surface mesh repair action was found.
        int index = -1;

        for (Action act : acts)
        {
            if (act instanceof StartPartSurfaceMeshRepairAction)
            {
                // If several entries match, the last one found sets the index.
                index = acts.indexOf(act);
            }
        }
        // Geometry repair goes directly after surface mesh repair when that is present, otherwise
        // at the end.
        if (index > -1)
        {
            acts.add(index + 1, SystemAction.get(StartGeometryRepairAction.class));
        }
        else
        {
            acts.add(SystemAction.get(StartGeometryRepairAction.class));
        }
        return acts;
    }

    /**
     * @return the same part specific actions as for a single part
     */
    @Override
    protected LinkedList<Action> getPartSpecificActionsForAssembly()
    {
        // Assemblies reuse the single-part list, not the inherited assembly variant.
        return getPartSpecificActions();
    }

    /**
     * @return the basic actions for assemblies
     */
    @Override
    protected LinkedList<Action> getPartBasicActionsForAssembly()
    {
        return super.getPartBasicActionsForAssembly();
    }

    /**
     * Overridden to add the CAD part specific actions.
     *
     * @return all the non allowable actions
     */
    @Override
    protected HashSet<Action> populateNonAllowableActionsForDummyPart()
    {
        HashSet<Action> acts = super.populateNonAllowableActionsForDummyPart();
        // Dummy parts and mesh operation parts both lose the same three CAD-only actions from
        // populateNonAllowableActionsCommon.
        acts.addAll(populateNonAllowableActionsCommon());
        return acts;
    }

    /**
     * {@inheritDoc}
     *
     * @return all the non allowable Actions for a MeshOperationPart
     */
    @Override
    protected HashSet<Action> populateNonAllowableActionsForMeshOperationPart()
    {
        HashSet<Action> acts = super.populateNonAllowableActionsForMeshOperationPart();
        acts.addAll(populateNonAllowableActionsCommon());
        return acts;
    }

    /**
     * The CAD-only actions are geometry repair, tessellation editing and 3D-CAD editing.
     */
    private HashSet<Action> populateNonAllowableActionsCommon()
    {
        HashSet<Action> acts = new HashSet<Action>();
        acts.add(SystemAction.get(StartGeometryRepairAction.class));
        acts.add(SystemAction.get(EditPartTessellationAction.class));
        acts.add(getEditIn3dCadAction());
        return acts;
    }

    @Override
    protected HashSet<Class> buildVisitedList(
                HashSet<GeometryPartNode.PartTypes> types)
    {
        // Actions are collected in a list first. The set of classes below drops duplicates when
        // several part types add the same action.
        LinkedList<Action> list = new LinkedList<Action>();
        HashSet<Class> actions = new HashSet<Class>();

        for (PartTypes obj : types)
        {
            if (obj == PartTypes.MeshPart || obj == PartTypes.SimpleShapePart 
                    || obj == PartTypes.SolidModelPart)
            {
                list.add(getEditIn3dCadAction());
                list.add(SystemAction.get(EditPartTessellationAction.class));
            }
            if ( obj == PartTypes.MeshOperationPart || obj == PartTypes.ExtractedPart)
            {
                // This calls the override in this class, so the CAD-only actions are included too.
                list.addAll(populateNonAllowableActionsForMeshOperationPart());
            }
            if (obj == PartTypes.DummyPart)
            {
                list.addAll(populateNonAllowableActionsForDummyPart());
            }
        }

        for (Action a : list)
        {
            // Actions are compared by class, not by instance, because the result is a set of
            // action classes.
            actions.add(a.getClass());
        }
        return actions;
    }

    @Override
    protected PartTypes getPartType()
    {
        return PartTypes.CadPart;
    }
    
    /**
     *  Overridden to apply the out of date badge to the icon when the part is dirty
     *
     *  @return the decorated icon
     */    
    @Override
    protected Image applyIconDecoration(Image icon)
    {
        Image out = icon;
        // The badge is added only while the part is dirty. A clean part passes its icon straight
        // to the inherited decoration.
        if (_part.isDirty())
        {
            Image badge = getUpToDateBadge();
            // If the badge image fails to load, the icon is left without a badge and no error is
            // raised.
            if (null != badge)
            {
                // The badge is drawn at offset 8,8 in the icon, before the inherited decoration is
                // applied on top.
                out = ImageUtilities.mergeImages(icon, badge, 8, 8);
            }
        }
        return super.applyIconDecoration(out);
    }

    
    public Image getUpToDateBadge() 
    {
        return ImageUtilities.loadImage("star/cadmodeler/icons/notuptodate.png");    
    }

    @Override
    protected LinkedList<Action> getPartPrimaryActions()
    {
        LinkedList<Action> acts = super.getPartPrimaryActions();
        acts.add(0, SystemAction.get(UpdatePartsAction.class));
        return acts;
    }

    class BadgeAddRemoveListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            String prop = evt.getPropertyName();
            // Only IsDirty changes refresh the icon; other property events are ignored.
            if (0 == prop.compareTo("IsDirty"))
            {
                fireIconChange();
            }
        }
    }
    // Private Data Members
    CadPart _part;
}
