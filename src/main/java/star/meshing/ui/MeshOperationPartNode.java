package star.meshing.ui;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.util.ImageUtilities;
import org.openide.util.WeakListeners;
import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.common.CompositePart;
import star.common.GOProxy;
import star.common.GOProxyHierarchy;
import star.common.GeometryObject;
import star.common.GeometryObjectProxyManager;
import star.common.ui.GOProxyFolderNode;
import star.common.ui.GeometryPartNode;
import star.coremodule.StarBeanNode;
import star.meshing.MeshOperationPart;
import star.meshing.actions.DetachMeshOperationPartAction;
import star.meshing.actions.MeshOperationPartSelectOperationAction;
import star.meshing.actions.PrepareOutputPartAction;
import star.meshing.actions.UpdatePartsAction;
import star.vis.EdtUtils;

/**
 * Node for a part produced by a mesh operation. Listeners and operation actions apply only while
 * the part is attached.
 */
public class MeshOperationPartNode extends DetachablePartNode {
    
    // Class Fields
    MeshOperationPart _part;
    private final PropertyChangeListener _badgeListener = new BadgeAddRemoveListener();
    private final PropertyChangeListener _operationDeleteListener = new OperationDeleteListener();

    
    //-----------------------------------------------------------------------------
    public MeshOperationPartNode(MeshOperationPart aPart ) throws java.beans.IntrospectionException {
        super(aPart);
        _part = aPart;
        
        // Whether the part is detached is checked once, at construction. A part detached later
        // keeps the listeners registered here.
        if (!this.isPartDetached()) {
            _part.getOperation().addPropertyChangeListener(WeakListeners.propertyChange(_badgeListener, _part.getOperation()));
            // Wrapped in WeakListeners so that _part does not keep this listener and node
            // reachable. The operation listener above is wrapped the same way.
            _part.addPropertyChangeListener(WeakListeners.propertyChange(_operationDeleteListener, _part));
        }
    }
    
    @Override
    protected LinkedList<Action> getPartSpecificActions() {
        final LinkedList<Action> acts = new LinkedList<>();
        
        // A detached part gets an empty list, so it shows no operation-specific actions.
        if (!this.isPartDetached()) {
            acts.add(SystemAction.get(PrepareOutputPartAction.class));
            acts.add(SystemAction.get(UpdatePartsAction.class));
            acts.add(SystemAction.get(DetachMeshOperationPartAction.class));
            acts.add(SystemAction.get(MeshOperationPartSelectOperationAction.class));
        }
        
        return acts;
    }
    
    @Override
    protected HashSet<Class> buildVisitedList(HashSet<PartTypes> types) {
        
        // Returns the classes of actions to hide when the selection includes any of the listed
        // part types. The set removes duplicates when several matching types add the same actions.
        LinkedList<Action> list = new LinkedList<>();
        HashSet<Class> actions = new HashSet<>();
        
        // To filter with different types of geometry parts, add more types by adding conditions for each type you want to do          
        for (PartTypes obj : types) {
            if (obj == PartTypes.MeshPart || obj == PartTypes.CadPart 
                    || obj == PartTypes.SimpleShapePart || obj == PartTypes.SolidModelPart
                    || obj == PartTypes.ExtractedPart) {
                list.addAll(populateNonAllowableActionsForMeshOperationPart());   
            }
        }
        
        for (Action action : list) {
            actions.add(action.getClass());
        }
        
        return actions;
    }

    //----------------------------------------------------------------
    // A part without an operation is shown as a mesh part, otherwise
    // as a mesh operation part.
    @Override
    protected GeometryPartNode.PartTypes getPartType() {
        if (_part.getOperation() == null) {
            return PartTypes.MeshPart;
        } else { 
            return PartTypes.MeshOperationPart;
        }
    }
    
    @Override
    protected java.awt.Image applyIconDecoration( java.awt.Image image ) {
        
        final Image icon = image;
        
        // The operation can be null (see getPartType), so it is checked before isDirty.
        if( _part.getOperation() != null && _part.getOperation().isDirty()) {
            final Image badge = getUpToDateBadge();
            if( badge != null ) {
                image = ImageUtilities.mergeImages(icon, badge, 8, 8 );
            }
        }
        return super.applyIconDecoration(image);
    }
    
    public java.awt.Image getUpToDateBadge() {
        return ImageUtilities.loadImage("star/cadmodeler/icons/notuptodate.png");
    }
    

    // Inner class defined to listen for need to add or remove badge when
    // IsDirty property change is fired.
    class BadgeAddRemoveListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            final String prop = evt.getPropertyName();

