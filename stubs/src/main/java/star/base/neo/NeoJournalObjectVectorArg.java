// Stand-in for the host program's NeoJournalObjectVectorArg: a journal argument.
package star.base.neo;

import java.util.Collection;

public class NeoJournalObjectVectorArg implements NeoJournableArgument {

    private final String _text;

    public NeoJournalObjectVectorArg(Collection<? extends ClientServerObject> value) {
        _text = NeoJournal.list(value, ClientServerObject::asJournalSymbol);
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
