// Stand-in for the host program's SelectorDescriptor: the ModelDescriptor of an object selector, made by its Builder.
package star.coremodule.objectselector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import star.base.neo.CsoKeyProvider;
import star.common.FilterModel;
import star.common.RootObject;
import star.common.Simulation;

public class SelectorDescriptor extends ModelDescriptor {

    protected SelectorDescriptor(Simulation sim, FilterModel filterModel, Collection<?> context,
            SelectionType selectionType, Collection<? extends CsoKeyProvider> selected) {
        super(sim, filterModel, context, selectionType, selected);
    }

    public static class Builder {

        private final Simulation _sim;
        private final FilterModel _filterModel;
        private List<Object> _context = new ArrayList<>();
        private SelectionType _selectionType = SelectionType.Multiple;
        private List<CsoKeyProvider> _selected = new ArrayList<>();
        private boolean _validationRequired;

        /** Offers objects of the root's simulation (the root is the simulation itself, or lies below it). */
        public Builder(RootObject root, FilterModel filterModel) {
            _sim = root == null ? null : root.getSimulation();
            _filterModel = filterModel;
        }

        /** Starts from a copy of the descriptor. */
        public Builder(ModelDescriptor d) {
            this(d.getSimulation(), d.getFilterModel());
            _context = new ArrayList<>(d.getContextObjects());
            _selectionType = d.getSelectionType();
            _selected = d.getSelected();
            _validationRequired = d.isSelectionValidationRequired();
        }

        /** The objects (or keys) under which the offered objects are looked for. */
        public Builder context(Object... context) {
            _context = context == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(context));
            return this;
        }

        public Builder selected(Collection<? extends CsoKeyProvider> selected) {
            _selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
            return this;
        }

        /** One selected object; null selects nothing. */
        public Builder selected(CsoKeyProvider selected) {
            _selected = new ArrayList<>();
            if (selected != null) {
                _selected.add(selected);
            }
            return this;
        }

        public Builder selectionType(SelectionType type) {
            _selectionType = type;
            return this;
        }

        public Builder multiSelect(boolean multi) {
            return selectionType(multi ? SelectionType.Multiple : SelectionType.Single);
        }

        public SelectorDescriptor build() {
            SelectorDescriptor d = new SelectorDescriptor(_sim, _filterModel, _context, _selectionType, _selected);
            d.setSelectionValidationRequired(_validationRequired);
            return d;
        }
    }
}
