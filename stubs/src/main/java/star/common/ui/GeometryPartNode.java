// Stand-in for the host program's GeometryPartNode: the node of a part; its menus, and those of its surfaces, curves and points, are built from action groups.
package star.common.ui;

import java.beans.IntrospectionException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;

import org.openide.actions.CopyAction;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;

import star.base.neo.NamedObject;
import star.base.neo.ui.NamedObjectNode;
import star.common.GeometryPart;
import star.common.PartCurveManager;
import star.common.PartPointManager;
import star.common.PartSurfaceManager;
import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.DuplicatePartsAction;
import star.coremodule.actions.HighlightPartCurrentSceneAction;
import star.coremodule.actions.RenameObjectAction;
import star.coremodule.actions.ResetObjectColorAction;
import star.coremodule.actions.TagsMenuAction;
import star.coremodule.actions.TransformPartsAction;
import star.coremodule.actions.UpdateInterfacesAction;

public class GeometryPartNode extends NamedObjectNode {

    /** The kinds of part whose menus differ; a selection of mixed kinds hides what one kind cannot do. */
    public enum PartTypes {
        MeshPart, DummyPart, CadPart, SimpleShapePart, SolidModelPart, MeshOperationPart, ExtractedPart
    }

    private enum Entity {
        SURFACES, SURFACE, CURVES, CURVE, POINTS, POINT
    }

    public GeometryPartNode(GeometryPart part) throws IntrospectionException {
        super(part, part);
    }

    public GeometryPart getPart() {
        return (GeometryPart) getBean();
    }

    protected PartTypes getPartType() {
        return PartTypes.MeshPart;
    }

    /** The classes of the actions to hide when parts of these kinds are selected together with this one. */
    protected HashSet<Class> buildVisitedList(HashSet<PartTypes> types) {
        return new HashSet<>();
    }

    // ----- the part's menu -----

