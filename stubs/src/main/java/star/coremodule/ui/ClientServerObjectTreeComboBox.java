// Stand-in for the host program's ClientServerObjectTreeComboBox: a combo box of objects, after any extra options.
package star.coremodule.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;

public class ClientServerObjectTreeComboBox extends JComboBox<Object> {

    /** A non-object entry listed before the objects (such as "none"). */
    public static class ExtraOption {

        private final String _label;

        public ExtraOption(String label) {
            _label = label;
        }

        @Override
        public String toString() {
            return _label;
        }
    }

    private final ExtraOption[] _extraOptions;
    private final List<Object> _objects = new ArrayList<>();

    public ClientServerObjectTreeComboBox(Collection<?> objects, ExtraOption[] extraOptions) {
        _extraOptions = extraOptions.clone();
        setObjects(objects);
    }

    /** Lists the extra options, then the objects. */
    protected void setObjects(Collection<?> objects) {
        _objects.clear();
        _objects.addAll(objects);
        removeAllItems();
        for (ExtraOption o : _extraOptions) {
            addItem(o);
        }
        for (Object o : _objects) {
            addItem(o);
        }
    }

    /** The index of the selected object among the objects (not counting the extra options), or -1. */
    public int getIndex() {
        return _objects.indexOf(getSelectedItem());
    }

    public void setIndex(int i) {
        setSelectedItem(_objects.get(i));
    }

    public int getIndexCount() {
        return _objects.size();
    }

    protected Object getObjectAtIndex(int i) {
        return _objects.get(i);
    }
}