            if (0 == prop.compareTo("IsDirty")) {
                fireIconChange();
            }
        }
    }
    
    class OperationDeleteListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Reacts to any property change of the part. The icon refresh is run later on the
            // event dispatch thread.
            EdtUtils.invokeLater(new Runnable() {
                @Override
                public void run() {
                    fireIconChange();
                }
            });
        }
    }
    
    /**
     * Returns the node associated with the receiver's child 
     * client server object.
     * 
     * @param cso the child to look for
     * @return the bean node, or the base class lookup result if not found here
     */
    @Override
    public StarBeanNode getChildNodeSpecific( ClientServerObject cso ) {
        
        // Only hierarchical display mode needs its own lookup; in every other case the base class
        // handles it.
        if (_part.isHierarchicalDisplayMode()) {

            if (cso instanceof GeometryObject) {
                final GeometryObject geometryObject = (GeometryObject) cso;

                //if this object is derived from another object, that other object is in the hierarchy of proxies
                final GeometryObject geometryObjectOrig = geometryObject.hasDerivedFrom();
                if (geometryObjectOrig != null) {
                    //generate the path for the object, return the first proxy in the path and go down through the tree to find a proper node
                    final GOProxyHierarchy rootProxy = _part.getClientSideProxyHierarchy();
                    final ArrayList<GeometryObject> path = rootProxy.generateGOPathForObject(geometryObject);

                    // Starts at the root proxy's node and goes one tree level deeper for each path
                    // entry.
                    StarBeanNode node = getChildrenNodes().getNode(rootProxy);
                    GOProxy currentProxy = null;
                    // go through path and find the corresponding proxy 
                    for (GeometryObject obj : path) {
                        if (currentProxy == null) {
                            currentProxy = rootProxy.findChildByGeometryObject(obj);
                        } else {
                            currentProxy = currentProxy.findChildByGeometryObject(obj);
                        }
                        // check that the proxy is found and we still have a node
                        if ((currentProxy != null) && (node != null)) {
                            //get node for the current proxy
                            node = node.getChildrenNodes().getNode(currentProxy);
                        }
                    }

                    // Returns this lookup as it is, even when null, without falling back to the
                    // superclass.
                    if (node != null) {
                        //finally find required node
                        return node.getChildrenNodes().getNode(cso);
                    }
                } else {
                    //it is proxy node by itself, just try to find it as normal node
                    final org.openide.nodes.Node[] nodes = this.getChildren().getNodes();
                    for (org.openide.nodes.Node node : nodes) {
                        // Assumes every child node is a StarBeanNode.
                        final StarBeanNode sbn = (StarBeanNode) node;
                        final StarBeanNode childNode = recursivefindChildNodeSpecific(sbn, geometryObject);
                        if (childNode != null) {
                            return childNode;
                        }
                    }
                }
            } else {
                final org.openide.nodes.Node[] nodes = this.getChildren().getNodes();
                // Only a single child can be the proxy folder that stands for the proxy manager.
                if ((nodes != null) && (nodes.length == 1)) {
                    //it could be the proxy manager, ask this node if the same proxy manager
                    if ((nodes[0] instanceof GOProxyFolderNode) && (cso instanceof GeometryObjectProxyManager)) {
                        return (StarBeanNode) nodes[0];
                    }
                }
            }
        }

        return super.getChildNodeSpecific(cso);
    }
    
    // Searches the subtree of sbn, descending into composite parts, for the node of geometryObject
    private StarBeanNode recursivefindChildNodeSpecific(StarBeanNode sbn, GeometryObject geometryObject) {
        final org.openide.nodes.Node[] childrenNodes = sbn.getChildrenNodes().getNodes();
        // Depth-first search in child order, where the first match wins. It goes down only into
        // proxies whose geometry object is a CompositePart.
        for (int i = 0; i != childrenNodes.length; i++) {
            final StarBeanNode childNode = (StarBeanNode) childrenNodes[i];
            // Objects are matched by identity, not by equals.
            if (childNode.getObject() == geometryObject) {
                return childNode;
            }
            if (childNode.getObject() instanceof GOProxy) {
                final GeometryObject proxyRootGO = ((GOProxy) childNode.getObject()).getGeometryObject();
                if (proxyRootGO == geometryObject) {
                    return childNode;
                } else {
                    if (proxyRootGO instanceof CompositePart) {
                        final StarBeanNode childNodeInComposite = recursivefindChildNodeSpecific(childNode, geometryObject);
                        if (childNodeInComposite != null) {
                            return childNodeInComposite;
                        }
                    }
                }
            }
        }
        return null;
    }

}
