// Stand-in for the host program's ObjectSelectorInput: a property value holding a selection of objects (from a descriptor or a manager).
package star.coremodule.objectselector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import star.base.neo.CsoKeyProvider;
import star.common.ManagerWithFilterModel;

public class ObjectSelectorInput {

    private final ModelDescriptor _descriptor;
    private final ManagerWithFilterModel<?> _manager;

    public ObjectSelectorInput(ModelDescriptor descriptor) {
        _descriptor = descriptor;
        _manager = null;
    }

    /** The selection is the manager's objects. */
    public ObjectSelectorInput(ManagerWithFilterModel<?> manager) {
        _descriptor = null;
        _manager = manager;
    }

    public List<CsoKeyProvider> getSelected() {
        return _manager != null ? new ArrayList<>(_manager.getObjects()) : _descriptor.getSelected();
    }

    public <T> Collection<T> getSelectedInstances() {
        return SelectorUtils.createObjects(null, getSelected());
    }

    @Override
    public String toString() {
        return getSelectedInstances().stream().map(String::valueOf).collect(Collectors.joining(", "));
    }

    /** The group whose objects are the selection, or null for a selection from a descriptor. */
    public ManagerWithFilterModel<?> getManager() {
        return _manager;
    }
}
