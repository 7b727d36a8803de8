package star.meshing;

import java.util.concurrent.atomic.AtomicInteger;

import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournal;
import star.base.neo.NeoProperty;
import star.base.neo.NeoPropertyArg;
import star.common.Simulation;

/**
 * The detailed tessellation settings used with the user-defined tessellation density. A plain
 * value object holding named values: the server gets them as a NeoProperty, and a macro gets a
 * declared variable filled through journalFromNeoProperty.
 */
public class TessellationParameters implements NeoJournableArgument {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private Simulation _sim;
    private final NeoProperty _values = new NeoProperty();
    private String _journalName = null;

    public TessellationParameters(Simulation sim) {
        _sim = sim;
    }

    /** The simulation whose journal gets the declaration of these parameters. */
    public void setSimulation(Simulation sim) {
        _sim = sim;
    }

    /** Takes every value of the property, replacing a value of the same name. */
    public void journalFromNeoProperty(NeoProperty props) {
        for (String key : props.keySet()) {
            _values.put(key, props.get(key));
        }
    }

    /** A copy of the values held. */
    public NeoProperty toNeoProperty() {
        NeoProperty p = new NeoProperty();
        for (String key : _values.keySet()) {
            p.put(key, _values.get(key));
        }
        return p;
    }

    /**
     * The first use declares the parameters in the journal ahead of the line that uses them; later
     * uses name the same variable.
     */
    @Override
    public String toJournal() {
        if (_journalName == null) {
            if (_sim == null) {
                return "new TessellationParameters(simulation_0)";
            }
            _journalName = "tessellationParameters_" + COUNT.getAndIncrement();
            NeoJournal journal = NeoJournal.getJournal(_sim);
            journal.add("TessellationParameters " + _journalName + " = new TessellationParameters("
                    + _sim.asJournalSymbol() + ");");
            journal.add(_journalName + ".journalFromNeoProperty("
                    + new NeoPropertyArg(_values).toJournal() + ");");
        }
        return _journalName;
    }
}
