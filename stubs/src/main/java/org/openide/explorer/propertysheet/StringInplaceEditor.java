// Stand-in for the host's NetBeans build's StringInplaceEditor, which is public there (package-private in the
// NetBeans jar, whose InplaceEditorFactory and RendererFactory then use this one): a text field editing a property as text.
package org.openide.explorer.propertysheet;

import java.awt.Component;
import java.beans.PropertyEditor;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class StringInplaceEditor extends JTextField implements InplaceEditor {

    protected PropertyEditor editor;
    protected PropertyEnv env;
    private PropertyModel _model;

    /** Enter ends the edit as a success, the command the sheet takes the value on. */
    public StringInplaceEditor() {
        setActionCommand(COMMAND_SUCCESS);
    }

    @Override
    public void connect(PropertyEditor pe, PropertyEnv propertyEnv) {
        editor = pe;
        env = propertyEnv;
        reset();
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void clear() {
        editor = null;
        env = null;
        _model = null;
        setText("");
    }

    @Override
    public Object getValue() {
        return getText();
    }

    @Override
    public void setValue(Object o) {
        setText(o == null ? "" : o.toString());
    }

    @Override
    public boolean supportsTextEntry() {
        return true;
    }

    /** Shows the editor's value as text. */
    @Override
    public void reset() {
        String text = editor == null ? null : editor.getAsText();
        setText(text == null ? "" : text);
    }

    @Override
    public KeyStroke[] getKeyStrokes() {
        return new KeyStroke[0];
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return editor;
    }

    @Override
    public PropertyModel getPropertyModel() {
        return _model;
    }

    @Override
    public void setPropertyModel(PropertyModel model) {
        _model = model;
    }

    @Override
    public boolean isKnownComponent(Component c) {
        return c == this;
    }
}
