// Stand-in for the host program's NeoPropertyArg: a journal argument.
package star.base.neo;

public class NeoPropertyArg implements NeoJournableArgument {

    private final String _text;

    public NeoPropertyArg(NeoProperty value) {
        _text = NeoJournal.quote(String.valueOf(value));
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
