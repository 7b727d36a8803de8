// Stand-in for the host program's NeoFileChooser: the host's JFileChooser.
package star.base.neo;

import javax.swing.JFileChooser;

public class NeoFileChooser extends JFileChooser {
}