    protected LinkedList<Action> getPartPrimaryActions() {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartSpecificActions() {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartSimpleActions() {
        LinkedList<Action> acts = actions(HighlightPartCurrentSceneAction.class, UpdateInterfacesAction.class);
        acts.addAll(HostWindow.hookedActions(GeometryPartNode.class.getName()));
        return acts;
    }

    protected LinkedList<Action> getPartManipulationActions() {
        return actions(DuplicatePartsAction.class, TransformPartsAction.class);
    }

    protected LinkedList<Action> getPartOrganizationActions() {
        return actions(ResetObjectColorAction.class, TagsMenuAction.class);
    }

    public LinkedList<Action> getPartBasicActions() {
        return actions(CopyAction.class, RenameObjectAction.class);
    }

    @Override
    public Action[] getActions(boolean context) {
        return menu(getPartPrimaryActions(), getPartSpecificActions(), getPartSimpleActions(),
                getPartManipulationActions(), getPartOrganizationActions(), getPartBasicActions());
    }

    // ----- the menus of the part's surfaces, curves and points -----

    protected LinkedList<Action> getPartSurfaceManipulationActions() {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getContactCreationActions() {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartSurfaceOrganizationActions() {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartSurfaceBasicActions() {
        return actions(RenameObjectAction.class);
    }

    public LinkedList<Action> getPartSurfaceManagerActions(boolean ctxt) {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartCurveOrganizationActions() {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartCurveManipulationActions() {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartCurveSplitActions() {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartCurveBasicActions() {
        return actions(RenameObjectAction.class);
    }

    public LinkedList<Action> getPartCurveManagerActions(boolean ctxt) {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartPointManipulationActions() {
        return new LinkedList<>();
    }

    protected LinkedList<Action> getPartPointBasicActions() {
        return actions(RenameObjectAction.class);
    }

    public LinkedList<Action> getPartPointManagerActions(boolean ctxt) {
        return new LinkedList<>();
    }

    public boolean arePartSurfacesRenamable() {
        return true;
    }

    public boolean arePartCurvesRenamable() {
        return true;
    }

    public boolean arePartPointsRenamable() {
        return true;
    }

    @Override
    protected Node createChildNode(Object bean) {
        Entity kind = bean instanceof PartSurfaceManager ? Entity.SURFACES
                : bean instanceof PartCurveManager ? Entity.CURVES
                : bean instanceof PartPointManager ? Entity.POINTS : null;
        return kind == null ? super.createChildNode(bean) : entityNode(bean, kind);
    }

    private Node entityNode(Object bean, Entity kind) {
        try {
            return new EntityNode(bean, kind);
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A surface, curve or point of this part, or their folder: menus from the part node's groups. */
    private final class EntityNode extends StarBeanNode {

        private final Entity _kind;

        EntityNode(Object bean, Entity kind) throws IntrospectionException {
            super(bean);
            _kind = kind;
        }

        @Override
        protected Node createChildNode(Object bean) {
            return entityNode(bean, Entity.values()[_kind.ordinal() + 1]);
        }

        @Override
        public String getDisplayName() {
            return _kind == Entity.SURFACES ? "Surfaces" : _kind == Entity.CURVES ? "Curves"
                    : _kind == Entity.POINTS ? "Points" : super.getDisplayName();
        }

        @Override
        public boolean canRename() {
            return _kind == Entity.SURFACE ? arePartSurfacesRenamable()
                    : _kind == Entity.CURVE ? arePartCurvesRenamable()
                    : _kind == Entity.POINT && arePartPointsRenamable();
        }

        @Override
        public void setName(String name) {
            ((NamedObject) getBean()).setPresentationName(name);
        }

        @Override
        public Action[] getActions(boolean context) {
            switch (_kind) {
                case SURFACES:
                    return menu(getPartSurfaceManagerActions(context));
                case SURFACE:
                    return menu(getPartSurfaceManipulationActions(), getContactCreationActions(),
                            getPartSurfaceOrganizationActions(), getPartSurfaceBasicActions());
                case CURVES:
                    return menu(getPartCurveManagerActions(context));
                case CURVE:
                    return menu(getPartCurveManipulationActions(), getPartCurveSplitActions(),
                            getPartCurveOrganizationActions(), getPartCurveBasicActions());
                case POINTS:
                    return menu(getPartPointManagerActions(context));
                default:
                    return menu(getPartPointManipulationActions(), getPartPointBasicActions());
            }
        }
    }

    // ----- helpers -----

    @SafeVarargs
    private static LinkedList<Action> actions(Class<? extends SystemAction>... types) {
        LinkedList<Action> acts = new LinkedList<>();
        for (Class<? extends SystemAction> t : types) {
            acts.add(SystemAction.get(t));
        }
        return acts;
    }

    /**
     * The groups joined with separators, less the actions that the kinds of the selected parts
     * exclude (buildVisitedList).
     */
    @SafeVarargs
    private Action[] menu(List<Action>... groups) {
        HashSet<PartTypes> types = new HashSet<>();
        types.add(getPartType());
        SimulationProcessObject spo = SimulationProcessObject.getActive();
        if (spo != null) {
            for (Node n : spo.getSelectedNodes()) {
                if (n instanceof GeometryPartNode) {
                    types.add(((GeometryPartNode) n).getPartType());
                }
            }
        }
        HashSet<Class> hidden = buildVisitedList(types);
        List<Action> all = new LinkedList<>();
        for (List<Action> group : groups) {
            if (all.size() > 0 && !group.isEmpty() && all.get(all.size() - 1) != null) {
                all.add(null);
            }
            for (Action a : group) {
                if (a == null ? !all.isEmpty() && all.get(all.size() - 1) != null : !hidden.contains(a.getClass())) {
                    all.add(a);
                }
            }
        }
        while (!all.isEmpty() && all.get(all.size() - 1) == null) {
            all.remove(all.size() - 1);
        }
        return all.toArray(new Action[0]);
    }
}
