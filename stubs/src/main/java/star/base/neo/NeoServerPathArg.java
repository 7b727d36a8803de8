// Stand-in for the host program's NeoServerPathArg: a journal argument.
package star.base.neo;

public class NeoServerPathArg implements NeoJournableArgument {

    private final String _text;

    public NeoServerPathArg(String value) {
        _text = NeoJournal.quote(value);
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
