// Stand-in for the host program's NeoIntegerField: a text field holding an int.
package star.base.neo;

import javax.swing.JFormattedTextField;

public class NeoIntegerField extends JFormattedTextField {

    public NeoIntegerField(int value) {
        super(Integer.valueOf(value));
        setColumns(6);
    }
}
