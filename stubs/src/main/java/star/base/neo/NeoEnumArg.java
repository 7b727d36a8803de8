// Stand-in for the host program's NeoEnumArg: a journal argument.
package star.base.neo;

public class NeoEnumArg implements NeoJournableArgument {

    private final String _text;

    public NeoEnumArg(Enum<?> value) {
        _text = value.getClass().getSimpleName() + "." + value.name();
    }

    @Override
    public String toJournal() {
        return _text;
    }
}
