// Stand-in for the host program's DynamicQuerySelectorInput: a sheet value picking the objects of a group.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.coremodule.objectselector.ModelDescriptor;

public class DynamicQuerySelectorInput {

    private final ManagerWithFilterModel<?> _manager;
    private final ModelDescriptor.SelectionType _selectionType;
    private final List<ClientServerObject> _selected;

    public DynamicQuerySelectorInput(ManagerWithFilterModel<?> manager) {
        this(manager, ModelDescriptor.SelectionType.Multiple, manager.getObjects());
    }

    public DynamicQuerySelectorInput(ManagerWithFilterModel<?> manager, ModelDescriptor.SelectionType type,
            Collection<? extends ClientServerObject> selected) {
        _manager = manager;
        _selectionType = type;
        _selected = new ArrayList<>(selected);
    }

    public static Builder builder(ManagerWithFilterModel<?> manager, ModelDescriptor.SelectionType type) {
        return new Builder(manager, type);
    }

    public ManagerWithFilterModel<?> getManager() {
        return _manager;
    }

    public ModelDescriptor.SelectionType getSelectionType() {
        return _selectionType;
    }

    public List<ClientServerObject> getSelected() {
        return new ArrayList<>(_selected);
    }

    /** Makes the group hold the selected objects. */
    public void applyTo(ManagerWithFilterModel<?> group) {
        group.setObjects(_selected);
    }

    @Override
    public String toString() {
        return _selected.toString();
    }

    public static class Builder {

        private final ManagerWithFilterModel<?> _manager;
        private final ModelDescriptor.SelectionType _type;

        Builder(ManagerWithFilterModel<?> manager, ModelDescriptor.SelectionType type) {
            _manager = manager;
            _type = type;
        }

        public DynamicQuerySelectorInput build() {
            return new DynamicQuerySelectorInput(_manager, _type, _manager.getObjects());
        }
    }
}
