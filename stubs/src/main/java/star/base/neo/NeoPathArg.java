// Stand-in for the host program's NeoPathArg: a journal argument.
package star.base.neo;

public class NeoPathArg implements NeoJournableArgument {

    private final String _text;

    public NeoPathArg(String value) {
        _text = "resolvePath(" + NeoJournal.quote(value) + ")";
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
