// Stand-in for the host program's ObjectSelector: a list of the objects its descriptor offers, to pick from.
package star.coremodule.objectselector;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;

import star.base.neo.ClientServerObject;
import star.base.neo.CsoKeyProvider;

public class ObjectSelector extends JPanel {

    private final DefaultListModel<ClientServerObject> _items = new DefaultListModel<>();
    private final JList<ClientServerObject> _list = new JList<>(_items);
    private final EventListenerList _listeners = new EventListenerList();
    private SelectorDescriptor _descriptor;
    private boolean _loading;

    public ObjectSelector(SelectorDescriptor descriptor) {
        super(new BorderLayout());
        add(new JScrollPane(_list), BorderLayout.CENTER);
        _list.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && !_loading) {
                selectionChanged();
            }
        });
        setModelDescriptor(descriptor);
    }

    /** Lists the descriptor's candidates (and its selection, unless that must pass the filter) and selects its selection. */
    public void setModelDescriptor(SelectorDescriptor descriptor) {
        _descriptor = descriptor;
        _loading = true;
        try {
            _items.clear();
            if (descriptor == null) {
                return;
            }
            List<ClientServerObject> selected = SelectorUtils.createObjects(descriptor.getSimulation(),
                    descriptor.getSelected());
            for (ClientServerObject o : descriptor.getCandidates()) {
                _items.addElement(o);
            }
            for (ClientServerObject o : selected) {
                if (!_items.contains(o) && !descriptor.isSelectionValidationRequired()) {
                    _items.addElement(o);
                }
            }
            _list.setSelectionMode(descriptor.getSelectionType() == ModelDescriptor.SelectionType.Multiple
                    ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
            for (ClientServerObject o : selected) {
                int i = _items.indexOf(o);
                if (i >= 0) {
                    _list.addSelectionInterval(i, i);
                }
            }
            if (_list.isSelectionEmpty() && descriptor.getSelectionType() == ModelDescriptor.SelectionType.SingleRequired
                    && !_items.isEmpty()) {
                _list.setSelectedIndex(0);
            }
        } finally {
            _loading = false;
        }
        selectionChanged();
    }

    public ModelDescriptor getModelDescriptor() {
        return _descriptor;
    }

    public List<CsoKeyProvider> getSelected() {
        return new ArrayList<>(_list.getSelectedValuesList());
    }

    @SuppressWarnings("unchecked")
    public <T> Collection<T> getSelectedInstances() {
        return (Collection<T>) new ArrayList<Object>(_list.getSelectedValuesList());
    }

    public boolean hasSelection() {
        return !_list.isSelectionEmpty();
    }

    public void addSelectionListener(SelectionListener l) {
        _listeners.add(SelectionListener.class, l);
    }

    private void selectionChanged() {
        if (_descriptor != null) {
            _descriptor.setSelected(getSelected());
        }
        SelectionEvent e = new SelectionEvent(this);
        for (SelectionListener l : _listeners.getListeners(SelectionListener.class)) {
            l.selectionChanged(e);
        }
    }
}
