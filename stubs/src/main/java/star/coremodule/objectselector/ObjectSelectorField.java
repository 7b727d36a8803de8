// Stand-in for the host program's ObjectSelectorField: a field showing the selected objects, with a button to pick them.
package star.coremodule.objectselector;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

import star.base.neo.ClientServerObject;
import star.base.neo.CsoKeyProvider;

public class ObjectSelectorField extends JPanel {

    private final JTextField _text = new JTextField(15);
    private final JButton _button = new JButton("...");
    private final EventListenerList _listeners = new EventListenerList();
    private SelectorDescriptor _descriptor;
    private List<CsoKeyProvider> _selected = new ArrayList<>();

    public ObjectSelectorField() {
        this(null);
    }

    public ObjectSelectorField(SelectorDescriptor descriptor) {
        super(new BorderLayout());
        _text.setEditable(false);
        add(_text, BorderLayout.CENTER);
        add(_button, BorderLayout.EAST);
        _button.addActionListener(e -> choose());
        setModelDescriptor(descriptor);
    }

    /** Opens a selector over the descriptor's candidates; OK takes its selection. */
    private void choose() {
        if (_descriptor == null) {
            return;
        }
        ObjectSelector selector = new ObjectSelector(_descriptor);
        if (JOptionPane.showConfirmDialog(this, selector, "", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            setSelected(selector.getSelected());
        } else {
            setSelected(_selected);
        }
    }

    public void setModelDescriptor(SelectorDescriptor descriptor) {
        _descriptor = descriptor;
        List<CsoKeyProvider> selected = new ArrayList<>();
        if (descriptor != null) {
            List<ClientServerObject> candidates = descriptor.isSelectionValidationRequired()
                    ? descriptor.getCandidates() : null;
            for (CsoKeyProvider p : descriptor.getSelected()) {
                if (candidates == null || candidates.contains(SelectorUtils.createObject(descriptor.getSimulation(), p))) {
                    selected.add(p);
                }
            }
        }
        setSelected(selected);
    }

    public ModelDescriptor getModelDescriptor() {
        return _descriptor;
    }

    /** Replaces the selection (null clears it) and tells the listeners. */
    public void setSelected(Collection<? extends CsoKeyProvider> selected) {
        _selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        if (_descriptor != null) {
            _descriptor.setSelected(_selected);
        }
        _text.setText(SelectorUtils.createObjects(null, _selected).stream().map(String::valueOf)
                .collect(Collectors.joining(", ")));
        SelectionEvent e = new SelectionEvent(this);
        for (SelectionListener l : _listeners.getListeners(SelectionListener.class)) {
            l.selectionChanged(e);
        }
    }

    public List<CsoKeyProvider> getSelected() {
        return new ArrayList<>(_selected);
    }

    public boolean hasSelection() {
        return !_selected.isEmpty();
    }

    /** A compact field has a narrow button. */
    public void setCompact(boolean compact) {
        _button.setMargin(compact ? new Insets(0, 2, 0, 2) : null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _text.setEnabled(enabled);
        _button.setEnabled(enabled);
    }

    public void addSelectionListener(SelectionListener l) {
        _listeners.add(SelectionListener.class, l);
    }
}
