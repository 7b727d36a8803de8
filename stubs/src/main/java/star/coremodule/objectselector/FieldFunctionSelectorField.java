// Stand-in for the host program's FieldFunctionSelectorField: an object selector field for field functions.
package star.coremodule.objectselector;

import java.util.List;

import star.common.FieldFunction;

public class FieldFunctionSelectorField extends ObjectSelectorField {

    public FieldFunctionSelectorField(FieldFunctionSelectorDescriptor descriptor) {
        super(descriptor);
    }

    /** The first selected field function, or null. */
    public FieldFunction getSelectedFieldFunction() {
        List<FieldFunction> selected = SelectorUtils.createObjects(null, getSelected());
        return selected.isEmpty() ? null : selected.get(0);
    }
}
