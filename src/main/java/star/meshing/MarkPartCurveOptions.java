package star.meshing;

import java.util.concurrent.atomic.AtomicInteger;

import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournal;
import star.base.neo.NeoProperty;
import star.common.Simulation;

/**
 * Settings for marking part curves on part surfaces: sharp, free and non-manifold edges, and
 * perimeters. A plain value object: the server gets it as a NeoProperty, and a macro gets it as a
 * declared variable with one setter line per value set.
 */
public class MarkPartCurveOptions implements NeoJournableArgument {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private Simulation _sim;
    private final NeoProperty _values = new NeoProperty();
    private String _journalName = null;
    private final NeoProperty _journaledValues = new NeoProperty();

    public MarkPartCurveOptions(Simulation sim) {
        _sim = sim;
    }

    /** The simulation whose journal gets the declaration of these options. */
    public void setSimulation(Simulation sim) {
        _sim = sim;
    }

    public void setMarkSharpEdges(boolean mark) {
        _values.put("MarkSharpEdges", mark);
    }

    /** The sharp edge angle in degrees. */
    public void setSharpAngle(double angle) {
        _values.put("SharpAngle", angle);
    }

    public void setMarkFreeEdges(boolean mark) {
        _values.put("MarkFreeEdges", mark);
    }

    public void setMarkNonManifoldEdges(boolean mark) {
        _values.put("MarkNonManifoldEdges", mark);
    }

    /** 0 none, 1 part surface perimeters, 2 boundary perimeters, 3 CAD face perimeters. */
    public void setMarkPerimeterEdges(int mode) {
        _values.put("MarkPerimeterEdges", mode);
    }

    public void setMaintainExisting(boolean maintain) {
        _values.put("MaintainExisting", maintain);
    }

    public void setAutoFixErrors(boolean fix) {
        _values.put("AutoFixErrors", fix);
    }

    public void setDeleteEmpty(boolean delete) {
        _values.put("DeleteEmpty", delete);
    }

    /** A copy of the values set, keyed by setter name without "set". */
    public NeoProperty toNeoProperty() {
        NeoProperty p = new NeoProperty();
        for (String key : _values.keySet()) {
            p.put(key, _values.get(key));
        }
        return p;
    }

    /**
     * The first use declares the options in the journal ahead of the line that uses them; later
     * uses name the same variable, after setter lines for any values changed since.
     */
    @Override
    public String toJournal() {
        if (_journalName == null) {
            if (_sim == null) {
                return "new MarkPartCurveOptions(simulation_0)";
            }
            _journalName = "markPartCurveOptions_" + COUNT.getAndIncrement();
            NeoJournal.getJournal(_sim).add("MarkPartCurveOptions " + _journalName
                    + " = new MarkPartCurveOptions(" + _sim.asJournalSymbol() + ");");
        }
        if (_sim != null) {
            NeoJournal journal = NeoJournal.getJournal(_sim);
            for (String key : _values.keySet()) {
                if (!_values.get(key).equals(_journaledValues.get(key))) {
                    journal.add(_journalName + ".set" + key + "(" + _values.get(key) + ");");
                    _journaledValues.put(key, _values.get(key));
                }
            }
        }
        return _journalName;
    }
}
