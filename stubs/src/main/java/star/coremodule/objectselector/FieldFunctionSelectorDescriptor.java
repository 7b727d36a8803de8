// Stand-in for the host program's FieldFunctionSelectorDescriptor: a selector descriptor offering field functions.
package star.coremodule.objectselector;

import java.util.ArrayList;

import star.common.FieldFunction;
import star.common.FieldFunctionTypeOption;
import star.common.Simulation;

public class FieldFunctionSelectorDescriptor extends SelectorDescriptor {

    private FieldFunctionSelectorDescriptor(Simulation sim, SelectionType type) {
        super(sim, null, new ArrayList<>(), type, null);
    }

    @Override
    public boolean accepts(Object o) {
        return o instanceof FieldFunction;
    }

    public static class Builder {

        private final Simulation _sim;
        private SelectionType _selectionType = SelectionType.Multiple;

        public Builder(Simulation sim) {
            _sim = sim;
        }

        public Builder multiSelect(boolean multi) {
            _selectionType = multi ? SelectionType.Multiple : SelectionType.Single;
            return this;
        }

        /** The stand-in's field functions carry no value type, so every field function is offered. */
        public Builder types(FieldFunctionTypeOption.Type... types) {
            return this;
        }

        public FieldFunctionSelectorDescriptor build() {
            return new FieldFunctionSelectorDescriptor(_sim, _selectionType);
        }
    }
}
