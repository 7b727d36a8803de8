// Stand-in for the host program's NeoDoubleArg: a journal argument.
package star.base.neo;

public class NeoDoubleArg implements NeoJournableArgument {

    private final String _text;

    public NeoDoubleArg(double value) {
        _text = String.valueOf(value);
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
