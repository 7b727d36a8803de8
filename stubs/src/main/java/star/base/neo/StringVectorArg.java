// Stand-in for the host program's StringVectorArg: a journal argument.
package star.base.neo;

import java.util.Collection;

public class StringVectorArg implements NeoJournableArgument {

    private final String _text;

    public StringVectorArg(Collection<String> value) {
        _text = NeoJournal.list(value, NeoJournal::quote);
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
