// Stand-in for the host program's DynamicQuerySelectorInput editor: the sheet shows the selection and picks objects of the group's kind.
package star.common;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import star.base.neo.ClientServerObject;

public class DynamicQuerySelectorInputEditor extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        return getValue() == null ? "" : getValue().toString();
    }

    @Override
    public boolean supportsCustomEditor() {
        return getValue() != null;
    }

    @Override
    public Component getCustomEditor() {
        DynamicQuerySelectorInput input = (DynamicQuerySelectorInput) getValue();
        return picker(input.getManager(), input.getSelected(), chosen ->
                setValue(new DynamicQuerySelectorInput(input.getManager(), input.getSelectionType(), chosen)));
    }

    /**
     * A list of the simulation's objects of the kind the group holds, the selected ones picked; each change of the
     * picks goes to the consumer.
     */
    public static Component picker(ManagerWithFilterModel<?> group, Collection<?> selected,
            Consumer<List<ClientServerObject>> onChange) {
        Class<?> kind = kind(group.getClass());
        Simulation sim = group.getSimulation();
        ClientServerObject[] candidates = group.getObjectRegistry().getObjects().stream()
                .filter(o -> kind.isInstance(o) && o.getSimulation() == sim)
                .sorted(Comparator.comparingInt(o -> o.getObjectKey().getId()))
                .toArray(ClientServerObject[]::new);
        JList<ClientServerObject> list = new JList<>(candidates);
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        for (int i = 0; i < candidates.length; i++) {
            if (selected.contains(candidates[i])) {
                list.addSelectionInterval(i, i);
            }
        }
        list.addListSelectionListener(e -> onChange.accept(list.getSelectedValuesList()));
        return new JScrollPane(list);
    }

    /** The type argument the group's class gives ManagerWithFilterModel. */
    private static Class<?> kind(Class<?> group) {
        for (Class<?> c = group; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ManagerWithFilterModel.class
                    && ((ParameterizedType) t).getActualTypeArguments()[0] instanceof Class) {
                return (Class<?>) ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return GeometryObject.class;
    }
}
