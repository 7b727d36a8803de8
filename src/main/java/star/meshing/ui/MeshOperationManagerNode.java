/*
 * A tree node for the MeshOperationManager that offers actions to create, execute all, reorder,
 * paste and refresh mesh operations. Pasting works in two steps: createPasteTypes checks the
 * clipboard for the mesh-operation flavor and, when the operation allows pasting, offers a
 * MeshOperationPasteType. Choosing that type copies the operation through the manager under a copy
 * name and later announces the new operation as selected on the event dispatch thread. The static
 * getNode finds this node from a simulation process node by way of the geometry node.
 */
package star.meshing.ui;

import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.List;

import javax.swing.Action;

import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.common.Selectable;
import star.common.ui.SimulationProcessNode;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.RefreshAction;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.actions.CreateNewMeshOperation;
import star.meshing.actions.ExecuteAllMeshOperationsAction;
import star.meshing.actions.ReorderMeshOperationsAction;
import star.vis.EdtUtils;

public class MeshOperationManagerNode extends ClientServerObjectManagerNode
{
    /**
     * Creates this mesh operation manager's node.
     *
     * @param obj the MeshOperationManager
     * @exception IntrospectionException if an exception occurs during introspection
     */
    public MeshOperationManagerNode(MeshOperationManager obj) throws IntrospectionException
    {
        super(obj);
    }

    public boolean autoExpand() {
        return true;
    }

    /**
     * The context flag is ignored, so the same action list appears in every case; the nulls are
     * separators.
     */
    public Action[] getActions(final boolean context) 
    {
        return new SystemAction[]
                                {
            SystemAction.get(CreateNewMeshOperation.class),
            SystemAction.get(ExecuteAllMeshOperationsAction.class),
            null,
            SystemAction.get(ReorderMeshOperationsAction.class),
            null,
            SystemAction.get(PasteAction.class),
            SystemAction.get(RefreshAction.class),
                                };
    }

    /**
     * Two-level lookup: first the geometry node among the process node's children, then the mesh
     * operation manager's node among the geometry node's children.
     */
    public static StarBeanNode getNode(SimulationProcessNode spn) {
        return spn.getChildrenNodes().getNode(spn.getSimulation().getGeometry()).
                getChildrenNodes().getNode(spn.getSimulation().get(MeshOperationManager.class));
    }
    /**
     * Get the MeshOperationManager (the bean for this node)
     *  
     * @return the MeshOperationManager
     */
    public MeshOperationManager getMeshOperationManager() 
    {
        return (MeshOperationManager)getBean();
    }

    // paste
    
    @StarField("Copy here")
    public static final String COPY_HERE = Localizer.getField("COPY_HERE");
    
    private class MeshOperationPasteType extends PasteType 
    {
        private MeshOperation _operation;

        public MeshOperationPasteType(MeshOperation operation) 
        {
            _operation = operation;
        }

        public String getName() 
        {
            return COPY_HERE;
        }

        public Transferable paste() throws IOException 
        {
            final String name = getMeshOperationManager().formatDisplayNameForCopy(_operation);
            // The copy is created with the source's class name so it is of the same kind, and its
            // properties are filled in from the source on the next line.
            final MeshOperation newOperation = getMeshOperationManager().createCopyOfMeshOperation(_operation.getClass().getName(), name);

            newOperation.copyProperties(_operation);

            // The selection notice is deferred with invokeLater, so it runs on the event dispatch
            // thread after paste has returned.
            EdtUtils.invokeLater(new Runnable() {
                public void run() {
                    newOperation.getSimulation().getSelectedObservable().notifyObservers(
                            new Selectable.SelectedNotifier(newOperation));
                }
            });
            return null;
        }
    }
    
    protected void createPasteTypes(Transferable t, List<PasteType> l)
    {
        // The superclass's paste types come first; this method only adds the mesh-operation copy
        // to them.
        super.createPasteTypes(t, l);
        
        try 
        {
            if (t.isDataFlavorSupported(MeshOperationNode.MESHOPERATION_FLAVOR)) 
            {
                MeshOperation meshOperation = (MeshOperation)t.getTransferData(MeshOperationNode.MESHOPERATION_FLAVOR);
                if (meshOperation != null )
                {
                    // The operation's own canPaste decides whether the copy is offered.
                    if (meshOperation.canPaste())
                        l.add(new MeshOperationManagerNode.MeshOperationPasteType(meshOperation));
                }
            }
        }
        catch (Exception e) 
        {
            // A failure while reading the clipboard is only printed, leaving the list with
            // whatever had been added before it.
            e.printStackTrace();
        }
    }
}
