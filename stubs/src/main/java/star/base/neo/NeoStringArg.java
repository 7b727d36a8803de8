// Stand-in for the host program's NeoStringArg: a journal argument.
package star.base.neo;

public class NeoStringArg implements NeoJournableArgument {

    private final String _text;

    public NeoStringArg(String value) {
        _text = NeoJournal.quote(value);
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
