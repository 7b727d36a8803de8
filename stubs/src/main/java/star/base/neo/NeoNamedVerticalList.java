// Stand-in for the host program's NeoNamedVerticalList: a titled list of objects shown by name, optionally sorted.
package star.base.neo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings({"rawtypes", "unchecked"})
public class NeoNamedVerticalList extends JPanel {

    private final DefaultListModel<Object> _model = new DefaultListModel<>();
    private final JList<Object> _list = new JList<>(_model);
    private final JLabel _label = new JLabel();
    private final boolean _sort;

    /** A list titled name (mnemonic 0 for none), sorted by name when sort is set, of the given preferred size. */
    public NeoNamedVerticalList(String name, int mnemonic, boolean sort, int width, int height) {
        super(new BorderLayout());
        _sort = sort;
        _list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                    boolean focus) {
                Object shown = value instanceof ClientServerObject ? ((ClientServerObject) value).getPresentationName()
                        : value;
                return super.getListCellRendererComponent(list, shown, index, selected, focus);
            }
        });
        _label.setText(name);
        _label.setDisplayedMnemonic(mnemonic);
        _label.setLabelFor(_list);
        JScrollPane scroll = new JScrollPane(_list);
        scroll.setPreferredSize(new Dimension(width, height));
        add(_label, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
    }

    protected void setTitle(String name, int mnemonic) {
        _label.setText(name);
        _label.setDisplayedMnemonic(mnemonic);
    }

    public JList getList() {
        return _list;
    }

    public void setSingleSelection(boolean single) {
        _list.setSelectionMode(single ? ListSelectionModel.SINGLE_SELECTION
                : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public void addItem(Object item) {
        _model.addElement(item);
        update();
    }

    public void addItems(Collection items) {
        for (Object item : items) {
            _model.addElement(item);
        }
        update();
    }

    public void removeItem(Object item) {
        _model.removeElement(item);
    }

    public void removeItems(Collection items) {
        for (Object item : new ArrayList<Object>(items)) {
            _model.removeElement(item);
        }
    }

    public void replaceItemsWith(Collection items) {
        _model.clear();
        addItems(items);
    }

    public void clear() {
        _model.clear();
    }

    public boolean isEmpty() {
        return _model.isEmpty();
    }

    public Vector getAllItems() {
        return new Vector<>(Collections.list(_model.elements()));
    }

    /** The first selected item, or null. */
    public Object getSelected() {
        return _list.getSelectedValue();
    }

    public Vector getMultipleSelected() {
        return new Vector<>(_list.getSelectedValuesList());
    }

    public Object[] getSelectedValues() {
        return _list.getSelectedValuesList().toArray();
    }

    public void setSelected(Object item) {
        _list.setSelectedValue(item, true);
    }

    public void setSelected(Object[] items) {
        List<Integer> rows = new ArrayList<>();
        for (Object item : items) {
            int i = _model.indexOf(item);
            if (i >= 0) {
                rows.add(i);
            }
        }
        _list.setSelectedIndices(rows.stream().mapToInt(Integer::intValue).toArray());
    }

    public void clearSelection() {
        _list.clearSelection();
    }

    /** Puts the items back in name order (when sorted), keeping the selection. */
    public void update() {
        if (!_sort || _model.size() < 2) {
            return;
        }
        List<Object> selected = _list.getSelectedValuesList();
        List<Object> items = Collections.list(_model.elements());
        items.sort(new NumericNameComparator());
        _model.clear();
        items.forEach(_model::addElement);
        setSelected(selected.toArray());
    }

    /** Shows the items' current names. */
    public void refresh() {
        update();
        _list.repaint();
    }

    public void addObserver(ListDataListener l) {
        _model.addListDataListener(l);
    }

    public void removeObserver(ListDataListener l) {
        _model.removeListDataListener(l);
    }

    public void addObserver(MouseAdapter l) {
        _list.addMouseListener(l);
    }

    public void removeObserver(MouseAdapter l) {
        _list.removeMouseListener(l);
    }

    public void addSelectionListener(ListSelectionListener l) {
        _list.addListSelectionListener(l);
    }

    public void removeSelectionListener(ListSelectionListener l) {
        _list.removeListSelectionListener(l);
    }
}
