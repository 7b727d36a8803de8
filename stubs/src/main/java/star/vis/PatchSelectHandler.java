// Stand-in for the host program's PatchSelectHandler: picks of patches of one part surface.
package star.vis;

import java.awt.event.MouseEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import star.common.PartSurface;
import star.common.Representation;

public class PatchSelectHandler extends AuxiliarySelectHandler {

    public PatchSelectHandler(Scene scene, PartSurface surface, Representation representation) {
    }

    protected void handlePickEvent(Set<Integer> picked, boolean ignorePrevSel, boolean selectXOR) {
    }

    public void handleDoubleClick(int patch, MouseEvent e) {
    }

    /** The picked patches alone, or added to the current ones (with XOR: toggled in them). */
    protected Set<Integer> defaultHandlePickEvent(Set<Integer> current, Set<Integer> picked, boolean ignorePrevSel,
            boolean selectXOR) {
        Set<Integer> result = new LinkedHashSet<>(ignorePrevSel ? Set.of() : current);
        for (Integer p : picked) {
            if (!(selectXOR && result.remove(p))) {
                result.add(p);
            }
        }
        return result;
    }
}
