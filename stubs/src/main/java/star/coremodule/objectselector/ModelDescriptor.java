// Stand-in for the host program's ModelDescriptor: what an object selector offers (filter, context) and has selected.
package star.coremodule.objectselector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.CsoKeyProvider;
import star.common.FilterModel;
import star.common.Simulation;

public class ModelDescriptor {

    public enum SelectionType {
        Single, SingleRequired, Multiple
    }

    private final Simulation _sim;
    private final FilterModel _filterModel;
    private final List<Object> _context;
    private final SelectionType _selectionType;
    private List<CsoKeyProvider> _selected;
    private boolean _validationRequired;

    protected ModelDescriptor(Simulation sim, FilterModel filterModel, Collection<?> context,
            SelectionType selectionType, Collection<? extends CsoKeyProvider> selected) {
        _sim = sim;
        _filterModel = filterModel;
        _context = new ArrayList<>(context);
        _selectionType = selectionType;
        setSelected(selected);
    }

    public Simulation getSimulation() {
        return _sim;
    }

    public FilterModel getFilterModel() {
        return _filterModel;
    }

    /** The context objects, given as objects or keys. */
    public List<ClientServerObject> getContextObjects() {
        List<ClientServerObject> objects = new ArrayList<>();
        for (Object c : _context) {
            ClientServerObject o = SelectorUtils.createObject(_sim, c);
            if (o != null) {
                objects.add(o);
            }
        }
        return objects;
    }

    public SelectionType getSelectionType() {
        return _selectionType;
    }

    public List<CsoKeyProvider> getSelected() {
        return new ArrayList<>(_selected);
    }

    public void setSelected(Collection<? extends CsoKeyProvider> selected) {
        _selected = new ArrayList<>();
        if (selected != null) {
            for (CsoKeyProvider p : selected) {
                if (p != null) {
                    _selected.add(p);
                }
            }
        }
    }

    /** Whether a selection that the filter does not offer is dropped. */
    public boolean isSelectionValidationRequired() {
        return _validationRequired;
    }

    public void setSelectionValidationRequired(boolean required) {
        _validationRequired = required;
    }

    /** Whether the object is one this descriptor offers. */
    public boolean accepts(Object o) {
        return FilterModelSupport.accepts(_filterModel, o);
    }

    /** The objects offered, in tree order. */
    public List<ClientServerObject> getCandidates() {
        return FilterModelSupport.candidates(this);
    }
}
