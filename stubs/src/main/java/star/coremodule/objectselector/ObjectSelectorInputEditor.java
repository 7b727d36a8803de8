// Stand-in for the host program's ObjectSelectorInput editor: the sheet shows the selection and picks objects of the group's kind.
package star.coremodule.objectselector;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.util.List;

import star.common.DynamicQuerySelectorInputEditor;

public class ObjectSelectorInputEditor extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        return getValue() == null ? "" : getValue().toString();
    }

    @Override
    public boolean supportsCustomEditor() {
        return getValue() != null && ((ObjectSelectorInput) getValue()).getManager() != null;
    }

    @Override
    public Component getCustomEditor() {
        ObjectSelectorInput input = (ObjectSelectorInput) getValue();
        return DynamicQuerySelectorInputEditor.picker(input.getManager(), input.getSelected(), chosen ->
                setValue(new ObjectSelectorInput(new ModelDescriptor(input.getManager().getSimulation(), null, List.of(),
                        ModelDescriptor.SelectionType.Multiple, chosen) { })));
    }
}
