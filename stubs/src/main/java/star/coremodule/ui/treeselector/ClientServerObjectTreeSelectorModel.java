// Stand-in for the host program's ClientServerObjectTreeSelectorModel: a Swing tree model over an object and its children.
package star.coremodule.ui.treeselector;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;

public class ClientServerObjectTreeSelectorModel implements TreeModel {

    private final Object _root;
    private final EventListenerList _listeners = new EventListenerList();

    public ClientServerObjectTreeSelectorModel(Object root) {
        _root = root;
    }

    /** The children shown under the object: a manager's objects, else the object's children. */
    public List<? extends Object> getChildrenImpl(Object parent) {
        if (parent instanceof ClientServerObjectManager) {
            return new ArrayList<>(((ClientServerObjectManager<?>) parent).getObjects());
        }
        return parent instanceof ClientServerObject ? new ArrayList<>(((ClientServerObject) parent).getChildren())
                : new ArrayList<>();
    }

    public Object getParentImpl(Object obj) {
        return obj instanceof ClientServerObject && obj != _root ? ((ClientServerObject) obj).getParent() : null;
    }

    public boolean handlesObject(Object obj) {
        return obj instanceof ClientServerObject;
    }

    public String getName(Object obj) {
        return obj instanceof ClientServerObject ? ((ClientServerObject) obj).getPresentationName() : String.valueOf(obj);
    }

    public boolean getAllowsChildren(Object obj) {
        return !getChildrenImpl(obj).isEmpty();
    }

    @Override
    public Object getRoot() {
        return _root;
    }

    @Override
    public Object getChild(Object parent, int index) {
        return getChildrenImpl(parent).get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return getChildrenImpl(parent).size();
    }

    @Override
    public boolean isLeaf(Object node) {
        return !getAllowsChildren(node);
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        return getChildrenImpl(parent).indexOf(child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        _listeners.add(TreeModelListener.class, l);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        _listeners.remove(TreeModelListener.class, l);
    }
}
