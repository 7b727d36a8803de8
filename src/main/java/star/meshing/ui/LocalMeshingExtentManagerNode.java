package star.meshing.ui;

import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.List;

import org.openide.actions.PasteAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.NeoException;
import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.NewObjectAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.LocalMeshingExtent;
import star.meshing.LocalMeshingExtentManager;
import star.vis.EdtUtils;

/**
 * The manager node for local meshing extents.  Supports paste
 * but not cut/copy.
 */

public class LocalMeshingExtentManagerNode extends ClientServerObjectManagerNode
{
    /**
     * The meshing and wrapping labels share the same default text but use separate keys, so each
     * can be translated on its own. Each label is both the menu entry name and the name given to
     * the new extent.
     */
    @StarField("Surface Extent")
    private static final String LMESURFACE = Localizer.getField("LMESURFACE");
    @StarField("Volume Extent")
    private static final String LMEVOLUME = Localizer.getField("LMEVOLUME");
    @StarField("Surface Extent")
    private static final String LWESURFACE = Localizer.getField("LWESURFACE");
    @StarField("Volume Extent")
    private static final String LWEVOLUME = Localizer.getField("LWEVOLUME");
    
    
    /**
     * Constructor
     * @param parent The LocalMeshingExtentManager
     * @throws IntrospectionException introspection exception
     */
    public LocalMeshingExtentManagerNode(LocalMeshingExtentManager parent)
    throws IntrospectionException
    {
        super(parent);
    }

    /**
     * Get the underlying LocalMeshingExtentManager
     * @return the LocalMeshingExtentManager
     */
    public LocalMeshingExtentManager getLocalMeshingExtentManager()
    {
        return (LocalMeshingExtentManager)getBean();
    }

    /**
     * Action for creating a new LocalMeshingExtent
     */
    @StarAction(display = "New")
    public static class NewLocalMeshingExtentAction extends NewObjectAction
    {
    }

    /**
     * Creates the array of actions for this node.
     * @return the array of actions to handle
     */
    protected SystemAction[] createActions()
    {
        // The null entry is shown as a menu separator between creation and paste.
        return new SystemAction[] 
        {
            SystemAction.get(NewLocalMeshingExtentAction.class),
            null,
            SystemAction.get(PasteAction.class),
        };
    }

    /**
     * Get the NewTypes array.  If the underlying manager belongs to a wrapping
     * operation return Wrapping variants of the new local meshing extent types.
     *
     * @see ClientServerObjectManagerNode#getNewTypes()
     */
    public NewType[] getNewTypes()
    {
        LocalMeshingExtentManager lmem = (LocalMeshingExtentManager)getBean();
        // A wrapping manager offers only the wrapping types and any other manager offers only the
        // meshing types; the two lists never mix.
        if (lmem.isWrappingOperation())
            return new NewType[] { new SurfaceLocalWrappingExtentType(), new VolumeLocalWrappingExtentType() };
        else
            return new NewType[] 
                              { new SurfaceLocalMeshingExtentType(), new VolumeLocalMeshingExtentType() };
    }

    /**
     * Abstract implementation of NewType.  Subclasses override surfaceMode()
     * and wrapperMode() to select the kind of extent created.
     */
    private abstract class LocalMeshingExtentType extends NewType
    {
        /**
         * Both defaults false select a volume meshing extent, so VolumeLocalMeshingExtentType
         * overrides neither method.
         */
        protected boolean surfaceMode() 
        { 
            return false; 
        }
        protected boolean wrapperMode()
        {
            return false;
        }
        
        public void create() throws java.io.IOException 
        {
            // Creation is queued through EdtUtils.invokeLater, so create() returns before the
            // extent exists.
            EdtUtils.invokeLater(new Runnable()
            {
                public void run()
                {
                    // The two flags pick one of four manager calls, and each call is given the
                    // label of its own menu entry.
                    if (wrapperMode())
                    {
                        if (surfaceMode())
                        {
                            getLocalMeshingExtentManager().createSurfaceLocalWrappingExtent(LWESURFACE);
                        }
                        else
                        {
                            getLocalMeshingExtentManager().createVolumeLocalWrappingExtent(LWEVOLUME);
                        }
                        
                    }
                    else
                    {
                        if (surfaceMode())
                        {
                            getLocalMeshingExtentManager().createSurfaceLocalMeshingExtent(LMESURFACE);
                        }
                        else
                        {
                            getLocalMeshingExtentManager().createVolumeLocalMeshingExtent(LMEVOLUME);
                        }
                    }
                }
            });
        }
        public HelpCtx getHelpCtx() 
        {
            // getClass() is the concrete subclass, so each of the four types has its own help
            // context.
            return new HelpCtx(getClass());
        }
    }

