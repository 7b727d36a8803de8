// Stand-in for the host program's DualCustomEditor: a property sheet cell with an inplace editor and a small custom-editor button.
package star.coremodule.beaninfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.openide.explorer.propertysheet.InplaceEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.explorer.propertysheet.PropertyModel;

public class DualCustomEditor extends JPanel implements InplaceEditor {

    protected final JButton button = new JButton();
    private final InplaceEditor _inplace;

    public DualCustomEditor(InplaceEditor inplace) {
        super(new BorderLayout());
        _inplace = inplace;
        add(inplace.getComponent(), BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    protected String getButtonToolTip() {
        return null;
    }

    protected URL getIconLocation() {
        return null;
    }

    protected String getValueAsText() {
        return String.valueOf(_inplace.getValue());
    }

    /** Whether the point (in the coordinates of the cell rectangle's parent) is on the button. */
    public boolean isOnCustomButton(Point p, Rectangle cell) {
        return contains(button, p, cell);
    }

    public boolean isOnInplaceEditor(Point p, Rectangle cell) {
        return contains(_inplace.getComponent(), p, cell);
    }

    private boolean contains(Component c, Point p, Rectangle cell) {
        if (p == null || cell == null) {
            return false;
        }
        setBounds(0, 0, cell.width, cell.height);
        doLayout();
        return c.getBounds().contains(p.x - cell.x, p.y - cell.y);
    }

    @Override
    public void connect(PropertyEditor pe, PropertyEnv env) {
        _inplace.connect(pe, env);
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void clear() {
        _inplace.clear();
    }

    @Override
    public Object getValue() {
        return _inplace.getValue();
    }

    @Override
    public void setValue(Object o) {
        _inplace.setValue(o);
    }

    @Override
    public boolean supportsTextEntry() {
        return _inplace.supportsTextEntry();
    }

    /** Re-reads the value and refreshes the button's icon and tool tips. */
    @Override
    public void reset() {
        _inplace.reset();
        URL icon = getIconLocation();
        button.setIcon(icon == null ? null : new ImageIcon(icon));
        button.setText(icon == null ? "..." : null);
        button.setToolTipText(getButtonToolTip());
        setToolTipText(getValueAsText());
    }

    @Override
    public KeyStroke[] getKeyStrokes() {
        return _inplace.getKeyStrokes();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return _inplace.getPropertyEditor();
    }

    @Override
    public PropertyModel getPropertyModel() {
        return _inplace.getPropertyModel();
    }

    @Override
    public void setPropertyModel(PropertyModel pm) {
        _inplace.setPropertyModel(pm);
    }

    @Override
    public boolean isKnownComponent(Component c) {
        return c == this || c == button || _inplace.isKnownComponent(c);
    }

    @Override
    public void addActionListener(ActionListener al) {
        _inplace.addActionListener(al);
    }

    @Override
    public void removeActionListener(ActionListener al) {
        _inplace.removeActionListener(al);
    }
}
