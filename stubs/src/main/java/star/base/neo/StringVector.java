// Stand-in for the host program's StringVector: a growable list of strings.
package star.base.neo;

import java.util.Collection;
import java.util.Vector;

public class StringVector extends Vector<String> {

    public StringVector() {
    }

    public StringVector(Collection<String> values) {
        super(values);
    }
}
