// Stand-in for the host program's NeoBoolArg: a journal argument.
package star.base.neo;

public class NeoBoolArg implements NeoJournableArgument {

    private final String _text;

    public NeoBoolArg(boolean value) {
        _text = String.valueOf(value);
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
