// Stand-in for the host program's NeoIntArg: a journal argument.
package star.base.neo;

public class NeoIntArg implements NeoJournableArgument {

    private final String _text;

    public NeoIntArg(int value) {
        _text = String.valueOf(value);
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
