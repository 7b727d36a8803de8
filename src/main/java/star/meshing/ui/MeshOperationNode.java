/*
 * Shows a mesh operation as a tree node whose icon, context menu, deletion and clipboard behaviour
 * all come from that operation. The constructor registers a listener so that each "IsDirty"
 * property change triggers an icon refresh, and applyIconDecoration then merges a badge onto the
 * icon while the operation reports dirty. Deletion is allowed only when no other operation depends
 * on this one, and it goes through the operation's manager. The context menu is built from three
 * action lists joined with a separator. Copying adds the operation itself, under its own data
 * flavor, to whatever the superclass puts on the clipboard.
 */
package star.meshing.ui;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.List;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.ImageUtilities;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.ui.NamedObjectNode;
import star.coremodule.actions.RenameObjectAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.MeshOperation;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.MeshOperationSelectOutputPartsAction;
import star.meshing.actions.PrepareOutputPartAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;

public class MeshOperationNode extends NamedObjectNode {

    // Class Fields
    MeshOperation _meshOperation;

    public MeshOperationNode( MeshOperation op )
            throws java.beans.IntrospectionException {
        super(op, op);
        _meshOperation = op;

        // Without this registration the dirty badge would change only when something else caused
        // the icon to be redrawn.
        _meshOperation.addPropertyChangeListener(new BadgeAddRemoveListener());
    }

    /**
     * The icon type argument is ignored, so the same image is returned for every requested type.
     */
    protected java.awt.Image getUndecoratedIcon( int i ) {
        return _meshOperation.getIcon().getImage();
    }

    // Puts a "not up to date" badge on the icon when the operation is dirty.
    @Override
    protected java.awt.Image applyIconDecoration( java.awt.Image image ) {
        final Image icon = image;

        // The dirty state is read when the icon is painted, so the badge appears and disappears
        // with the listener's fireIconChange calls.
        if (_meshOperation.isDirty()) {
            final Image badge = getUpToDateBadge();
            // ImageUtilities.loadImage returns null when the resource is missing, and the plain
            // icon is then used.
            if (badge != null) {
                // The badge's top-left corner is placed 8 pixels right of and 8 pixels below the
                // icon's top-left corner.
                image = ImageUtilities.mergeImages(icon, badge, 8, 8);
            }
        }
        // The superclass decoration is applied last, so its decorations sit on top of the badge.
        return super.applyIconDecoration(image);

    }

    public java.awt.Image getUpToDateBadge() {
        return ImageUtilities.loadImage("star/cadmodeler/icons/notuptodate.png");
    }

    // Inner class defined to listen for need to add or remove badge when
    // IsDirty property change is fired.
    class BadgeAddRemoveListener implements PropertyChangeListener {
        @Override
        public void propertyChange( PropertyChangeEvent evt ) {
            // Only the property name is checked; the old and new values are not read.
            String prop = evt.getPropertyName();

            if (0 == prop.compareTo("IsDirty")) {
                fireIconChange();
            }

        }
    }

    // Returns whether the operation can be renamed.
    @Override
    public boolean canRename() {
        // Delegates to the operation, and allows renaming when no operation is set.
        if (_meshOperation != null) {
            return _meshOperation.canRename();
        }
        return true;
    }

    // Returns true if the receiver can be destroyed.
    @Override
    public boolean canDestroy() {
        /*
         * It is possible for one operation to be dependent on another.
         * An operation that other operations depend on cannot be deleted.
         */
        if (_meshOperation.getDependentOperations().isEmpty()) {
            // Returns exactly the result of the isEmpty check on the dependent operations.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void destroy() throws java.io.IOException {

        // The manager removes the operation; the node itself is expected to go away as the
        // manager's children change.
        _meshOperation.getManager().remove(_meshOperation);

    }

    protected org.openide.util.actions.SystemAction[] createActions() {
        // The resulting menu order is manipulation actions, a separator, copy and paste, then
        // delete and rename. For an operation that creates output parts this gives 11 entries, two
        // of them null separators; for one that does not, it gives 9.
        final List<SystemAction> all_actions = new LinkedList<>(getManipulationActions());
        // A null entry in a NetBeans action array is shown as a menu separator.
        all_actions.add(null);

        all_actions.addAll(getCopyPasteActions());
        all_actions.addAll(getBaseActions());

        return all_actions.toArray(new SystemAction[all_actions.size()]);
    }

    protected List<SystemAction> getManipulationActions() {
        final List<SystemAction> acts = new LinkedList<>();
        acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
        // Actions for preparing and selecting output parts are offered only for operations that
        // create output parts.
        if (_meshOperation.createsOutputParts()) {
            acts.add(SystemAction.get(PrepareOutputPartAction.class));
            acts.add(SystemAction.get(MeshOperationSelectOutputPartsAction.class));
        }
        acts.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));
        // Separates the operation-specific actions from the customize action.
        acts.add(null);
        acts.add(SystemAction.get(SimulationCustomizeAction.class));
        return acts;
    }

    protected List<SystemAction> getBaseActions() {
        final List<SystemAction> acts = new LinkedList<>();
        acts.add(SystemAction.get(DeleteAction.class));
        acts.add(SystemAction.get(RenameObjectAction.class));
        return acts;
    }

    protected List<SystemAction> getCopyPasteActions() {
        final List<SystemAction> acts = new LinkedList<>();
        acts.add(SystemAction.get(CopyAction.class));
        acts.add(SystemAction.get(PasteAction.class));
        return acts;
    }

    // Create flavor for the MeshOperationNode to associate with the
    // MeshOperation in the data transfer
    public final static DataFlavor MESHOPERATION_FLAVOR = new DataFlavor(MeshOperation.class, "MeshOperation");

    @Override
    public java.awt.datatransfer.Transferable clipboardCopy() throws java.io.IOException {
        // create wraps the superclass transferable so that its flavors stay available; the
        // operation flavor is added alongside them.
        final ExTransferable et = ExTransferable.create(super.clipboardCopy());
        final ExTransferable.Single single_trans = new ExTransferable.Single(MESHOPERATION_FLAVOR) {

            @Override
            protected Object getData() {
                // Runs only when a consumer asks for this flavor, and hands over the node's own
                // operation reference.
                return _meshOperation;
            }
        };
        et.put(single_trans);

        return et;
    }
}
