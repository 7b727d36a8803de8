// Stand-in for the host program's AuxiliaryKeyHandler: extra key handling in a scene.
package star.vis;

import java.awt.event.KeyEvent;

public class AuxiliaryKeyHandler {

    /** True when the key press is handled. */
    public boolean handleKeyPress(KeyEvent e) {
        return false;
    }
}
