package star.meshing.ui;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import javax.swing.GrayFilter;

import org.openide.util.datatransfer.ExTransferable;

import star.meshing.LocalMeshingExtent;

/**
 * Node for meshing and wrapping extents
 */
public class LocalMeshingExtentNode extends CustomMeshControlNodeBase
{
    LocalMeshingExtent _extent;
    
    /**
     * The manager node checks this same constant to decide whether a clipboard entry can be pasted
     * as an extent.
     */
    public static final DataFlavor LOCAL_MESHING_EXTENT_FLAVOR = new DataFlavor(LocalMeshingExtent.class, "LocalMeshingExtent");

    /**
     * Constructor
     * @param control the LocalMeshingExtent 
     * @throws IntrospectionException introspection exception
     */
    public LocalMeshingExtentNode(LocalMeshingExtent control)
    throws IntrospectionException
    {
        super(control, control);
        
        _extent = (LocalMeshingExtent)control;
    }

    /**
     * List of objects to decorate icons.  The LocalMeshingExtent is its own icon.
     *
     * @return a collection holding only the LocalMeshingExtent.
     */
    public Collection<LocalMeshingExtent> getObjectsToDisplay() {
        return Collections.singleton(_extent);
    }

    /**
     * If the LocalMeshingExtent does not have objects to apply or is disabled
     * then gray the icon.
     *
     * @return the icon
     */
    protected Image applyIconDecoration(Image image) 
    {
        Image i = image;
        LocalMeshingExtent lmc = (LocalMeshingExtent)_extent;
        // Either condition alone grays the icon: no meshing objects, or the extent disabled.
        if (lmc.getLocalMeshingObjects().isEmpty() ||
            (!lmc.getEnableExtent()))
        {
            i = GrayFilter.createDisabledImage(i);
        }
        // Graying happens before the superclass decoration, so any decorations it adds are drawn
        // on the grayed image.
        return super.applyIconDecoration(i);
    }

    public Transferable clipboardCopy() throws IOException 
    {
        // The default flavors are kept and the extent flavor is added to them. The manager node's
        // paste depends on that added flavor.
        Transferable deflt = super.clipboardCopy();
        ExTransferable et = ExTransferable.create(deflt);
        et.put(new ExTransferable.Single(LOCAL_MESHING_EXTENT_FLAVOR) {
            protected Object getData() 
            {
                // The live extent is handed over, not a copy, so the paste reads its state at
                // paste time.
                return _extent;
            }
        });
        return et;
    }

    /**
     * Removes the extent from its manager.
     * @throws IOException on failure
     */
    public void destroy() throws IOException 
    {
        // Deletion goes through the extent's manager and does not act on the node itself.
        _extent.getManager().remove(_extent);
    }    
}
