// Stand-in for the host program's NeoActionListener: runs executeSpecific, reporting a NeoException it throws.
package star.base.neo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class NeoActionListener implements ActionListener {

    protected abstract void executeSpecific(ActionEvent evt);

    @Override
    public final void actionPerformed(ActionEvent evt) {
        try {
            executeSpecific(evt);
        } catch (NeoException e) {
            NeoErrorManager.getSingleton().notify(e, e.getSeverity());
        }
    }
}
