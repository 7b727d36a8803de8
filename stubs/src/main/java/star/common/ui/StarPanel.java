// Stand-in for the host program's StarPanel: a plain Swing panel.
package star.common.ui;

import javax.swing.JPanel;

public class StarPanel extends JPanel {
}