    /**
     * Type for creating a surface local meshing extent
     */
    private class SurfaceLocalMeshingExtentType extends LocalMeshingExtentType
    {
        protected boolean surfaceMode() 
        { 
            return true; 
        }
        public String getName() 
        {
            return LMESURFACE;
        }
    }

    /**
     * Type for creating a volume local meshing extent
     */
    private class VolumeLocalMeshingExtentType extends LocalMeshingExtentType
    {
        public String getName() 
        {
            return LMEVOLUME;
        }
    }

    /**
     * Type for creating a surface local wrapping extent
     */
    private class SurfaceLocalWrappingExtentType extends LocalMeshingExtentType
    {
        protected boolean surfaceMode() 
        { 
            return true; 
        }
        protected boolean wrapperMode()
        {
            return true;
        }
        public String getName() 
        {
            return LWESURFACE;
        }
    }

    /**
     * Type for creating a volume local wrapping extent
     */
    private class VolumeLocalWrappingExtentType extends LocalMeshingExtentType
    {
        protected boolean wrapperMode()
        {
            return true;
        }
        public String getName() 
        {
            return LWEVOLUME;
        }
    }

    /**
     * Copy is not enabled for this node, but Paste is.
     *
     * @return false
     */
    public boolean canCopy()
    {
        // Copying from this node is refused, but pasting still works through createPasteTypes.
        return false;
    }

    /**
     * Handles pasting of local meshing extents
     * @param t the Transferable to check.
     * @param l the list of paste types.
     */
    protected void createPasteTypes(java.awt.datatransfer.Transferable t, List<PasteType> l) 
    {
        try 
        {
            // Only transferables carrying the extent flavor add a paste type. Any other
            // transferable leaves the list unchanged. The superclass version is not called, so
            // this is the only paste type the method offers.
            if (t.isDataFlavorSupported(LocalMeshingExtentNode.LOCAL_MESHING_EXTENT_FLAVOR)) 
            {
                LocalMeshingExtent extent = 
                    (LocalMeshingExtent)t.getTransferData(LocalMeshingExtentNode.LOCAL_MESHING_EXTENT_FLAVOR);
                if (extent != null)
                {
                    // A disconnected extent offers no paste entry.
                    if (extent.isConnected())
                        l.add(new LocalMeshingExtentManagerNode.LocalMeshingExtentPasteType(extent));
                }
            }
        }
        catch (Exception e) 
        {
            // Any failure while reading the transfer data, including a bad cast, is rethrown
            // unchecked rather than giving an empty list.
            throw new NeoException(e);
        }
    }


    @StarField("Copy extent")
    private static final String COPY_LABEL = Localizer.getField("COPY_LABEL");

    /**
     * Type that pastes a LocalMeshingExtent
     */
    private class LocalMeshingExtentPasteType extends PasteType 
    {
        /** data to paste */
        private LocalMeshingExtent _data;

        /**
         * Constructor
         * @param pasteNode the LocalMeshingExtent to paste
         */
        public LocalMeshingExtentPasteType(LocalMeshingExtent pasteNode) 
        {
            _data = pasteNode;
        }

        /**
         * Get the display name
         * @return the copy label
         */
        public String getName() 
        {
            return COPY_LABEL;
        }

        /**
         * Handle the paste operation
         * @return null
         * @throws IOException on failure
         */
        public java.awt.datatransfer.Transferable paste() throws java.io.IOException
        {
            final LocalMeshingExtentManager lmem = (LocalMeshingExtentManager)getBean();

            // The manager derives the copy's display name from the source extent.
            final String name = lmem.formatDisplayNameForCopy(_data);

            // The copy has the same concrete class as the source. If the result is null, nothing
            // is copied or selected.
            final LocalMeshingExtent extent = (LocalMeshingExtent)lmem.create(_data.getClass().getName(), name);
            if (extent != null)
            {
                // Properties are copied after creation, so the copy keeps the name formatted
                // above.
                extent.copyProperties(_data);
                EdtUtils.invokeLater(new Runnable()
                {
                    public void run() 
                    {
                        // The child node for the new extent is looked up only when the queued task
                        // runs, after paste() has returned.
                        getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(extent));
                    }
                });
            }
            // A null result leaves the clipboard contents unchanged.
            return null;
        }
    }
}
