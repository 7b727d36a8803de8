// Stand-in for the host program's TransferSelector: a titled frame round a selector panel.
package star.coremodule.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.base.neo.NeoSelectorPanel;

public class TransferSelector extends JPanel {

    public TransferSelector(String title, NeoSelectorPanel selector) {
        super(new BorderLayout());
        setBorder(NeoGui.createTitledBorder(title));
        add(selector, BorderLayout.CENTER);
    }
}
