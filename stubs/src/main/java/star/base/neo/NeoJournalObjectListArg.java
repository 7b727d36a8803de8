// Stand-in for the host program's NeoJournalObjectListArg: a journal argument listing objects of one type.
package star.base.neo;

import java.util.Collection;

public class NeoJournalObjectListArg implements NeoJournableArgument {

    private final String _text;

    public NeoJournalObjectListArg(Class<?> type, Collection<? extends ClientServerObject> value) {
        _text = "new ArrayList<>(Arrays.<" + type.getSimpleName() + ">asList("
                + NeoJournal.join(value, ClientServerObject::asJournalSymbol) + "))";
    }

    public NeoJournalObjectListArg(Class<?> type, ClientServerObject[] value) {
        this(type, java.util.Arrays.asList(value));
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
