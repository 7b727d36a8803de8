// Stand-in for the host program's StarBeanNode: the explorer node of an object, with its children, property sheet and actions.
package star.coremodule;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.util.Lookup;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NamedObject;
import star.base.neo.ui.ClientServerObjectManagerNode;
import star.base.neo.ui.ClientServerObjectNode;
import star.base.neo.ui.NamedObjectNode;
import star.common.GOProxy;
import star.common.GOProxyFolder;
import star.common.Geometry;
import star.common.Simulation;
import star.common.SimulationFolder;
import star.common.SimulationObject;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.actions.SimulationCustomizeAction;
import star.coremodule.beaninfo.ReflectiveProperty;
import star.coremodule.ui.SimulationView;
import star.locale.annotation.StarBean;

/**
 * Shows any object as a NetBeans explorer node whose lookup holds the node and the object, so
 * actions started from the node get both as their context. createNode picks the node class by
 * name, trying p.ui.XNode for the object's class X and then for each superclass, caches the
 * constructor found (or its absence) per object class, and falls back by kind to a manager,
 * named-object, server-object or plain node when none is found or it fails. Child nodes come from
 * the child source's getChildren() through the BeanChildren keys, and are refreshed when that
 * source, as a server object, fires a property change. The property sheet is built from
 * StarIntrospector's descriptors and reads and writes through the bean's getters and setters.
 * Reading a row starts watching the bean's named children, so a change in one of them refreshes
 * every row. Menus hold only HostWindow's hooked actions for the object's class, with Edit added
 * by defaultActions; the undecorated icon is a blank 16-by-16 image in this stub.
 */
public class StarBeanNode extends AbstractNode {

    private static final Image BLANK = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    private static final Map<Class<?>, Optional<Constructor<?>>> NODE_CLASSES = new ConcurrentHashMap<>();

    private final Object _bean;
    private final Object _childSource;
    private final BeanChildren _children;
    private final Set<String> _writeDenied = new HashSet<>();
    private final Set<String> _sheetNames = ConcurrentHashMap.newKeySet();
    private final Set<ClientServerObject> _watched = ConcurrentHashMap.newKeySet();

    public StarBeanNode(Object bean) throws IntrospectionException {
        this(bean, bean);
    }

    /** A node for the bean whose children are those of childSource. */
    public StarBeanNode(Object bean, Object childSource) throws IntrospectionException {
        this(bean, childSource, new InstanceContent());
    }

    /** The node's lookup holds the node and its object. */
    private StarBeanNode(Object bean, Object childSource, InstanceContent lookup) {
        super(Children.LEAF, new AbstractLookup(lookup));
        lookup.add(this);
        lookup.add(bean);
        _bean = bean;
        _childSource = childSource;
        _children = new BeanChildren();
        if (childSource instanceof ClientServerObjectManager || !childrenOf(childSource).isEmpty()) {
            setChildren(_children);
        }
        PropertyChangeListener l = evt -> {
            if ("PresentationName".equals(evt.getPropertyName())) {
                fireDisplayNameChange(null, getDisplayName());
            }
            if (_sheetNames.contains(evt.getPropertyName())) {
                firePropertyChange(evt.getPropertyName(), null, null);
            }
        };
        if (bean instanceof ClientServerObject) {
            ((ClientServerObject) bean).addPropertyChangeListener(l);
        }
        if (childSource instanceof ClientServerObject) {
            ((ClientServerObject) childSource).addPropertyChangeListener(evt -> updateChildrenNodes());
        }
    }

    // ----- the node for an object, found by name -----

