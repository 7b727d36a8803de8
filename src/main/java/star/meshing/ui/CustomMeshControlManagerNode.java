/*
 * Shows the custom mesh control manager as a tree node whose creation menu and paste support
 * depend on which meshers the manager holds, matched by exact runtime class name. getNewTypes
 * builds the list of control kinds that can be created, and each kind, when chosen, runs its
 * creation action later on the event thread. createPasteTypes accepts a copied custom mesh
 * control. Its paste type creates a control of the same class in this manager, copies the
 * properties over and then selects the new node.
 */
package star.meshing.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;

import org.openide.actions.PasteAction;
import org.openide.util.ContextAwareAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.NeoException;
import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.CustomMeshControl;
import star.meshing.CustomMeshControlManager;
import star.meshing.MesherBase;
import star.meshing.PartCustomMeshControl;
import star.meshing.actions.CreateCurveCustomMeshControlAction;
import star.meshing.actions.CreatePartCustomMeshControlAction;
import star.meshing.actions.CreateSurfaceCustomMeshControlAction;
import star.meshing.actions.CreateVolumeCustomMeshControlAction;
import star.vis.EdtUtils;

public class CustomMeshControlManagerNode extends ClientServerObjectManagerNode
{
    /**
     * Flavor keyed on the manager class, distinct from CustomMeshControlNode.MESH_CONTROL_FLAVOR,
     * which is the flavor paste checks for.
     */
    public static final DataFlavor MESH_CONTROL_MANAGER_FLAVOR = new DataFlavor(CustomMeshControlManager.class, "CustomMeshControlManager");

    @StarField("Part Control")
    private static final String PART_CONTROL = Localizer.getField("PART_CONTROL");

    @StarField("Surface Control")
    private static final String SURFACE_CONTROL = Localizer.getField("SURFACE_CONTROL");

    @StarField("Curve Control")
    private static final String CURVE_CONTROL = Localizer.getField("CURVE_CONTROL");

    @StarField("Volumetric Control")
    private static final String VOLUMETRIC_CONTROL = Localizer.getField("VOLUMETRIC_CONTROL");


    public CustomMeshControlManagerNode(CustomMeshControlManager obj) throws IntrospectionException
    {
        super(obj);
    }

    private CustomMeshControlManager getCustomMeshControlManager()
    {
        return (CustomMeshControlManager) getBean();
    }

    private Collection<MesherBase> getMesherBaseCollection()
    {
        CustomMeshControlManager manager = getCustomMeshControlManager();
        // A missing manager yields an empty list, so getNewTypes offers nothing and
        // createPasteTypes finds no qualifying mesher.
        return (manager != null ? manager.getMeshersCollection() : Collections.<MesherBase>emptyList());
    }

    @Override
    protected SystemAction[] createActions()
    {
        // The null entry separates the new-object action from paste and refresh in the menu.
        return new SystemAction[] {
            SystemAction.get(NewObjectAction.class),
            null,
            SystemAction.get(PasteAction.class),
            SystemAction.get(RefreshAction.class),
        };
    }

    @Override
    public NewType[] getNewTypes()
    {
        Collection<MesherBase> meshers = getMesherBaseCollection();
        if (meshers.isEmpty())
            return new NewType[0];

        // The comparison is on exact class names, so a subclass of these meshers does not match; a
        // surface wrapper mesher anywhere in the collection takes priority and excludes the part
        // control.
        for (MesherBase mesher : meshers)
            if (mesher.getClass().getName().equals("star.surfacewrapper.SurfaceWrapperAutoMesher"))
                return new NewType[] {
                        new CurveControlType(),
                        new SurfaceControlType(),
                        new VolumeControlType(),
                };

        // Slots 0, 1 and 3 may be filled; slot 2 stays null and, like an unset part slot, is
        // dropped by the compaction below.
        NewType[] tempType = new NewType[4];
        tempType[0] = new CurveControlType();
        tempType[1] = new SurfaceControlType();

        // The part control is offered only when a Delaunay or dual auto mesher is present.
        for (MesherBase mesher : meshers)
            if (mesher.getClass().getName().equals("star.delaunaymesher.DelaunayAutoMesher")
                    || mesher.getClass().getName().equals("star.dualmesher.DualAutoMesher")) {
                tempType[3] = new PartControlType();
        }

        // Example: with a dual mesher, size is 3 and the result is curve, surface, part, volume;
        // without one, size is 2 and the result is curve, surface, volume.
        int size = 0;
        for (int i = 0; i < tempType.length; i++)
            if (tempType[i] != null) size++;

        int count = 0;
        // One extra slot is reserved so the volume control always ends up last.
        NewType[] newType = new NewType[size+1];
        for (int i = 0; i < tempType.length; i++)
            if (tempType[i] != null) {
                newType[count] = tempType[i];
                count++;
            }

        newType[newType.length-1] = new VolumeControlType();
        return newType;
    }

    private abstract class NewCustomMeshControlType extends NewType
    {
        /**
         * Get the class of the action to be performed, provided by the sub classes.
         * 
         * @return The action class
         */
        public abstract Class<? extends SystemAction> getActionClass();

