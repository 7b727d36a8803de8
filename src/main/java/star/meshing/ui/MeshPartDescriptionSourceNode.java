/*
 * Presents a mesh part description source as a node whose displayed name follows the source. Both
 * constructors pass the source to a shared setup method. That method stores the source and
 * registers a weakly wrapped listener, and any property event from the source then triggers a
 * display-name change notification. Copying adds the source object under a flavor that a static
 * block registers once, when the class loads, for use with render windows. Pasting onto the node
 * is always refused.
 */
package star.meshing.ui;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.ClientServerObject;
import star.base.neo.ui.ClientServerObjectNode;
import star.base.neo.ui.DataFlavorRegistry;
import star.meshing.MeshPartDescriptionSource;

public class MeshPartDescriptionSourceNode extends ClientServerObjectNode {
    
    /**
     * Public so that other code can ask a transferable for the source under this flavor.
     */
    public static final DataFlavor MESH_PART_DESCRIPTION_SOURCE_FLAVOR
            = new DataFlavor(MeshPartDescriptionSource.class, "MeshPartDescriptionSource");
    static {
        // Runs once when the class is initialized, before any node is created.
        DataFlavorRegistry.registerRenderWindowDataFlavor(MESH_PART_DESCRIPTION_SOURCE_FLAVOR);
    }
    
    //-----------------------------------------------------------------------------------------
    public MeshPartDescriptionSourceNode( MeshPartDescriptionSource src )
        throws java.beans.IntrospectionException
    {
        super(src);
        commonConstructor(src);
    }
    
    //-----------------------------------------------------------------------------------------
    protected MeshPartDescriptionSourceNode( MeshPartDescriptionSource src, ClientServerObject manager ) 
        throws java.beans.IntrospectionException
    {
        // Lets subclasses pass a separate manager object to the superclass while sharing the same
        // setup.
        super(src, manager);
        commonConstructor(src);
    }    
    
    //-----------------------------------------------------------------------------------------
    private void commonConstructor( MeshPartDescriptionSource src ) {
        _source = src;
        // The listener is kept in a field because WeakListeners holds it only weakly; without this
        // reference it could be garbage collected and name updates would stop.
        _nameChangeListener = new BeanNameChangeListener();
        _source.addPropertyChangeListener(WeakListeners.propertyChange(_nameChangeListener, _source));
    }
    
    //-----------------------------------------------------------------------------------------
    @Override
    public String getDisplayName() {
        // _source is null until commonConstructor runs, so any call made before then falls back to
        // the superclass name.
        return _source != null ? _source.getPresentationName() : super.getDisplayName();
    }

    //-----------------------------------------------------------------------------------------
    @Override
    public java.awt.datatransfer.Transferable clipboardCopy() throws java.io.IOException {
        // Keeps the superclass flavors and adds the source object under the flavor registered
        // above.
        final ExTransferable et = ExTransferable.create( super.clipboardCopy() );
        final ExTransferable.Single single_trans = new ExTransferable.Single(MESH_PART_DESCRIPTION_SOURCE_FLAVOR) {
            @Override
            protected Object getData() {
                return _source;
            }
        };
        et.put(single_trans);
        return et;
    }
    
    //-----------------------------------------------------------------------------------------
    public boolean canPaste( ClientServerObject source ) {
        // Refuses every source, whatever its type.
        return false;
    }
    
    // Member classes
    private class BeanNameChangeListener implements PropertyChangeListener {
        //-------------------------------------------------------------------------------------
        @Override
        public void propertyChange( PropertyChangeEvent evt ) {
            // Reacts to every property change, not only name changes. The old and new values
            // passed are fixed strings rather than the actual names.
            fireDisplayNameChange( "True", "False" );
        }
    }
    
    private BeanNameChangeListener          _nameChangeListener;
    private MeshPartDescriptionSource       _source;
}