    /** p.X is shown by p.ui.XNode, else by the node of X's superclass; fallbacks by kind. */
    public static StarBeanNode createNode(Object bean) {
        Optional<Constructor<?>> c = NODE_CLASSES.computeIfAbsent(bean.getClass(), StarBeanNode::nodeConstructor);
        try {
            if (c.isPresent()) {
                try {
                    return (StarBeanNode) c.get().newInstance(bean);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    System.err.println(c.get().getDeclaringClass().getName() + " failed for " + bean + ": " + cause);
                }
            }
            return fallbackNode(bean);
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Optional<Constructor<?>> nodeConstructor(Class<?> type) {
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            String name = k.getPackageName() + ".ui." + k.getSimpleName() + "Node";
            try {
                Class<?> nodeClass = Class.forName(name, false, k.getClassLoader());
                if (StarBeanNode.class.isAssignableFrom(nodeClass)) {
                    for (Constructor<?> c : nodeClass.getConstructors()) {
                        if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isAssignableFrom(type)) {
                            return Optional.of(c);
                        }
                    }
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // no node class of that name
            }
        }
        return Optional.empty();
    }

    private static StarBeanNode fallbackNode(Object bean) throws IntrospectionException {
        if (bean instanceof ClientServerObjectManager) {
            return new ClientServerObjectManagerNode((ClientServerObjectManager<?>) bean);
        } else if (bean instanceof NamedObject) {
            return new NamedObjectNode((NamedObject) bean);
        } else if (bean instanceof ClientServerObject) {
            return new ClientServerObjectNode((ClientServerObject) bean);
        }
        return new StarBeanNode(bean);
    }

    /** The node of the bean in the tree below root, or null. */
    public static StarBeanNode getNode(StarBeanNode root, Object bean) {
        if (root.getObject() == bean) {
            return root;
        }
        List<Object> ancestors = new ArrayList<>();
        for (Object o = bean; o instanceof ClientServerObject; o = ((ClientServerObject) o).getParent()) {
            ancestors.add(o);
        }
        return find(root, bean, ancestors);
    }

    private static StarBeanNode find(StarBeanNode node, Object bean, List<Object> ancestors) {
        StarBeanNode n = bean instanceof ClientServerObject ? node.getChildNodeSpecific((ClientServerObject) bean) : null;
        if (n != null) {
            return n;
        }
        for (Node child : node.getChildrenNodes().getNodes(true)) {
            if (child instanceof StarBeanNode && ((StarBeanNode) child).getObject() == bean) {
                return (StarBeanNode) child;
            }
        }
        // Goes down through the bean's ancestors and through folders that are no server objects.
        for (Node child : node.getChildrenNodes().getNodes(true)) {
            Object o = child instanceof StarBeanNode ? ((StarBeanNode) child).getObject() : null;
            if (o != null && (ancestors.contains(o) || !(o instanceof ClientServerObject))) {
                n = find((StarBeanNode) child, bean, ancestors);
                if (n != null) {
                    return n;
                }
            }
        }
        return null;
    }

    // ----- the object -----

    public Object getBean() {
        return _bean;
    }

    public Object getObject() {
        return _bean;
    }

    public Simulation getSimulation() {
        if (_bean instanceof Simulation) {
            return (Simulation) _bean;
        } else if (_bean instanceof SimulationObject) {
            return ((SimulationObject) _bean).getSimulation();
        } else if (_bean instanceof Geometry) {
            return ((Geometry) _bean).getSimulation();
        }
        for (Object o = _bean; o instanceof ClientServerObject; o = ((ClientServerObject) o).getParent()) {
            if (o instanceof Simulation) {
                return (Simulation) o;
            }
        }
        Node parent = getParentNode();
        return parent instanceof StarBeanNode ? ((StarBeanNode) parent).getSimulation() : null;
    }

    /** The nearest ancestor node of that type, or null. */
    public <T> T getParentNodeAs(Class<T> type) {
        for (Node n = getParentNode(); n != null; n = n.getParentNode()) {
            if (type.isInstance(n)) {
                return type.cast(n);
            }
        }
        return null;
    }

    /** Selects the node of the bean below this one in the window. */
    public void selectNodeFor(Object bean) {
        StarBeanNode node = getNode(this, bean);
        Simulation sim = getSimulation();
        SimulationProcessNode spn = sim == null ? null : SimulationProcessNodeManager.getSingleton().getSimulationNode(sim);
        if (node != null && spn != null) {
            // From an operation's thread the selection (and the menus that follow it) changes on the event thread, before this returns.
            org.openide.util.Mutex.EVENT.writeAccess((org.openide.util.Mutex.Action<Void>) () -> {
                spn.getSimulationProcessObject().setSelectedNodes(new Node[] {node});
                return null;
            });
        }
    }

    /** The tree of this node's simulation, or null when it is not open. */
    public SimulationView getSimulationView() {
        Simulation sim = getSimulation();
        SimulationProcessNode spn = sim == null ? null : SimulationProcessNodeManager.getSingleton().getSimulationNode(sim);
        return spn == null ? null : spn.getSimulationView();
    }

    public SimulationView getRootObjectView() {
        return getSimulationView();
    }

    /** The context that actions started from this node work on: the node and its object. */
    public Lookup getContext() {
        return getLookup();
    }

    /** Shown expanded when the window opens. */
    public boolean autoExpand() {
        return false;
    }

    @Override
    public String getName() {
        return getDisplayName();
    }

    /**
     * The object's presentation name; the @StarBean display of an unnamed object, of a client-side bean
     * or of one that fills a slot of its parent (named after the slot, not by its user: its parent is no manager).
     */
    @Override
    public String getDisplayName() {
        String name = _bean instanceof ClientServerObject ? ((ClientServerObject) _bean).getPresentationName()
                : String.valueOf(_bean);
        StarBean sb = _bean.getClass().getAnnotation(StarBean.class);
        boolean userNamed = _bean instanceof ClientServerObject
                && ((ClientServerObject) _bean).getParent() instanceof ClientServerObjectManager;
        if ((!userNamed || name == null || name.isEmpty()) && sb != null && !sb.display().isEmpty()) {
            return sb.display();
        }
        return name == null || name.isEmpty() || name.equals(_bean.getClass().getName())
                ? _bean.getClass().getSimpleName() : name;
    }

    // ----- children -----

    public BeanChildren getChildrenNodes() {
        return _children;
    }

    /** The node of a child object of this node's object (subclasses look further down). */
    public StarBeanNode getChildNodeSpecific(ClientServerObject cso) {
        return getChildrenNodes().getNode(cso);
    }

    public void updateChildrenNodes() {
        if (isLeaf() && !childrenOf(_childSource).isEmpty()) {
            setChildren(_children);
        }
        _children.refreshKeys();
    }

    /** Makes the node of a child object. */
    protected Node createChildNode(Object bean) {
        return createNode(bean);
    }

    private static Collection<?> childrenOf(Object source) {
        if (source instanceof ClientServerObject) {
            return ((ClientServerObject) source).getChildren();
        } else if (source instanceof Geometry) {
            return ((Geometry) source).getChildren();
        } else if (source instanceof GOProxy) {
            return ((GOProxy) source).getChildren();
        } else if (source instanceof GOProxyFolder) {
            return ((GOProxyFolder) source).getChildren();
        } else if (source instanceof SimulationFolder) {
            return ((SimulationFolder) source).getChildren();
        }
        return List.of();
    }

    /** The child nodes, one per object of the source's getChildren(). */
    public class BeanChildren extends Children.Keys<Object> {

        @Override
        protected void addNotify() {
            refreshKeys();
        }

        @Override
        protected void removeNotify() {
            setKeys(List.of());
        }

        void refreshKeys() {
            setKeys(new ArrayList<>(childrenOf(_childSource)));
        }

        @Override
        protected Node[] createNodes(Object key) {
            return new Node[] {createChildNode(key)};
        }

        /** The child node of the bean, or null. */
        public StarBeanNode getNode(Object bean) {
            for (Node n : getNodes(true)) {
                if (n instanceof StarBeanNode && ((StarBeanNode) n).getObject() == bean) {
                    return (StarBeanNode) n;
                }
            }
            return null;
        }
    }

    // ----- icons -----

    protected Image getUndecoratedIcon(int type) {
        return BLANK;
    }

    protected Image applyIconDecoration(Image image) {
        return image;
    }

    @Override
    public Image getIcon(int type) {
        Image icon;
        try {
            icon = applyIconDecoration(getUndecoratedIcon(type));
        } catch (RuntimeException e) {
            icon = null;
        }
        return icon == null ? BLANK : icon;
    }

    @Override
    public Image getOpenedIcon(int type) {
        return getIcon(type);
    }

    // ----- actions -----

    /** The host's own entries for this object's class (see HostWindow.HOOKS). */
    @Override
    protected SystemAction[] createActions() {
        return HostWindow.hookedActions(_bean.getClass().getName()).toArray(new SystemAction[0]);
    }

    /** The entries every object's menu offers: the host's own for its class, then Edit. */
    protected SystemAction[] defaultActions() {
        List<SystemAction> acts = new ArrayList<>(HostWindow.hookedActions(_bean.getClass().getName()));
        acts.add(getEditAction());
        return acts.toArray(new SystemAction[0]);
    }

    /** Edit: the property sheet of the selected nodes in a dialog. */
    protected SystemAction getEditAction() {
        return SystemAction.get(SimulationCustomizeAction.class);
    }

    // ----- properties -----

    public void setPropertyWriteAllowed(String name, boolean allowed) {
        if (allowed) {
            _writeDenied.remove(name);
        } else {
            _writeDenied.add(name);
        }
    }

    /** The sheet's property of that name, or null. */
    public Node.Property<?> getProperty(String name) {
        for (Node.PropertySet set : getPropertySets()) {
            for (Node.Property<?> p : set.getProperties()) {
                if (p.getName().equals(name)) {
                    return p;
                }
            }
        }
        return null;
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = Sheet.createDefault();
        Sheet.Set set = sheet.get(Sheet.PROPERTIES);
        try {
            BeanInfo info = StarIntrospector.getBeanInfo(_bean.getClass());
            for (PropertyDescriptor d : info.getPropertyDescriptors()) {
                set.put(new BeanProperty(d));
                _sheetNames.add(d.getName());
            }
        } catch (IntrospectionException e) {
            System.err.println("no properties for " + _bean.getClass().getName() + ": " + e);
        }
        return sheet;
    }

    /** Rows may show objects under the bean (a corner, an output-part group): a change of one refreshes the rows. */
    private void watch(ClientServerObject o) {
        for (ClientServerObject c : o.getNamedChildren()) {
            if (_watched.add(c)) {
                c.addPropertyChangeListener(evt -> _sheetNames.forEach(n -> firePropertyChange(n, null, null)));
            }
        }
    }

    /** A property of the bean read and written through its annotated getter and setter; hidden ones leave the sheet. */
    private class BeanProperty extends ReflectiveProperty<Object> {

        private final PropertyDescriptor _d;
        private PropertyEditor _editor;

        @SuppressWarnings("unchecked")
        BeanProperty(PropertyDescriptor d) {
            super((Class<Object>) d.getPropertyType());
            _d = d;
            setName(d.getName());
            setDisplayName(d.getDisplayName());
            setShortDescription(d.getShortDescription());
            setExpert(d.isExpert());
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public Object getValue() throws IllegalAccessException, InvocationTargetException {
            Object value = _d.getReadMethod().invoke(_bean);
            if (_bean instanceof ClientServerObject) {
                watch((ClientServerObject) _bean);
            }
            return value;
        }

        @Override
        public boolean canWrite() {
            return _d.getWriteMethod() != null && !_writeDenied.contains(getName());
        }

        @Override
        public void setValue(Object value) throws IllegalAccessException, InvocationTargetException {
            if (!canWrite()) {
                throw new IllegalAccessException(getName() + " is read-only");
            }
            _d.getWriteMethod().invoke(_bean, value);
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            if (_editor == null && _d.getPropertyEditorClass() != null) {
                try {
                    Constructor<?> c = _d.getPropertyEditorClass().getDeclaredConstructor();
                    c.setAccessible(true);
                    _editor = (PropertyEditor) c.newInstance();
                } catch (ReflectiveOperationException | RuntimeException e) {
                    System.err.println("editor " + _d.getPropertyEditorClass().getName() + ": " + e);
                }
            }
            return _editor != null ? _editor : super.getPropertyEditor();
        }
    }
}