        /**
         * Invokes the action from {@link #getActionClass()} on the EDT,
         * in this node's context where supported.
         */
        public void create() throws IOException
        {
            // SystemAction.get returns the shared action instance; a context-aware action is
            // replaced by an instance bound to the node's context before it runs.
            Action action = SystemAction.get(getActionClass());
            if (action instanceof ContextAwareAction)
                action = ((ContextAwareAction) action).createContextAwareInstance(getContext());

            // The anonymous Runnable can only capture a final or effectively final local, and
            // action is reassigned above, so a final copy is taken.
            final Action finalAction = action;

            EdtUtils.invokeLater(new Runnable() {

                public void run()
                {
                    // The event's source is the Runnable, not the node.
                    finalAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, ""));
                }
            });
        }
    }

    /**
     * Used to create a new Part Custom Mesh Control.
     */
    private class PartControlType extends NewCustomMeshControlType
    {
        public String getName()
        {
            return PART_CONTROL;
        }

        public HelpCtx getHelpCtx()
        {
            return new HelpCtx(getClass());
        }

        public Class<? extends SystemAction> getActionClass()
        {
            // The cast goes through raw Class and is unchecked, so the compiler does not verify
            // the SystemAction bound; the same holds in the sibling types.
            return (Class<? extends SystemAction>) (Class) CreatePartCustomMeshControlAction.class;
        }
    }

    /**
     * Used to create a new Surface Custom Mesh Control.
     */
    private class SurfaceControlType extends NewCustomMeshControlType
    {
        public String getName()
        {
            return SURFACE_CONTROL;
        }

        public HelpCtx getHelpCtx()
        {
            return new HelpCtx(getClass());
        }

        public Class<? extends SystemAction> getActionClass()
        {
            return (Class<? extends SystemAction>) (Class) CreateSurfaceCustomMeshControlAction.class;
        }
    }

    /**
     * Used to create a new Curve Custom Mesh Control.
     */
    private class CurveControlType extends NewCustomMeshControlType
    {
        public String getName()
        {
            return CURVE_CONTROL;
        }

        public HelpCtx getHelpCtx()
        {
            return new HelpCtx(getClass());
        }

        public Class<? extends SystemAction> getActionClass()
        {
            return (Class<? extends SystemAction>) (Class) CreateCurveCustomMeshControlAction.class;
        }
    }

    /**
     * Used to create a new Volume Custom Mesh Control.
     */
    private class VolumeControlType extends NewCustomMeshControlType
    {
        public String getName()
        {
            return VOLUMETRIC_CONTROL;
        }

        public HelpCtx getHelpCtx()
        {
            return new HelpCtx(getClass());
        }

        public Class<? extends SystemAction> getActionClass()
        {
            return (Class<? extends SystemAction>) (Class) CreateVolumeCustomMeshControlAction.class;
        }
    }

    @Override
    protected void createPasteTypes(Transferable t, List<PasteType> l)
    {
        try {
            Collection<MesherBase> meshers = getMesherBaseCollection();
            // Unlike getNewTypes, a swept mesher also allows part controls to be pasted.
            boolean copyPartControl = false;
            for (MesherBase mesher : meshers)
                if (mesher.getClass().getName().equals("star.delaunaymesher.DelaunayAutoMesher")
                        || mesher.getClass().getName().equals("star.dualmesher.DualAutoMesher")
                        || mesher.getClass().getName().equals("star.sweptmesher.StarSweptMesher")) {
                    copyPartControl = true;
                }

            // Unsupported flavors, null or disconnected controls, and part controls without a
            // qualifying mesher add no paste type, leaving the list unchanged.
            if (!t.isDataFlavorSupported(CustomMeshControlNode.MESH_CONTROL_FLAVOR))
                    return;

            CustomMeshControl control =
                    (CustomMeshControl) t.getTransferData(CustomMeshControlNode.MESH_CONTROL_FLAVOR);

            if ((control == null) || (!control.isConnected()))
                    return;

            if ((control instanceof PartCustomMeshControl) && !copyPartControl)
                return;
            else
                l.add(new CustomMeshControlPasteType(control));

        } catch (Exception e) {
            // Any failure, including flavor or I/O errors from getTransferData, is rethrown
            // unchecked as a NeoException.
            throw new NeoException(e);
        }
    }

    @StarField("Copy report")
    private static final String COPY_LABEL = Localizer.getField("COPY_LABEL");

    private class CustomMeshControlPasteType extends PasteType
    {
        /**
         * Source control whose class and properties the pasted copy takes.
         */
        private CustomMeshControl _data;

        public CustomMeshControlPasteType(CustomMeshControl pasteNode)
        {
            _data = pasteNode;
        }

        public String getName()
        {
            return COPY_LABEL;
        }

        public Transferable paste() throws IOException
        {
            final CustomMeshControlManager manager = getCustomMeshControlManager();
            if (manager == null)
                return null;

            // The copy's display name is derived from the source before the new control is
            // created.
            final String name = manager.formatDisplayNameForCopy(_data);
            // The control is created by the source's fully qualified class name, so it has the
            // same concrete type; a null result skips naming, copying and selection.
            final CustomMeshControl newControl =
                    manager.create(_data.getClass().getName());

            if (newControl != null) {
                newControl.setPresentationName(name);
                newControl.copyProperties(_data);
                // Selecting and expanding the new node is deferred to the event thread through
                // EdtUtils.invokeLater.
                EdtUtils.invokeLater(new Runnable() {

                    public void run()
                    {
                        getRootObjectView().selectAndExpandNode(
                                getChildrenNodes()
                                        .getNode(newControl));
                    }
                });
            }
            // Returns null on every path, including after a successful paste.
            return null;
        }
    }
}
