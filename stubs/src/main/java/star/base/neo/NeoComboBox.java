// Stand-in for the host program's NeoComboBox: a JComboBox that shows localizable items by their presentation name.
package star.base.neo;

import java.awt.Component;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class NeoComboBox<T> extends JComboBox<T> {

    public NeoComboBox() {
        init();
    }

    public NeoComboBox(T[] items) {
        super(items);
        init();
    }

    public NeoComboBox(Collection<? extends T> items) {
        super(new Vector<>(items));
        init();
    }

    /** Replaces the items with the given ones. */
    public void setItems(Collection<? extends T> items) {
        removeAllItems();
        for (T item : items) {
            addItem(item);
        }
    }

    private void init() {
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean selected, boolean focus) {
                Object shown = value instanceof Localizable ? ((Localizable) value).getPresentationName() : value;
                return super.getListCellRendererComponent(list, shown, index, selected, focus);
            }
        });
    }
}
