// Stand-in for the host program's NeoPathVectorArg: a journal argument.
package star.base.neo;

import java.util.Collection;

public class NeoPathVectorArg implements NeoJournableArgument {

    private final String _text;

    public NeoPathVectorArg(Collection<String> value) {
        _text = NeoJournal.list(value, s -> "resolvePath(" + NeoJournal.quote(s) + ")");
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
