package star.meshing;

import java.awt.Dialog;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/** Answers each question the way a user does who closes its window without a choice. */
public class ClosingDialogDisplayer extends DialogDisplayer {

    @Override
    public Object notify(NotifyDescriptor descriptor) {
        return NotifyDescriptor.CLOSED_OPTION;
    }

    @Override
    public Dialog createDialog(DialogDescriptor descriptor) {
        throw new UnsupportedOperationException("no dialog in a headless test");
    }
}
