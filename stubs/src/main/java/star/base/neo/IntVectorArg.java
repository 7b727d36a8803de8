// Stand-in for the host program's IntVectorArg: a journal argument.
package star.base.neo;

import java.util.Collection;

public class IntVectorArg implements NeoJournableArgument {

    private final String _text;

    public IntVectorArg(Collection<Integer> value) {
        _text = "new IntVector(new int[] {" + NeoJournal.join(value, String::valueOf) + "})";
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
