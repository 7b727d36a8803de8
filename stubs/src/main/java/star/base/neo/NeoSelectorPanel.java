// Stand-in for the host program's NeoSelectorPanel: a panel holding a selector list.
package star.base.neo;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class NeoSelectorPanel extends JPanel {

    public NeoSelectorPanel() {
        super(new BorderLayout());
    }
}
