// Stand-in for the host program's IntVector: a growable list of ints.
package star.base.neo;

import java.util.Vector;

public class IntVector extends Vector<Integer> {

    public IntVector() {
    }

    public int getComponent(int i) {
        return get(i);
    }
}
